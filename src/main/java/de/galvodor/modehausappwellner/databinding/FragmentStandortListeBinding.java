/*
 * Holds the single LinearLayout, set once by the constructor after the base has tagged the root.
 * The binding itself never adds children to it.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;

/** Views aus fragment_standort_liste.xml, die der Code verwendet. */
public abstract class FragmentStandortListeBinding extends StaticLayoutBinding {
    public final LinearLayout llStandorte;

    protected FragmentStandortListeBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llStandorte) {
        super(bindingComponent, root, localFieldCount);
        this.llStandorte = llStandorte;
    }
}
