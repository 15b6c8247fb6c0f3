/*
 * Finds the three views by id in the given root once and passes them to the base in parameter
 * order. A missing id yields a null field, and a view of the wrong type yields a
 * ClassCastException.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentRegistrierungscodeBindingImpl extends FragmentRegistrierungscodeBinding {

    public FragmentRegistrierungscodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvName),
                (ImageView) root.findViewById(R.id.ivQRCode),
                (TextView) root.findViewById(R.id.tvCodeText));
    }
}
