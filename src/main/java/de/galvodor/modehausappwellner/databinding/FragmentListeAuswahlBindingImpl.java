/*
 * Fills FragmentListeAuswahlBinding by searching the root view for each id and casting the result.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentListeAuswahlBindingImpl extends FragmentListeAuswahlBinding {

    public FragmentListeAuswahlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Arguments follow the constructor's parameter order; swapping the two TextView lookups
        // would still compile but bind the wrong views.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvListeAuswahlTitel),
                (TextView) root.findViewById(R.id.tvListeAuswahlText),
                (ListView) root.findViewById(R.id.lvOutfits));
    }
}
