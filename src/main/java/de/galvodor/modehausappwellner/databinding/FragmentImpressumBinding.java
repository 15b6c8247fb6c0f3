package de.galvodor.modehausappwellner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Views aus fragment_impressum.xml, die der Code verwendet. */
public abstract class FragmentImpressumBinding extends ViewDataBinding {
    protected FragmentImpressumBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
