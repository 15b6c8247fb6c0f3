/*
 * Adds no view fields of its own; the only member is a constructor that forwards its arguments to
 * StaticLayoutBinding.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;

/** Views aus fragment_einladungen.xml, die der Code verwendet. */
public abstract class FragmentEinladungenBinding extends StaticLayoutBinding {
    /**
     * Only the three superclass arguments are accepted, so no views can be read through this
     * type's own fields.
     */
    protected FragmentEinladungenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
