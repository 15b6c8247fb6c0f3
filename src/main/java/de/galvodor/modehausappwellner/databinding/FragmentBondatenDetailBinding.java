/*
 * Keeps nine final view references from one inflated layout: seven TextViews, a LinearLayout and
 * an ImageView. The Impl subclass supplies them once through the protected constructor, after
 * which other code reads the public fields directly.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_bondaten_detail.xml, die der Code verwendet. */
public abstract class FragmentBondatenDetailBinding extends StaticLayoutBinding {
    public final TextView tvDatum;
    public final TextView tvBonnummer;
    public final TextView tvSumme;
    public final TextView tvKaufDatum;
    public final TextView tvUhrzeit;
    public final TextView tvFiliale;
    public final TextView tvVerkaeufer;
    public final LinearLayout llZeilen;
    public final ImageView ivBarcode;

    /**
     * The view parameters must follow the same order the Impl subclass passes its lookups: seven
     * TextViews, then the LinearLayout, then the ImageView. The seven TextViews share one type, so
     * swapping two still compiles but binds the wrong view. A null argument is stored as null.
     */
    protected FragmentBondatenDetailBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvDatum,
            TextView tvBonnummer,
            TextView tvSumme,
            TextView tvKaufDatum,
            TextView tvUhrzeit,
            TextView tvFiliale,
            TextView tvVerkaeufer,
            LinearLayout llZeilen,
            ImageView ivBarcode) {
        super(bindingComponent, root, localFieldCount);
        this.tvDatum = tvDatum;
        this.tvBonnummer = tvBonnummer;
        this.tvSumme = tvSumme;
        this.tvKaufDatum = tvKaufDatum;
        this.tvUhrzeit = tvUhrzeit;
        this.tvFiliale = tvFiliale;
        this.tvVerkaeufer = tvVerkaeufer;
        this.llZeilen = llZeilen;
        this.ivBarcode = ivBarcode;
    }
}
