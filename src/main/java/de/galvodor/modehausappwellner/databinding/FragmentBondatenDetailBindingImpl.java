/*
 * Builds the binding by looking up nine views under the given root by R.id and casting each one.
 * It hands them, with zero local fields, to the superclass constructor.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentBondatenDetailBindingImpl extends FragmentBondatenDetailBinding {

    public FragmentBondatenDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each lookup is scoped to root, so ids such as tvDatum that other layouts reuse do not
        // clash. A missing id yields null, and a view of the wrong class makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvDatum),
                (TextView) root.findViewById(R.id.tvBonnummer),
                (TextView) root.findViewById(R.id.tvSumme),
                (TextView) root.findViewById(R.id.tvKaufDatum),
                (TextView) root.findViewById(R.id.tvUhrzeit),
                (TextView) root.findViewById(R.id.tvFiliale),
                (TextView) root.findViewById(R.id.tvVerkaeufer),
                (LinearLayout) root.findViewById(R.id.llZeilen),
                (ImageView) root.findViewById(R.id.ivBarcode));
    }
}
