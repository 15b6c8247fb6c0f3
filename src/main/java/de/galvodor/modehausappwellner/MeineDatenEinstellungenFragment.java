/*
 * Shows the customer's advertising consents, bonus cheque delivery choice and favourite
 * consultant, and saves each change. When the view is created, three checkboxes and the bonus
 * spinner are filled from values stored through Daten, and the full consultant list is requested
 * from the server. Each checkbox and bonus change is stored locally and then sent to the server as
 * an "einstellungen" query carrying all four settings. A consultant choice is sent as an
 * "einstellungenberater" query. Every server answer arrives in processFinish, where the modus
 * field sends the first answer into the consultant spinner and leaves later answers unused.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenEinstellungenBinding;

import java.util.ArrayList;

/**
 * Acts as the AsyncResponse for every FetchJSONTask it starts, so the list request and all save
 * requests report back to the same processFinish.
 */
public class MeineDatenEinstellungenFragment extends Fragment implements AsyncResponse {

    private static final String TAG = "MeineDatenEinstellungen";
    /**
     * Handed to each task as its delegate; since it is this fragment, every answer ends up in
     * processFinish below.
     */
    private AsyncResponse delegate = this;
    /**
     * Set in onCreateView and read later by the listeners and by processFinish, so neither may run
     * before the view exists.
     */
    private FragmentMeineDatenEinstellungenBinding binding;

    /**
     * Replaced in processFinish by the parsed list plus a placeholder at index 0. Spinner
     * positions are used as indexes into it, so it must stay the list the consultant adapter was
     * built from.
     */
    private ArrayList<Berater> beraterListe = new ArrayList<>();
    /**
     * The stored favourite's id, read in onCreateView and matched against the list once it
     * arrives.
     */
    private int lieblingsberaterId;

    /**
     * The first answer after the view is created is handled as the consultant list;
     * MODUS_EINSTELLUNGEN means later answers are left unused.
     */
    private final int MODUS_BERATER = 1;
    private final int MODUS_EINSTELLUNGEN = 2;

    /**
     * Das spezifiziert den aktuellen Verarbeitungsmodus in processFinish()
     */
    private int modus = MODUS_BERATER;

