/*
 * Builds FragmentMitarbeiterBinding by finding its three Buttons under root by id, in the
 * constructor's parameter order; a missing id leaves null and a non-Button view throws
 * ClassCastException.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMitarbeiterBindingImpl extends FragmentMitarbeiterBinding {

    public FragmentMitarbeiterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.buttonKundensuche),
                (Button) root.findViewById(R.id.buttonBestandsabfrage),
                (Button) root.findViewById(R.id.buttonOutfits));
    }
}
