/*
 * Lets a logged-in user set a new password and then logs them out. The save button checks that
 * both fields match and posts uid, hash and the new password to "changepassword/". processFinish
 * looks for the marker PASSWORDCHANGEDOK and shows a dialog whose button calls logout. logout
 * resets the navigation, pops the back stack, clears the stored user data and the local location
 * and campaign tables, and then opens LoginFragment.
 */
package de.galvodor.modehausappwellner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenPasswortAendernBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeineDatenPasswortAendernFragment extends Fragment implements AsyncResponse {

    private static final String TAG = "PasswortAendern";
    private FragmentMeineDatenPasswortAendernBinding binding;
    private final AsyncResponse delegate = this;

    public MeineDatenPasswortAendernFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meine_daten_passwort_aendern,
                container,false);

        //TODO: Daten aus Cache benutzen

        // Titel der Actionbar
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        // Klick-Listener für den Speichern-Button
        binding.buttonSpeichern.setOnClickListener(new View.OnClickListener() {
            // Compares the exact strings, so two empty fields count as matching and are sent.
            public void onClick(View v) {

                // Überprüfen, ob beide Passwort-EditTexts identisch sind:
                if(binding.etPasswortNeu.getText().toString().equals(binding.etPasswortNeuWiederholung.getText().toString()) == false) {
                    // On a mismatch only the toast is shown and no request is made.
                    Toast.makeText(getActivity(), getString(R.string.passwoerter_stimmen_nicht_ueberein), Toast.LENGTH_LONG).show();
                }
                else {
                    // Daten für den Request vorbereiten: UID, Hash und das neue Passwort
                    ArrayList<Pair<String,String>> apiPostData = new ArrayList<>();
                    apiPostData.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
                    apiPostData.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
                    // The current stored uid and hash identify the user; the new password is sent
                    // as typed.
                    apiPostData.add(new Pair<String, String>("password", binding.etPasswortNeu.getText().toString()));

                    FetchJSONTask fetchUrl = new FetchJSONTask(getActivity(), apiPostData,"changepassword/");
                    fetchUrl.delegate = delegate;
                    fetchUrl.execute();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {

        // Wurde im Parameter "output" das Wort "PASSWORDCHANGEDOK" zurück gegeben?
        // Dann zeige eine Meldung, dass das Passwort geändert wurde und logge den User aus
        if(output != null) {

            Log.d(TAG, "output: " + output);

            // The marker may appear anywhere in the answer; any other answer, or null, shows
            // nothing.
            if(output.contains("PASSWORDCHANGEDOK")) {

                String title = getString(R.string.passwort_geaendert);
                String message = getString(R.string.sie_werden_abgemeldet);

                // Logout runs only after the user confirms the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            }
        }
    }

    private void logout() {

        // Das Menü in den nicht angemeldeten Zustand versetzen:
        ((MainActivity)getActivity()).setNotLoggedInNav();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // lösche alle Fragmente im Backstack
        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            // popBackStack only queues the pop, so the count stays fixed during the loop and one
            // pop is queued per entry; three entries give three pops.
            fm.popBackStack();
        }

        // SharedPreferences anpassen
        Daten.setVorname(null, getActivity());
        // Each stored login field is reset to null, and the gender id below is reset to 0.
        Daten.setNachname(null, getActivity());
        Daten.setUid(null, getActivity());
        Daten.setPwHash(null, getActivity());
        Daten.setKundennummer(null, getActivity());
        Daten.setGeschlechtId(0, getActivity());

        // Größen in den SharedPreferences zurücksetzen
        List<String> groessenArten = Arrays.asList("jacken", "oberteile", "oberhemden", "hosen", "jeans", "bh", "sakkos", "schuhe");

        for (String art : groessenArten) {
            // Every listed size category is reset to 0.
            Daten.setGroesse(0, getActivity(), art);
        }

        // Weitere Daten in den SharedPreferences zurücksetzen
        List<String> stringVarsNames = Arrays.asList("strasse", "hausnummer", "plz", "ort", "telefon", "mobil", "geburtsdatum", "foto");

        for (String stringVarsName : stringVarsNames) {
            // Address, contact, birth date and photo entries are set to null.
            Daten.setStringVar(getActivity(), stringVarsName, null);
        }

        List<String> intVarsNames = Arrays.asList("kunden_anrede_id", "land_id");

        for (String intVarsName : intVarsNames) {
            // Salutation and country ids are reset to 0.
            Daten.setIntVar(getActivity(), intVarsName, 0);
        }

        // Empties the locally stored locations and campaigns, then closes the database handle.
        DBHandler dbHandler = new DBHandler(getActivity());
        dbHandler.clearStandorte();
        dbHandler.clearKampagnen();
        dbHandler.close();

        // Zurück zum LoginFragment gehen
        LoginFragment login = new LoginFragment();
        // The data above is cleared before the login screen is shown.
        FragmentTransaction transaction = fm.beginTransaction();
        // Replaces whatever is in the main container with the login screen and keeps this step on
        // the back stack.
        transaction.replace(R.id.container, login);
        transaction.addToBackStack(null);
        transaction.commit();

    }
}