    /**
     * Builds the view, shows the stored settings, starts the consultant list request and attaches
     * the listeners that save changes. The listeners are attached only after the checkboxes are
     * set, so those initial setChecked calls start no save requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Das Layout wird per DataBinding aufgebaut
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_meine_daten_einstellungen, container, false);

        // Die Toolbar bekommt unseren Titel
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        // CheckBoxen mit entsprechenden Werten setzen
        int databaseValue = Daten.getIntVar(getActivity(), "werbung_post");
        Log.d(TAG, "werbungPost: " + databaseValue);
        // Only a stored 1 checks the box; any other value leaves it unchecked.
        binding.cbPost.setChecked(databaseValue == 1 ? true : false);

        databaseValue = Daten.getIntVar(getActivity(), "werbung_telefon");
        binding.cbTelefon.setChecked(databaseValue == 1 ? true : false);

        databaseValue = Daten.getIntVar(getActivity(), "werbung_newsletter");
        binding.cbEmailNewsletter.setChecked(databaseValue == 1 ? true : false);


        // Bonusscheck-Spinner mit Werten befüllen und entsprechend auswählen
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.bonusscheck_versand_array, android.R.layout.simple_spinner_item);

        // The entries come from bonusscheck_versand_array, and the same array is read below to
        // match the stored text.
        binding.spinnerBonusscheck.setAdapter(adapter);


        // The setting is stored as the entry's text, not its position, so the position is found by
        // comparing texts.
        String defaultWert = Daten.getStringVar(getActivity(), "bonusscheck_versand");
        String[] spinnerArray = getResources().getStringArray(R.array.bonusscheck_versand_array);
        // If several entries match, the last one wins. If none matches, including when the stored
        // value is null, the spinner keeps its default selection.
        for (int i = 0; i < spinnerArray.length; i++){
            if (spinnerArray[i].equals(defaultWert)){
                binding.spinnerBonusscheck.setSelection(i);
            }
        }

        lieblingsberaterId = Daten.getIntVar(getActivity(), "berater_lieblingsberater_id");
        // A view made anew (back from the back stack) asks for the list again.
        modus = MODUS_BERATER;

        // Alle Berater holen und in einen Spinner laden
        ArrayList<Pair> params = new ArrayList();
        params.add(new Pair("query", "alleberater"));
        params.add(new Pair("uid", Daten.getUid(getActivity())));
        params.add(new Pair("hash", Daten.getPwHash(getActivity())));
        // This answer reaches processFinish while modus is still MODUS_BERATER, so it is parsed as
        // the consultant list.
        FetchJSONTask myTask = new FetchJSONTask(getActivity(), params, "fetchdata/");
        myTask.delegate = delegate;
        myTask.execute();

        // CheckBoxen das Abspeichern beibringen
        binding.cbPost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The server query takes all four settings at once, so the other boxes and the bonus
            // spinner are read as they are now and sent along with the new value.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Nachdem die Setting angeklickt wurd, kommt hier erst der neue Wert an. Wir
                // holen uns also die anderen Werte
                int telefon = binding.cbTelefon.isChecked() ? 1 : 0;
                int newsletter = binding.cbEmailNewsletter.isChecked() ? 1 : 0;

                // Neuen Wert lokal speichern
                Daten.setIntVar(getActivity(), "werbung_post", isChecked ? 1 : 0);

                ArrayList<Pair> params = new ArrayList();
                params.add(new Pair("query", "einstellungen"));
                params.add(new Pair("uid", Daten.getUid(getActivity())));
                params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                params.add(new Pair("werbung_post", (isChecked ? 1 : 0) + ""));
                params.add(new Pair("werbung_telefon", telefon + ""));
                params.add(new Pair("werbung_newsletter", newsletter + ""));
                // The entry's text is sent, the same form in which it is stored and matched when
                // the view is created.
                params.add(new Pair("bonusscheck_versand", binding.spinnerBonusscheck.getSelectedItem().toString()));
                FetchJSONTask myTask = new FetchJSONTask(getActivity(), params, "fetchdata/");
                myTask.delegate = delegate;
                myTask.execute();
            }
        });

        binding.cbTelefon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same as the post checkbox, except the new value goes to werbung_telefon and the
            // other two boxes are read from the views.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int post = binding.cbPost.isChecked() ? 1 : 0;
                int newsletter = binding.cbEmailNewsletter.isChecked() ? 1 : 0;

                // Neuen Wert lokal speichern
                Daten.setIntVar(getActivity(), "werbung_telefon", isChecked ? 1 : 0);

                ArrayList<Pair> params = new ArrayList();
                params.add(new Pair("query", "einstellungen"));
                params.add(new Pair("uid", Daten.getUid(getActivity())));
                params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                params.add(new Pair("werbung_post", post + ""));
                params.add(new Pair("werbung_telefon", (isChecked ? 1 : 0) + ""));
                params.add(new Pair("werbung_newsletter", newsletter + ""));
                params.add(new Pair("bonusscheck_versand", binding.spinnerBonusscheck.getSelectedItem().toString()));
                FetchJSONTask myTask = new FetchJSONTask(getActivity(), params, "fetchdata/");
                myTask.delegate = delegate;
                myTask.execute();
            }
        });

        binding.cbEmailNewsletter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same scheme again, with the new value going to werbung_newsletter.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int post = binding.cbPost.isChecked() ? 1 : 0;
                int telefon = binding.cbTelefon.isChecked() ? 1 : 0;

                // Neuen Wert lokal speichern
                Daten.setIntVar(getActivity(), "werbung_newsletter", isChecked ? 1 : 0);

                ArrayList<Pair> params = new ArrayList();
                params.add(new Pair("query", "einstellungen"));
                params.add(new Pair("uid", Daten.getUid(getActivity())));
                params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                params.add(new Pair("werbung_post", post + ""));
                params.add(new Pair("werbung_telefon", telefon + ""));
                params.add(new Pair("werbung_newsletter", (isChecked ? 1 : 0) + ""));
                params.add(new Pair("bonusscheck_versand", binding.spinnerBonusscheck.getSelectedItem().toString()));
                FetchJSONTask myTask = new FetchJSONTask(getActivity(), params, "fetchdata/");
                myTask.delegate = delegate;
                myTask.execute();
            }
        });


        // Listener nur Array mit Bonusscheck-Einstellungen, nicht für Berater
        binding.spinnerBonusscheck.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Saves the newly selected bonus cheque option together with the three current
            // checkbox states.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.d(TAG, "Bonusscheck Auswahl: " + binding.spinnerBonusscheck.getSelectedItem().toString());

                // Nachdem der Bonusscheck-Spinner angeklickt wurde, kommt hier erst der neue Wert an. Wir
                // holen uns also die anderen Werte
                int post = binding.cbPost.isChecked() ? 1 : 0;
                int telefon = binding.cbTelefon.isChecked() ? 1 : 0;
                int newsletter = binding.cbEmailNewsletter.isChecked() ? 1 : 0;

                // Stored as text so the loop in onCreateView can find its position again.
                Daten.setStringVar(getActivity(), "bonusscheck_versand", binding.spinnerBonusscheck.getSelectedItem().toString());

                ArrayList<Pair> params = new ArrayList();
                params.add(new Pair("query", "einstellungen"));
                params.add(new Pair("uid", Daten.getUid(getActivity())));
                params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                params.add(new Pair("werbung_post", post + ""));
                params.add(new Pair("werbung_telefon", telefon + ""));
                params.add(new Pair("werbung_newsletter", newsletter + ""));
                params.add(new Pair("bonusscheck_versand", binding.spinnerBonusscheck.getSelectedItem().toString()));
                FetchJSONTask myTask = new FetchJSONTask(getActivity(), params, "fetchdata/");
                myTask.delegate = delegate;
                myTask.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Listener nur Array mit Berater-Daten
        binding.spinnerLieblingsberater.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position indexes beraterListe directly, which works because the adapter set in
            // processFinish wraps that same list.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Berater berater = beraterListe.get(position);
                // The placeholder at index 0 has id 0, so choosing it sends nothing.
                if (berater.getBeraterId() == 0){
                    return;
                }

                ArrayList<Pair> params = new ArrayList();
                params.add(new Pair("query", "einstellungenberater"));
                params.add(new Pair("uid", Daten.getUid(getActivity())));
                params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                // Only the consultant's id is sent, as text.
                params.add(new Pair("lieblingsberater", berater.getBeraterId() + ""));
                FetchJSONTask myTask = new FetchJSONTask(getActivity(), params, "fetchdata/");
                myTask.delegate = delegate;
                myTask.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return binding.getRoot();
    }

    /**
     * Receives every task answer. The first answer after the view is created fills the consultant
     * spinner, and modus then switches so later answers, which are save replies, are not parsed as
     * lists.
     */
    @Override
    public void processFinish(String result) {

        // Im Modus MODUS_BERATER kommt hier die Liste aller Berater an, mit der der
        // Lieblingsberater-Spinner befüllt wird. Danach werden nur noch Antworten auf
        // gespeicherte Einstellungen erwartet.

        if (result == null){
            // The first answer is the consultant list's: if it failed, later answers are saves.
            modus = MODUS_EINSTELLUNGEN;
            // A failed list request still switches the mode, so the next answer, a save reply, is
            // not taken for the list.
            return;
        }
        // A screen left before the answer came has no activity any more.
        if (!isAdded()){
            // Without this check, getActivity below would have no activity to give the adapter.
            return;
        }

        if (modus == MODUS_BERATER){
            beraterListe = Util.parseBeraterJson(result);
            // An empty entry with id 0 goes first, so the spinner has an entry for "no favourite"
            // and position 0 is a valid fallback.
            beraterListe.add(0, new Berater(0, 0, "", "", "", "", 0, "", "", 0, 0, ""));
            // Die Berater-Liste jetzt in den Spinner füllen

            ArrayAdapter<Berater> beraterAdapter = new ArrayAdapter<Berater>(
                    getActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    beraterListe);
            // The dropdown uses the same layout as the closed spinner.
            beraterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerLieblingsberater.setAdapter(beraterAdapter);

            // Lieblingsberater anhand der ID auswählen
            int selectedItem = 0;
            // Finds the favourite's position, and the last match wins. Example: with the list
            // [placeholder 0, id 5, id 9] and a stored id of 9, selectedItem ends as 2. A stored
            // id that is absent, or 0, leaves position 0.
            for (int i = 0; i < beraterListe.size(); i++){
                if (beraterListe.get(i).getBeraterId() == lieblingsberaterId){
                    selectedItem = i;
                }
            }
            // This selection can fire the consultant listener above, which skips the placeholder
            // but sends a save for any other match.
            binding.spinnerLieblingsberater.setSelection(selectedItem);
            // From here on, processFinish does nothing with results until the view is made anew.
            modus = MODUS_EINSTELLUNGEN;
        }


    }
}
