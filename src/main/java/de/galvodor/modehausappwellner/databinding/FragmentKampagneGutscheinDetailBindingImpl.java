/*
 * Builds the binding by finding six views under root by R.id, casting each, and passing zero local
 * fields to the superclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentKampagneGutscheinDetailBindingImpl extends FragmentKampagneGutscheinDetailBinding {

    public FragmentKampagneGutscheinDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Lookups are scoped to root, so ids shared with other layouts do not clash. An absent id
        // gives null, and a view of the wrong class throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivKampagnenBild),
                (ViewFlipper) root.findViewById(R.id.viewFlipper),
                (TextView) root.findViewById(R.id.tvKampagneTitel),
                (TextView) root.findViewById(R.id.tvKampagneDatum),
                (TextView) root.findViewById(R.id.tvKampagneText),
                (Button) root.findViewById(R.id.buttonGutscheinEinloesen));
    }
}
