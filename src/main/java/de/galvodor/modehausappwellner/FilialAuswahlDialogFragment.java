/*
 * Lets the user tick any of four store checkboxes and stores the selection in Daten under TAGS,
 * rewriting it on every checkbox click rather than only on confirm. The confirm button also stores
 * filialen_abgefragt = ja and closes the dialog. However the dialog closes, onDismiss notifies the
 * target fragment through DialogCallback.passData.
 */
package de.galvodor.modehausappwellner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import de.galvodor.modehausappwellner.databinding.FragmentFilialAuswahlBinding;

public class FilialAuswahlDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {

    FragmentFilialAuswahlBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filial_auswahl, container, false);

        binding.cbHausOldenburg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });

        binding.cbHausLeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });

        binding.cbHausVegesack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });

        binding.cbHausLohne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });

        binding.buttonUebernehmen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button records that the question was answered; closing the dialog
                // another way keeps tags already saved but not this flag.
                Daten.setStringVar(getActivity(), "filialen_abgefragt", "ja");
                dismiss();
            }
        });

        return binding.getRoot();
    }

    /**
     * Builds a semicolon-separated tag list in fixed order and drops the trailing separator. For
     * example, ticking Oldenburg and Vegesack gives #Oldenburg;#Vegesack, and ticking nothing
     * stores an empty string.
     */
    void saveTags() {

        StringBuilder tags = new StringBuilder();

        if (binding.cbHausOldenburg.isChecked()) {
            tags.append("#Oldenburg;");
        }
        if (binding.cbHausLeer.isChecked()) {
            tags.append("#Leer;");
        }
        if (binding.cbHausVegesack.isChecked()) {
            tags.append("#Vegesack;");
        }
        if (binding.cbHausLohne.isChecked()) {
            tags.append("#Lohne;");
        }

        if (tags.length() > 0) {
            tags.deleteCharAt(tags.length() - 1);
        }

        Daten.setStringVar(getActivity(), "TAGS", tags.toString());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A target fragment implementing DialogCallback must be set before showing; otherwise this
        // cast or the call fails when the dialog closes.
        DialogCallback callback = (DialogCallback) getTargetFragment();
        callback.passData();
    }
}
