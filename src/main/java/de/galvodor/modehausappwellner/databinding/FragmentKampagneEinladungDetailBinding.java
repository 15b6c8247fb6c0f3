/*
 * Keeps eight final view references from one inflated layout: an ImageView, a ViewFlipper, four
 * TextViews and two Buttons. The Impl subclass sets them once through the protected constructor,
 * and other code reads the public fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/** Views aus fragment_kampagne_einladung_detail.xml, die der Code verwendet. */
public abstract class FragmentKampagneEinladungDetailBinding extends StaticLayoutBinding {
    public final ImageView ivKampagnenBild;
    public final ViewFlipper viewFlipper;
    public final TextView tvKampagneTitel;
    public final TextView tvKampagneDatum;
    public final TextView tvKampagneZeit;
    public final TextView tvKampagneText;
    public final Button buttonIchKomme;
    public final Button buttonIchKommeNicht;

    /**
     * Two groups share a type here, four TextViews and two Buttons. Their order alone decides
     * which field gets which view, so swapping buttonIchKomme and buttonIchKommeNicht compiles but
     * swaps the buttons. Nulls are stored unchanged.
     */
    protected FragmentKampagneEinladungDetailBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivKampagnenBild,
            ViewFlipper viewFlipper,
            TextView tvKampagneTitel,
            TextView tvKampagneDatum,
            TextView tvKampagneZeit,
            TextView tvKampagneText,
            Button buttonIchKomme,
            Button buttonIchKommeNicht) {
        super(bindingComponent, root, localFieldCount);
        this.ivKampagnenBild = ivKampagnenBild;
        this.viewFlipper = viewFlipper;
        this.tvKampagneTitel = tvKampagneTitel;
        this.tvKampagneDatum = tvKampagneDatum;
        this.tvKampagneZeit = tvKampagneZeit;
        this.tvKampagneText = tvKampagneText;
        this.buttonIchKomme = buttonIchKomme;
        this.buttonIchKommeNicht = buttonIchKommeNicht;
    }
}
