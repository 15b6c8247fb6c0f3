/*
 * Creates the binding from an inflated root without looking up any view, passing zero local fields
 * to the superclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentImpressumBindingImpl extends FragmentImpressumBinding {

    public FragmentImpressumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only root and the component reach the superclass; no child view is fetched.
        super(bindingComponent, root, 0);
    }
}
