/*
 * Keeps seven final view references from one inflated layout: an ImageView, a ViewFlipper, four
 * TextViews and a Button. The Impl subclass sets them once through the protected constructor, and
 * other code then reads them as public fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/** Views aus fragment_kampagne_bonusscheck_detail.xml, die der Code verwendet. */
public abstract class FragmentKampagneBonusscheckDetailBinding extends StaticLayoutBinding {
    public final ImageView ivKampagnenBild;
    public final ViewFlipper viewFlipper;
    public final TextView tvKampagneTitel;
    public final TextView tvKampagneDatum;
    public final TextView tvBonusUmsatz;
    public final TextView tvKampagneText;
    public final Button buttonGutscheinEinloesen;

    /**
     * Parameter order must match the Impl subclass's lookups. The four TextViews share a type, so
     * swapping two compiles but binds the wrong text. The superclass constructor runs before any
     * field is stored, and nulls are kept.
     */
    protected FragmentKampagneBonusscheckDetailBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivKampagnenBild,
            ViewFlipper viewFlipper,
            TextView tvKampagneTitel,
            TextView tvKampagneDatum,
            TextView tvBonusUmsatz,
            TextView tvKampagneText,
            Button buttonGutscheinEinloesen) {
        super(bindingComponent, root, localFieldCount);
        this.ivKampagnenBild = ivKampagnenBild;
        this.viewFlipper = viewFlipper;
        this.tvKampagneTitel = tvKampagneTitel;
        this.tvKampagneDatum = tvKampagneDatum;
        this.tvBonusUmsatz = tvBonusUmsatz;
        this.tvKampagneText = tvKampagneText;
        this.buttonGutscheinEinloesen = buttonGutscheinEinloesen;
    }
}
