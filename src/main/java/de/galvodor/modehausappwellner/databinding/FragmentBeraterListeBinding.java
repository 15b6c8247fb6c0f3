/*
 * Abstract binding for the adviser list page that exposes its LinearLayout container as a final
 * field and passes the binding component, root and local field count on to StaticLayoutBinding.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;

/** Views aus fragment_berater_liste.xml, die der Code verwendet. */
public abstract class FragmentBeraterListeBinding extends StaticLayoutBinding {
    public final LinearLayout llBerater;

    /**
     * The container is stored exactly as passed, so it is null when the lookup found nothing.
     */
    protected FragmentBeraterListeBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llBerater) {
        super(bindingComponent, root, localFieldCount);
        this.llBerater = llBerater;
    }
}
