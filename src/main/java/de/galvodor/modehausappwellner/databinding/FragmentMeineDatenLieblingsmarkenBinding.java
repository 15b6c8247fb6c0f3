/*
 * Exposes a single LinearLayout of one inflated layout as the public final field llStyles, set
 * once by the constructor after the base class receives the binding component, root and field
 * count.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;

/** Views aus fragment_meine_daten_lieblingsmarken.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenLieblingsmarkenBinding extends StaticLayoutBinding {
    public final LinearLayout llStyles;

    protected FragmentMeineDatenLieblingsmarkenBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llStyles) {
        super(bindingComponent, root, localFieldCount);
        this.llStyles = llStyles;
    }
}
