/*
 * Holds a TextView and a LinearLayout from one inflated layout as final fields. The Impl subclass
 * sets them once through the protected constructor.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_kampagne_news_liste.xml, die der Code verwendet. */
public abstract class FragmentKampagneNewsListeBinding extends StaticLayoutBinding {
    public final TextView tvKeineKampagnen;
    public final LinearLayout llNews;

    /**
     * The superclass runs first, then both views are stored unchanged. A null argument stays null.
     */
    protected FragmentKampagneNewsListeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvKeineKampagnen,
            LinearLayout llNews) {
        super(bindingComponent, root, localFieldCount);
        this.tvKeineKampagnen = tvKeineKampagnen;
        this.llNews = llNews;
    }
}
