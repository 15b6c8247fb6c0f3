/*
 * Creates FragmentMeineDatenFotoAdresseBinding by looking up its sixteen ids under the root view.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenFotoAdresseBindingImpl extends FragmentMeineDatenFotoAdresseBinding {

    public FragmentMeineDatenFotoAdresseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each lookup searches root and its descendants; an id not present there returns null and
        // leaves that field null, while a view of a different class throws ClassCastException
        // before the constructor body runs. The eleven EditText lookups must stay in the
        // constructor's parameter order, since swapping two of them compiles and binds fields to
        // the wrong inputs.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivFoto),
                (TextView) root.findViewById(R.id.tvFotoAendern),
                (Spinner) root.findViewById(R.id.spinnerAnrede),
                (EditText) root.findViewById(R.id.etTitel),
                (EditText) root.findViewById(R.id.etVorname),
                (EditText) root.findViewById(R.id.etNachname),
                (EditText) root.findViewById(R.id.etStrasse),
                (EditText) root.findViewById(R.id.etHausnummer),
                (EditText) root.findViewById(R.id.etPlz),
                (EditText) root.findViewById(R.id.etOrt),
                (Spinner) root.findViewById(R.id.spinnerLand),
                (EditText) root.findViewById(R.id.etGeburtsdatum),
                (EditText) root.findViewById(R.id.etTelefon),
                (EditText) root.findViewById(R.id.etMobil),
                (EditText) root.findViewById(R.id.etEmail),
                (Button) root.findViewById(R.id.buttonSpeichern));
    }
}
