/*
 * Builds FragmentMeineDatenEinstellungenBinding from views found under root by their ids.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenEinstellungenBindingImpl extends FragmentMeineDatenEinstellungenBinding {

    public FragmentMeineDatenEinstellungenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The three CheckBox and the two Spinner arguments each share a type, so their order must
        // match the constructor's; a missing id gives a null field and a wrong view class throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (CheckBox) root.findViewById(R.id.cbPost),
                (CheckBox) root.findViewById(R.id.cbTelefon),
                (CheckBox) root.findViewById(R.id.cbEmailNewsletter),
                (Spinner) root.findViewById(R.id.spinnerBonusscheck),
                (Spinner) root.findViewById(R.id.spinnerLieblingsberater));
    }
}
