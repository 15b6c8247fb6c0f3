/*
 * Keeps six final view references from one inflated layout: an ImageView, a ViewFlipper, three
 * TextViews and a Button. The Impl subclass sets them once through the protected constructor, and
 * callers read them as public fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/** Views aus fragment_kampagne_gutschein_detail.xml, die der Code verwendet. */
public abstract class FragmentKampagneGutscheinDetailBinding extends StaticLayoutBinding {
    public final ImageView ivKampagnenBild;
    public final ViewFlipper viewFlipper;
    public final TextView tvKampagneTitel;
    public final TextView tvKampagneDatum;
    public final TextView tvKampagneText;
    public final Button buttonGutscheinEinloesen;

    /**
     * The three TextView parameters share a type, so their order alone binds title, date and text
     * correctly. The superclass constructor runs before any field is set, and nulls are stored
     * unchanged.
     */
    protected FragmentKampagneGutscheinDetailBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivKampagnenBild,
            ViewFlipper viewFlipper,
            TextView tvKampagneTitel,
            TextView tvKampagneDatum,
            TextView tvKampagneText,
            Button buttonGutscheinEinloesen) {
        super(bindingComponent, root, localFieldCount);
        this.ivKampagnenBild = ivKampagnenBild;
        this.viewFlipper = viewFlipper;
        this.tvKampagneTitel = tvKampagneTitel;
        this.tvKampagneDatum = tvKampagneDatum;
        this.tvKampagneText = tvKampagneText;
        this.buttonGutscheinEinloesen = buttonGutscheinEinloesen;
    }
}
