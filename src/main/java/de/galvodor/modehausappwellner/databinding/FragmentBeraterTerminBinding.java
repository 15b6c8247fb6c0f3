/*
 * Abstract binding for the adviser appointment page that holds its views as final fields: the
 * adviser's picture, name and department, a month label, a CompactCalendarView from the
 * compactcalendarview library, a time spinner, a text field and two buttons. The constructor
 * passes the binding component, root and local field count to StaticLayoutBinding and stores each
 * view as received, and the subclass supplies the lookups.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

/** Views aus fragment_berater_termin.xml, die der Code verwendet. */
public abstract class FragmentBeraterTerminBinding extends StaticLayoutBinding {
    public final ImageView ivBeraterBild;
    public final TextView tvBeraterName;
    public final TextView tvAbteilung;
    /**
     * A separate label for the month, apart from the calendar view.
     */
    public final TextView tvMonat;
    public final CompactCalendarView compactCalendarView;
    public final Spinner spinnerUhrzeit;
    public final EditText etVorbereiten;
    public final Button buttonWunschterminAnfragen;
    public final Button buttonAnrufen;

    /**
     * The parameter order must match the subclass call, since several parameters share a type and
     * would be stored silently swapped.
     */
    protected FragmentBeraterTerminBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBeraterBild,
            TextView tvBeraterName,
            TextView tvAbteilung,
            TextView tvMonat,
            CompactCalendarView compactCalendarView,
            Spinner spinnerUhrzeit,
            EditText etVorbereiten,
            Button buttonWunschterminAnfragen,
            Button buttonAnrufen) {
        // Stores every view as passed without checks; a view that was not found remains null.
        super(bindingComponent, root, localFieldCount);
        this.ivBeraterBild = ivBeraterBild;
        this.tvBeraterName = tvBeraterName;
        this.tvAbteilung = tvAbteilung;
        this.tvMonat = tvMonat;
        this.compactCalendarView = compactCalendarView;
        this.spinnerUhrzeit = spinnerUhrzeit;
        this.etVorbereiten = etVorbereiten;
        this.buttonWunschterminAnfragen = buttonWunschterminAnfragen;
        this.buttonAnrufen = buttonAnrufen;
    }
}
