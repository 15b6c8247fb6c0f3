/*
 * Creates FragmentRegistrierungBinding from views found by id under root.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentRegistrierungBindingImpl extends FragmentRegistrierungBinding {

    public FragmentRegistrierungBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Lookups follow the constructor order etPlz, etEmail, etPasswort, etKundennummer; each is
        // an EditText, so a swap would compile unnoticed. A missing id gives a null field.
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.etPlz),
                (EditText) root.findViewById(R.id.etEmail),
                (EditText) root.findViewById(R.id.etPasswort),
                (EditText) root.findViewById(R.id.etKundennummer),
                (Button) root.findViewById(R.id.buttonWeiter));
    }
}
