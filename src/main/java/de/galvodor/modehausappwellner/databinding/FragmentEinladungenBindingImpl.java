/*
 * Builds the binding from an inflated root without looking up any view, passing zero local fields
 * to the superclass.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentEinladungenBindingImpl extends FragmentEinladungenBinding {

    public FragmentEinladungenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No findViewById call is made, so nothing in root is checked here.
        super(bindingComponent, root, 0);
    }
}
