/*
 * Holds twenty final view references in five groups of four: a row container, an icon and two
 * texts. The constructor assigns them once, after the base constructor has tagged the root. A
 * subclass supplies the views. Nothing here reads, fills or listens to them, so text, images and
 * click handling come from whoever uses the binding.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_social_media.xml, die der Code verwendet. */
public abstract class FragmentSocialMediaBinding extends StaticLayoutBinding {
    /**
     * Every group keeps the same order of layout, image, name text and URL text, and the
     * constructor parameters follow that order group by group.
     */
    public final LinearLayout llFacebook;
    public final ImageView ivFacebook;
    public final TextView tvFacebook;
    public final TextView tvFacebookUrl;
    public final LinearLayout llYoutube;
    public final ImageView ivYoutube;
    public final TextView tvYoutube;
    public final TextView tvYoutubeUrl;
    public final LinearLayout llPinterest;
    public final ImageView ivPinterest;
    public final TextView tvPinterest;
    public final TextView tvPinterestUrl;
    public final LinearLayout llInstagram;
    public final ImageView ivInstagram;
    public final TextView tvInstagram;
    public final TextView tvInstagramUrl;
    public final LinearLayout llTwitter;
    public final ImageView ivTwitter;
    public final TextView tvTwitter;
    public final TextView tvTwitterUrl;

    /**
     * All twenty parameters are positional and ten are TextViews. Exchanging a name text with its
     * URL text, or one group's views with another's, therefore compiles and binds the wrong view.
     */
    protected FragmentSocialMediaBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llFacebook,
            ImageView ivFacebook,
            TextView tvFacebook,
            TextView tvFacebookUrl,
            LinearLayout llYoutube,
            ImageView ivYoutube,
            TextView tvYoutube,
            TextView tvYoutubeUrl,
            LinearLayout llPinterest,
            ImageView ivPinterest,
            TextView tvPinterest,
            TextView tvPinterestUrl,
            LinearLayout llInstagram,
            ImageView ivInstagram,
            TextView tvInstagram,
            TextView tvInstagramUrl,
            LinearLayout llTwitter,
            ImageView ivTwitter,
            TextView tvTwitter,
            TextView tvTwitterUrl) {
        // Java requires super to come first, so the root is tagged before any field in this class
        // is set.
        super(bindingComponent, root, localFieldCount);
        this.llFacebook = llFacebook;
        this.ivFacebook = ivFacebook;
        this.tvFacebook = tvFacebook;
        this.tvFacebookUrl = tvFacebookUrl;
        this.llYoutube = llYoutube;
        this.ivYoutube = ivYoutube;
        this.tvYoutube = tvYoutube;
        this.tvYoutubeUrl = tvYoutubeUrl;
        this.llPinterest = llPinterest;
        this.ivPinterest = ivPinterest;
        this.tvPinterest = tvPinterest;
        this.tvPinterestUrl = tvPinterestUrl;
        this.llInstagram = llInstagram;
        this.ivInstagram = ivInstagram;
        this.tvInstagram = tvInstagram;
        this.tvInstagramUrl = tvInstagramUrl;
        this.llTwitter = llTwitter;
        this.ivTwitter = ivTwitter;
        this.tvTwitter = tvTwitter;
        this.tvTwitterUrl = tvTwitterUrl;
    }
}
