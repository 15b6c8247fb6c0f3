/*
 * Builds the binding by finding four CheckBoxes and one Button under root by R.id, casting each,
 * and passing zero local fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentFilialAuswahlBindingImpl extends FragmentFilialAuswahlBinding {

    public FragmentFilialAuswahlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookup order here must mirror the superclass parameter order exactly. An absent id
        // leaves its field null, and a view of another class makes the cast throw
        // ClassCastException.
        super(bindingComponent, root, 0,
                (CheckBox) root.findViewById(R.id.cbHausOldenburg),
                (CheckBox) root.findViewById(R.id.cbHausLeer),
                (CheckBox) root.findViewById(R.id.cbHausVegesack),
                (CheckBox) root.findViewById(R.id.cbHausLohne),
                (Button) root.findViewById(R.id.buttonUebernehmen));
    }
}
