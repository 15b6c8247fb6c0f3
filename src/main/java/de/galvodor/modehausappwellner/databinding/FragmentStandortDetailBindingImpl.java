/*
 * Looks up the map view and the four text views by id once, casts each, and passes them in
 * parameter order to the base with no tracked fields. An absent id leaves its field null.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.TextView;
import com.google.android.gms.maps.MapView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentStandortDetailBindingImpl extends FragmentStandortDetailBinding {

    public FragmentStandortDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (MapView) root.findViewById(R.id.map),
                (TextView) root.findViewById(R.id.tvAdresse),
                (TextView) root.findViewById(R.id.tvOeffnungszeiten),
                (TextView) root.findViewById(R.id.tvKontakt),
                (TextView) root.findViewById(R.id.tvUeberUns));
    }
}
