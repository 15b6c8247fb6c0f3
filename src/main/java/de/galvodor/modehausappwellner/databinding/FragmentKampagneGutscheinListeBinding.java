/*
 * Holds a TextView and a LinearLayout from one inflated layout as final fields. The Impl subclass
 * sets them once through the protected constructor.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_kampagne_gutschein_liste.xml, die der Code verwendet. */
public abstract class FragmentKampagneGutscheinListeBinding extends StaticLayoutBinding {
    public final TextView tvKeineKampagnen;
    public final LinearLayout llGutscheine;

    /**
     * The superclass arguments are forwarded first, then both views are stored unchanged, null
     * included.
     */
    protected FragmentKampagneGutscheinListeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvKeineKampagnen,
            LinearLayout llGutscheine) {
        super(bindingComponent, root, localFieldCount);
        this.tvKeineKampagnen = tvKeineKampagnen;
        this.llGutscheine = llGutscheine;
    }
}
