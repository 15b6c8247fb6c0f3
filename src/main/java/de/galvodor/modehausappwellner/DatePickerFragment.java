/*
 * Opens a date dialog preset to today and hands the picked date, formatted as day.month.year, to
 * the fragment registered as its target. The caller must set that target and a request code before
 * showing it.
 */
package de.galvodor.modehausappwellner;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * Datumsauswahl. Das gewaehlte Datum geht als Extra "datum" (dd.MM.yyyy) an
 * getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_OK, intent).
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public DatePickerFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Heutiges Datum als Vorgabe
        final Calendar c = Calendar.getInstance();
        int jahr = c.get(Calendar.YEAR);
        int monat = c.get(Calendar.MONTH);
        int tag = c.get(Calendar.DAY_OF_MONTH);

        // Passing this as the listener routes the user's choice to onDateSet below.
        return new DatePickerDialog(requireActivity(), this, jahr, monat, tag);
    }

    /**
     * The dialog reports the month zero-based, so tag 5 and monat 0 become "05.01." followed by
     * the four-digit year.
     */
    @Override
    public void onDateSet(DatePicker view, int jahr, int monat, int tag) {
        // monat beginnt bei 0
        String datum = String.format(Locale.GERMANY, "%02d.%02d.%04d", tag, monat + 1, jahr);

        Fragment target = getTargetFragment();
        // Without a target fragment the chosen date is dropped silently.
        if (target != null) {
            Intent intent = new Intent();
            intent.putExtra("datum", datum);
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
