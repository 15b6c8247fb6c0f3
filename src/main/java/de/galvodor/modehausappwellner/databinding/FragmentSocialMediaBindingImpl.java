/*
 * Resolves the twenty views by id from the root once, at construction, and forwards them in the
 * base's group order with zero tracked fields. The casts are evaluated as arguments, so a view of
 * another type throws ClassCastException before the base constructor runs. A missing id yields a
 * null field.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentSocialMediaBindingImpl extends FragmentSocialMediaBinding {

    public FragmentSocialMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each group's four lookups must stay together and in the same order as the base
        // parameters, since the compiler cannot tell same-typed TextViews apart.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.llFacebook),
                (ImageView) root.findViewById(R.id.ivFacebook),
                (TextView) root.findViewById(R.id.tvFacebook),
                (TextView) root.findViewById(R.id.tvFacebookUrl),
                (LinearLayout) root.findViewById(R.id.llYoutube),
                (ImageView) root.findViewById(R.id.ivYoutube),
                (TextView) root.findViewById(R.id.tvYoutube),
                (TextView) root.findViewById(R.id.tvYoutubeUrl),
                (LinearLayout) root.findViewById(R.id.llPinterest),
                (ImageView) root.findViewById(R.id.ivPinterest),
                (TextView) root.findViewById(R.id.tvPinterest),
                (TextView) root.findViewById(R.id.tvPinterestUrl),
                (LinearLayout) root.findViewById(R.id.llInstagram),
                (ImageView) root.findViewById(R.id.ivInstagram),
                (TextView) root.findViewById(R.id.tvInstagram),
                (TextView) root.findViewById(R.id.tvInstagramUrl),
                (LinearLayout) root.findViewById(R.id.llTwitter),
                (ImageView) root.findViewById(R.id.ivTwitter),
                (TextView) root.findViewById(R.id.tvTwitter),
                (TextView) root.findViewById(R.id.tvTwitterUrl));
    }
}
