/*
 * Holds two final Button references from one inflated layout. The Impl subclass supplies them once
 * through the protected constructor.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;

/** Views aus fragment_entry.xml, die der Code verwendet. */
public abstract class FragmentEntryBinding extends StaticLayoutBinding {
    public final Button buttonLogin;
    public final Button buttonRegistrieren;

    /**
     * Both parameters are Buttons, so their order is the only thing tying each field to the right
     * view. Swapping them in a caller compiles but binds each field to the other button.
     */
    protected FragmentEntryBinding(Object bindingComponent, View root, int localFieldCount,
            Button buttonLogin,
            Button buttonRegistrieren) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLogin = buttonLogin;
        this.buttonRegistrieren = buttonRegistrieren;
    }
}
