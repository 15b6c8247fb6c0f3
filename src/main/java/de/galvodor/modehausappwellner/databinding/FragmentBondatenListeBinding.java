/*
 * Holds two final views from one inflated layout, a TextView and a LinearLayout. They are set once
 * through the protected constructor called by the Impl subclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_bondaten_liste.xml, die der Code verwendet. */
public abstract class FragmentBondatenListeBinding extends StaticLayoutBinding {
    public final TextView tvKeineBons;
    public final LinearLayout llBondaten;

    /**
     * The superclass arguments are forwarded first, then both views are stored as given. A null
     * view stays null in its field.
     */
    protected FragmentBondatenListeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvKeineBons,
            LinearLayout llBondaten) {
        super(bindingComponent, root, localFieldCount);
        this.tvKeineBons = tvKeineBons;
        this.llBondaten = llBondaten;
    }
}
