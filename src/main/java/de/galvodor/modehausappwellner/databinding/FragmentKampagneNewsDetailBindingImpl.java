/*
 * Builds the binding by finding ten views under root by R.id, casting each to its field type, and
 * passing zero local fields to the superclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentKampagneNewsDetailBindingImpl extends FragmentKampagneNewsDetailBinding {

    public FragmentKampagneNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The view under R.id.tvKampagneText is cast to WebView, so it must be a WebView or a
        // subclass, or ClassCastException is thrown. An absent id gives null, and lookups stay
        // inside root, so reused ids such as llImages do not collide.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivKampagnenBild),
                (ViewFlipper) root.findViewById(R.id.viewFlipper),
                (TextView) root.findViewById(R.id.tvKampagneTitel),
                (TextView) root.findViewById(R.id.tvKampagneDatum),
                (WebView) root.findViewById(R.id.tvKampagneText),
                (ImageView) root.findViewById(R.id.ivNewsImage1),
                (TextView) root.findViewById(R.id.tvNewsText1),
                (LinearLayout) root.findViewById(R.id.llImages),
                (ImageView) root.findViewById(R.id.ivNewsImage6),
                (TextView) root.findViewById(R.id.tvNewsText6));
    }
}
