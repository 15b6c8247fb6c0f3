/*
 * Holds five final views from one inflated layout: three TextViews, an ImageView and a Button. The
 * Impl subclass sets them once through the protected constructor.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Views aus fragment_kampagne_gutschein_einloesen.xml, die der Code verwendet. */
public abstract class FragmentKampagneGutscheinEinloesenBinding extends StaticLayoutBinding {
    public final TextView tvTitel;
    public final TextView tvDatum;
    public final TextView tvGutscheincode;
    public final ImageView ivBarcode;
    public final Button buttonGutscheinEntwerten;

    /**
     * Only position separates the three TextView parameters, so a reordered call compiles but
     * mixes up title, date and code. Each argument, null included, is stored unchanged.
     */
    protected FragmentKampagneGutscheinEinloesenBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvTitel,
            TextView tvDatum,
            TextView tvGutscheincode,
            ImageView ivBarcode,
            Button buttonGutscheinEntwerten) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitel = tvTitel;
        this.tvDatum = tvDatum;
        this.tvGutscheincode = tvGutscheincode;
        this.ivBarcode = ivBarcode;
        this.buttonGutscheinEntwerten = buttonGutscheinEntwerten;
    }
}
