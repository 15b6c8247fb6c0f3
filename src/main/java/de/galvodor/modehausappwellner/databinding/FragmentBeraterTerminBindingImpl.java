/*
 * Concrete binding for the adviser appointment page that finds all nine views by id under the root
 * and passes them up in constructor order with a local field count of 0.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentBeraterTerminBindingImpl extends FragmentBeraterTerminBinding {

    /**
     * Each cast requires the view type the id refers to, otherwise ClassCastException; a missing
     * id yields null, and the argument order must match the parent constructor, since four
     * TextViews and two Buttons could otherwise be swapped silently.
     */
    public FragmentBeraterTerminBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivBeraterBild),
                (TextView) root.findViewById(R.id.tvBeraterName),
                (TextView) root.findViewById(R.id.tvAbteilung),
                (TextView) root.findViewById(R.id.tvMonat),
                (CompactCalendarView) root.findViewById(R.id.compactCalendarView),
                (Spinner) root.findViewById(R.id.spinnerUhrzeit),
                (EditText) root.findViewById(R.id.etVorbereiten),
                (Button) root.findViewById(R.id.buttonWunschterminAnfragen),
                (Button) root.findViewById(R.id.buttonAnrufen));
    }
}
