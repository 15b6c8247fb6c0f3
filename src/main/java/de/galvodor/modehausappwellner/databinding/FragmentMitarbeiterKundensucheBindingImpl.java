/*
 * Fills FragmentMitarbeiterKundensucheBinding from views found under root.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMitarbeiterKundensucheBindingImpl extends FragmentMitarbeiterKundensucheBinding {

    public FragmentMitarbeiterKundensucheBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ids etKundennummer and etPlz are also looked up by other bindings, but the search
        // here covers only this root. Missing ids give null fields, and a view of another class
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.etKundennummer),
                (EditText) root.findViewById(R.id.etKundenname),
                (EditText) root.findViewById(R.id.etKundenvorname),
                (EditText) root.findViewById(R.id.etPlz),
                (Button) root.findViewById(R.id.buttonSuchen),
                (Button) root.findViewById(R.id.buttonScanKundenkarte));
    }
}
