/*
 * Abstract binding for the terms page that exposes its decline and accept buttons as final fields
 * and passes the binding component, root view and local field count on to StaticLayoutBinding,
 * leaving the view lookup to the subclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;

/** Views aus fragment_agb.xml, die der Code verwendet. */
public abstract class FragmentAgbBinding extends StaticLayoutBinding {
    public final Button buttonAblehnen;
    public final Button buttonAnnehmen;

    /**
     * Stores the views exactly as passed; a null view stays null.
     */
    protected FragmentAgbBinding(Object bindingComponent, View root, int localFieldCount,
            Button buttonAblehnen,
            Button buttonAnnehmen) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAblehnen = buttonAblehnen;
        this.buttonAnnehmen = buttonAnnehmen;
    }
}
