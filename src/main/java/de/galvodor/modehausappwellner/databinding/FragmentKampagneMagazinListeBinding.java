/*
 * Holds a TextView and a LinearLayout from one inflated layout as final fields. They are set once
 * through the protected constructor called by the Impl subclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_kampagne_magazin_liste.xml, die der Code verwendet. */
public abstract class FragmentKampagneMagazinListeBinding extends StaticLayoutBinding {
    public final TextView tvKeineKampagnen;
    public final LinearLayout llMagazine;

    /**
     * The superclass runs first, then both views are stored as given. A null argument stays null.
     */
    protected FragmentKampagneMagazinListeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvKeineKampagnen,
            LinearLayout llMagazine) {
        super(bindingComponent, root, localFieldCount);
        this.tvKeineKampagnen = tvKeineKampagnen;
        this.llMagazine = llMagazine;
    }
}
