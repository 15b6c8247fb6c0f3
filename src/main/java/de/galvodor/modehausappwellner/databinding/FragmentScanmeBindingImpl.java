/*
 * Looks up the button by id in the root at construction and hands it to the base with no tracked
 * fields. A missing id leaves the field null.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentScanmeBindingImpl extends FragmentScanmeBinding {

    public FragmentScanmeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.buttonScanStarten));
    }
}
