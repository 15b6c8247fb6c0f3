/*
 * A dialog whose two buttons each build a fresh screen and hand it to oeffnen. That method
 * performs the same back-stacked replace in the activity's container for either target and then
 * closes the dialog.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentEntryBinding;

/**
 * Einstiegsdialog fuer nicht angemeldete Nutzer: fuehrt zum Login oder zur Registrierung.
 */
public class EntryFragment extends DialogFragment {

    private FragmentEntryBinding binding;

    public EntryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entry, container, false);

        binding.buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login oeffnen
                oeffnen(new LoginFragment());
            }
        });

        binding.buttonRegistrieren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registrierung oeffnen
                oeffnen(new RegistrierungFragment());
            }
        });

        return binding.getRoot();
    }

    /**
     * Zeigt das Fragment im Container der Activity und schliesst den Dialog.
     */
    private void oeffnen(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever currently sits in R.id.container, and addToBackStack lets Back
        // bring it back.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // The dialog is dismissed only after the transaction is committed, so the chosen screen is
        // not left covered by it.
        dismiss();
    }
}
