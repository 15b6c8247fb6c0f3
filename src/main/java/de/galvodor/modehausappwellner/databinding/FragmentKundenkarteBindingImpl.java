/*
 * Finds each view of FragmentKundenkarteBinding under the given root by its R.id constant and
 * casts it to the field's type.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentKundenkarteBindingImpl extends FragmentKundenkarteBinding {

    public FragmentKundenkarteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An id missing under root returns null, so that field stays null; a view of another class
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivFoto),
                (TextView) root.findViewById(R.id.tvName),
                (TextView) root.findViewById(R.id.tvKundennummer),
                (ImageView) root.findViewById(R.id.ivBarcode));
    }
}
