/*
 * Creates the binding by finding a TextView and a LinearLayout under root by R.id and casting
 * them, with zero local fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentKampagneMagazinListeBindingImpl extends FragmentKampagneMagazinListeBinding {

    public FragmentKampagneMagazinListeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing id yields null for its field. A mismatched view class throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvKeineKampagnen),
                (LinearLayout) root.findViewById(R.id.llMagazine));
    }
}
