/*
 * Creates the binding by finding five views under root by R.id and casting each one, with zero
 * local fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentKampagneBonusscheckEinloesenBindingImpl extends FragmentKampagneBonusscheckEinloesenBinding {

    public FragmentKampagneBonusscheckEinloesenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing id gives null for that field. A view whose class differs from the cast target
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvTitel),
                (TextView) root.findViewById(R.id.tvDatum),
                (TextView) root.findViewById(R.id.tvGutscheincode),
                (ImageView) root.findViewById(R.id.ivBarcode),
                (Button) root.findViewById(R.id.buttonGutscheinEntwerten));
    }
}
