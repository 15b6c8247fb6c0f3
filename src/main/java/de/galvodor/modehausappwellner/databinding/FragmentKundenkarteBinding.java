/*
 * Holds typed references to four views of one inflated layout, two ImageViews and two TextViews,
 * as public final fields, so callers read them directly instead of searching the hierarchy. A
 * subclass performs the lookups and passes the results to the constructor.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views aus fragment_kundenkarte.xml, die der Code verwendet. */
public abstract class FragmentKundenkarteBinding extends StaticLayoutBinding {
    public final ImageView ivFoto;
    public final TextView tvName;
    public final TextView tvKundennummer;
    public final ImageView ivBarcode;

    protected FragmentKundenkarteBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivFoto,
            TextView tvName,
            TextView tvKundennummer,
            ImageView ivBarcode) {
        super(bindingComponent, root, localFieldCount);
        this.ivFoto = ivFoto;
        this.tvName = tvName;
        this.tvKundennummer = tvKundennummer;
        this.ivBarcode = ivBarcode;
    }
}
