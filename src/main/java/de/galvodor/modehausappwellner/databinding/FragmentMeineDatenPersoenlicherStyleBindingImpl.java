/*
 * Looks up R.id.llStyles under this root only, so the result is this layout's view even though
 * FragmentMeineDatenLieblingsmarkenBindingImpl uses the same id.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenPersoenlicherStyleBindingImpl extends FragmentMeineDatenPersoenlicherStyleBinding {

    public FragmentMeineDatenPersoenlicherStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.llStyles));
    }
}
