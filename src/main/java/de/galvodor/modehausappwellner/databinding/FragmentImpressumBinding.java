package de.galvodor.modehausappwellner.databinding;

import android.view.View;

/** Views aus fragment_impressum.xml, die der Code verwendet. */
public abstract class FragmentImpressumBinding extends StaticLayoutBinding {
    protected FragmentImpressumBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
