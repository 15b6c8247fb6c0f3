/*
 * Holds a TextView and a LinearLayout from one inflated layout as final fields. They are set once
 * through the protected constructor called by the Impl subclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_kampagne_einladung_liste.xml, die der Code verwendet. */
public abstract class FragmentKampagneEinladungListeBinding extends StaticLayoutBinding {
    public final TextView tvKeineKampagnen;
    public final LinearLayout llNews;

    /**
     * The superclass runs first, then both views are stored as given. A null argument stays null.
     */
    protected FragmentKampagneEinladungListeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvKeineKampagnen,
            LinearLayout llNews) {
        super(bindingComponent, root, localFieldCount);
        this.tvKeineKampagnen = tvKeineKampagnen;
        this.llNews = llNews;
    }
}
