/*
 * Keeps ten final view references from one inflated layout: ImageViews, TextViews, a ViewFlipper,
 * a LinearLayout and a WebView. The Impl subclass sets them once through the protected
 * constructor, and callers read them as public fields. Field names do not always match the view
 * type, so rely on each declared type.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/** Views aus fragment_kampagne_news_detail.xml, die der Code verwendet. */
public abstract class FragmentKampagneNewsDetailBinding extends StaticLayoutBinding {
    public final ImageView ivKampagnenBild;
    public final ViewFlipper viewFlipper;
    public final TextView tvKampagneTitel;
    public final TextView tvKampagneDatum;
    /**
     * Despite its tv prefix, this field is declared as a WebView, not a TextView. Code using it
     * must call WebView methods.
     */
    public final WebView tvKampagneText;
    public final ImageView ivNewsImage1;
    public final TextView tvNewsText1;
    public final LinearLayout llImages;
    public final ImageView ivNewsImage6;
    public final TextView tvNewsText6;

    /**
     * Parameter order must match the Impl subclass's lookups. Several parameters share a type,
     * such as the TextViews and the ImageViews, so swapping two compiles but binds the wrong view.
     * Nulls are stored unchanged.
     */
    protected FragmentKampagneNewsDetailBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivKampagnenBild,
            ViewFlipper viewFlipper,
            TextView tvKampagneTitel,
            TextView tvKampagneDatum,
            WebView tvKampagneText,
            ImageView ivNewsImage1,
            TextView tvNewsText1,
            LinearLayout llImages,
            ImageView ivNewsImage6,
            TextView tvNewsText6) {
        super(bindingComponent, root, localFieldCount);
        this.ivKampagnenBild = ivKampagnenBild;
        this.viewFlipper = viewFlipper;
        this.tvKampagneTitel = tvKampagneTitel;
        this.tvKampagneDatum = tvKampagneDatum;
        this.tvKampagneText = tvKampagneText;
        this.ivNewsImage1 = ivNewsImage1;
        this.tvNewsText1 = tvNewsText1;
        this.llImages = llImages;
        this.ivNewsImage6 = ivNewsImage6;
        this.tvNewsText6 = tvNewsText6;
    }
}
