/*
 * First step of signing up: the button validates postcode, e-mail and password, then picks the
 * next screen by whether a customer number was typed. The inputs travel only as fragment
 * arguments; nothing is stored in Daten or sent to a server here. The next fragment is added on
 * top of this one with a back-stack entry.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentRegistrierungBinding;

/**
 * Erster Registrierungsschritt: PLZ, E-Mail, Passwort und optional die Kundennummer. Ohne
 * Kundennummer geht es zur langen Registrierung (RegistrierungLangFragment), mit Kundennummer
 * direkt zu den AGB (vereinfachte Registrierung).
 */
public class RegistrierungFragment extends Fragment {

    private FragmentRegistrierungBinding binding;

    public RegistrierungFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registrierung, container, false);

        // Titel der ActionBar setzen
        Util.setActionbarTitle(getActivity(), getString(R.string.registrierung_1_von_3));

        binding.buttonWeiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Eingaben holen
                String plz = binding.etPlz.getText().toString().trim();
                String email = binding.etEmail.getText().toString().trim();
                // The password is taken untrimmed, so leading or trailing spaces stay part of it,
                // while the other three fields are trimmed.
                String passwort = binding.etPasswort.getText().toString();
                String kundennummer = binding.etKundennummer.getText().toString().trim();

                // Because of the trim, a field holding only spaces counts as empty and blocks this
                // step; the customer number is optional and not checked.
                if (plz.isEmpty() || email.isEmpty() || passwort.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.bitte_fuellen_sie_alle_pflichtfelder_aus), Toast.LENGTH_LONG).show();
                    return;
                }

                Fragment fragment;
                Bundle bundle = new Bundle();
                // The trimmed customer number decides the path: "" (also from input of only
                // spaces) leads to the long form, any other text to the short one.
                if (kundennummer.isEmpty()) {
                    // Lange Registrierung: RegistrierungLangFragment liest "passwort"
                    bundle.putString("plz", plz);
                    bundle.putString("email", email);
                    bundle.putString("passwort", passwort);
                    fragment = new RegistrierungLangFragment();
                } else {
                    // Vereinfachte Registrierung mit Kundennummer: AGBFragment liest "password"
                    bundle.putBoolean("registrierung_lang", false);
                    // The short path also sets registrierung_lang to false; the long path sets no
                    // such flag.
                    bundle.putString("kundennummer", kundennummer);
                    bundle.putString("plz", plz);
                    bundle.putString("email", email);
                    bundle.putString("password", passwort);
                    fragment = new AGBFragment();
                }
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add rather than replace keeps this fragment and its view in the container
                // beneath the new one, so popping the back stack uncovers the form with the typed
                // values.
                fragmentTransaction.add(R.id.container, fragment);
                // Zum BackStack hinzufuegen, um bei Back Button die Eingaben wiederzusehen
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();
            }
        });

        return binding.getRoot();
    }
}
