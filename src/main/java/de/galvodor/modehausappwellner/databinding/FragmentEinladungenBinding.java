package de.galvodor.modehausappwellner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Views aus fragment_einladungen.xml, die der Code verwendet. */
public abstract class FragmentEinladungenBinding extends ViewDataBinding {
    protected FragmentEinladungenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
