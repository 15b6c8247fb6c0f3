/*
 * Exposes one LinearLayout, llStyles, of one inflated layout as a public final field;
 * FragmentMeineDatenLieblingsmarkenBinding declares a field of the same name and type.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;

/** Views aus fragment_meine_daten_persoenlicher_style.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenPersoenlicherStyleBinding extends StaticLayoutBinding {
    public final LinearLayout llStyles;

    protected FragmentMeineDatenPersoenlicherStyleBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llStyles) {
        super(bindingComponent, root, localFieldCount);
        this.llStyles = llStyles;
    }
}
