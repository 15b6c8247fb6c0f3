/*
 * Fills FragmentMeineDatenGroessenBinding with views found by id under the given root.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenGroessenBindingImpl extends FragmentMeineDatenGroessenBinding {

    public FragmentMeineDatenGroessenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Arguments follow the constructor order exactly; the eight Spinner lookups are
        // interchangeable to the compiler, so a reordering binds a field to another spinner. A
        // missing id leaves a null field, and a view of another class throws ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.llBhs),
                (Spinner) root.findViewById(R.id.spinnerBhs),
                (Spinner) root.findViewById(R.id.spinnerOberteile),
                (LinearLayout) root.findViewById(R.id.llOberhemden),
                (Spinner) root.findViewById(R.id.spinnerOberhemden),
                (LinearLayout) root.findViewById(R.id.llSakkos),
                (Spinner) root.findViewById(R.id.spinnerSakkos),
                (Spinner) root.findViewById(R.id.spinnerHosen),
                (Spinner) root.findViewById(R.id.spinnerJeans),
                (Spinner) root.findViewById(R.id.spinnerJacken),
                (Spinner) root.findViewById(R.id.spinnerSchuhe));
    }
}
