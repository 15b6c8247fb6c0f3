/*
 * Lets a customer, or a staff member acting for a selected customer, pick a clothing size per
 * category from eight spinners. onCreateView hides the categories that do not apply to the gender,
 * then fills the spinners from the local size table or, if that table is empty, requests the size
 * list from the server. processFinish stores that list and fills the spinners; modus tells this
 * first load apart from the later save requests, whose replies come through the same callback. A
 * spinner sends a save request only after a touch and also updates the locally held size.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenGroessenBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MeineDatenGroessenangabenFragment extends Fragment implements AsyncResponse {

    private FragmentMeineDatenGroessenBinding binding;
    private final String TAG = "MeineDatenGroessen";
    /**
     * Refers to this fragment so the anonymous listeners below can hand the fragment, not
     * themselves, to FetchJSONTask as its delegate.
     */
    private final AsyncResponse delegate = this;
    /**
     * Per category key, true from a touch on its spinner until one selection is handled;
     * selections made by setAdapter or setSelection find false and send nothing.
     */
    private HashMap<String, Boolean> userInteractionMap = new HashMap<>();
    private final int LADEN = 1;
    private final int SCHREIBEN = 2;
    /**
     * LADEN until the size list is in the local table, then SCHREIBEN; processFinish only acts
     * while it is LADEN.
     */
    private int modus = LADEN;
    private boolean mitarbeiterZugriff = false;
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meine_daten_groessen, container, false);

        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only an explicit 1 turns staff mode on; gender and saved sizes then come from the
            // selected customer held by Daten instead of the stored profile.
            mitarbeiterZugriff = bundle.getInt("mitarbeiter_zugriff") == 1;
            kundennummer = bundle.getString("kundennummer");
            kundenname = bundle.getString("kundenname");
            kundenvorname = bundle.getString("kundenvorname");
        }

        int geschlechtId = 0;
        if (mitarbeiterZugriff) {
            geschlechtId = Daten.getAusgewaehlterKunde().getGeschlechtId();
        } else {
            geschlechtId = Daten.getGeschlechtId(getActivity());
        }
        // Geschlecht 1: keine Sakkos und Oberhemden, sonst keine BHs
        if (geschlechtId == 1) {
            binding.llSakkos.setVisibility(View.GONE);
            binding.llOberhemden.setVisibility(View.GONE);
        } else {
            binding.llBhs.setVisibility(View.GONE);
        }

        // Every category gets a false entry up front because onItemSelected unboxes the value for
        // its key, and a missing key would give null there.
        userInteractionMap.put("bh", false);
        userInteractionMap.put("oberteile", false);
        userInteractionMap.put("oberhemden", false);
        userInteractionMap.put("sakkos", false);
        userInteractionMap.put("hosen", false);
        userInteractionMap.put("jeans", false);
        userInteractionMap.put("jacken", false);
        userInteractionMap.put("schuhe", false);

        DBHandler dbHandler = new DBHandler(getActivity());
        // The size table is local and outlives this screen: if it already holds rows, no request
        // is made and the spinners are filled at once in SCHREIBEN mode.
        long anzahlGroessen = dbHandler.countGroessen();
        if (anzahlGroessen == 0) {
            ArrayList<Pair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new Pair("query", "groessen"));
            nameValuePairs.add(new Pair("uid", Daten.getUid(getActivity())));
            nameValuePairs.add(new Pair("hash", Daten.getPwHash(getActivity())));

            // The reply arrives later through processFinish; until then populateSpinners has not
            // run and the spinners have no adapter.
            FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), nameValuePairs, "fetchdata/");
            fetchJSONTask.delegate = delegate;
            fetchJSONTask.execute();
        } else {
            modus = SCHREIBEN;
            populateSpinners(dbHandler);
        }
        // populateSpinners has already copied the rows into lists, so closing the handler here
        // does not empty the spinners.
        dbHandler.close();

        return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {
        // A null reply leaves modus at LADEN and the spinners empty. Nothing retries the request
        // until the view is recreated. A screen left before the answer came has no activity any
        // more.
        if (output != null && isAdded()) {
            // Replies to save requests also land here once modus is SCHREIBEN, and are ignored.
            if (modus == LADEN) {
                DBHandler dbHandler = new DBHandler(getActivity());
                // The table is emptied first so the parsed reply replaces any rows instead of
                // adding to them; the loaded flag is set only when parsing left at least one row.
                dbHandler.clearGroessen();
                Util.parseGroessenJson(output, dbHandler);
                long groesseAnzahl = dbHandler.countGroessen();
                if (groesseAnzahl > 0) Daten.setGroessenGeladen(true, getActivity());
                Log.d(TAG, "Anzahl Größen in DB: " + groesseAnzahl);
                populateSpinners(dbHandler);
                dbHandler.close();
                // Switching to SCHREIBEN after the spinners are filled makes every later reply
                // count as a save reply.
                modus = SCHREIBEN;
            }
        }
    }

    /**
     * Looks up the gender with the same rule as onCreateView and fills all eight spinners,
     * including the ones hidden for that gender.
     */
    private void populateSpinners(DBHandler dbHandler) {
        int geschlechtId = 0;
        if (mitarbeiterZugriff) {
            geschlechtId = Daten.getAusgewaehlterKunde().getGeschlechtId();
        } else {
            geschlechtId = Daten.getGeschlechtId(getActivity());
        }

        populateSpinner(dbHandler, binding.spinnerBhs, "bh", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerOberteile, "oberteile", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerOberhemden, "oberhemden", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerSakkos, "sakkos", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerHosen, "hosen", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerJeans, "jeans", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerJacken, "jacken", geschlechtId);
        populateSpinner(dbHandler, binding.spinnerSchuhe, "schuhe", geschlechtId);
    }

    /**
     * Fills one spinner with the sizes of category theArt for the gender, preselects the saved
     * size and wires the save-on-select listeners. The Groesse objects are the adapter items, so
     * ArrayAdapter shows their toString text in the rows.
     */
    private void populateSpinner(DBHandler dbHandler, Spinner theSpinner, String theArt, int theGeschlecht) {
        final ArrayList<Groesse> groessen = dbHandler.getGroessen(theArt, theGeschlecht);

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<Groesse>(getActivity(), android.R.layout.simple_spinner_dropdown_item, groessen);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        theSpinner.setAdapter(spinnerArrayAdapter);

        // Staff mode reads the saved size id from the selected customer object; a category outside
        // the eight cases leaves it at 0.
        int selectedGroessenId = 0;
        if (mitarbeiterZugriff) {
            switch (theArt) {
                case ("bh"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenBHId();
                    break;
                case ("oberteile"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenOberteileId();
                    break;
                case ("oberhemden"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenOberhemdenId();
                    break;
                case ("sakkos"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenSakkosId();
                    break;
                case ("hosen"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenHosenId();
                    break;
                case ("jeans"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenJeansId();
                    break;
                case ("jacken"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenJackenId();
                    break;
                case ("schuhe"):
                    selectedGroessenId = Daten.getAusgewaehlterKunde().getGroessenSchuheId();
                    break;
            }
        } else {
            selectedGroessenId = Daten.getGroesse(getActivity(), theArt);
        }

        // Finds the row whose id equals the saved id, the last one if several match. With ids 10,
        // 11, 12 and saved id 12, rowNum becomes 2 and setSelection(2) runs; a saved id with no
        // match keeps rowNum 0 and the spinner on its first row, where a match at index 0 would
        // also leave it.
        int rowNum = 0;
        for (int i = 0; i < groessen.size(); i++) {
            if (groessen.get(i).getId() == selectedGroessenId) rowNum = i;
        }
        if (rowNum != 0) theSpinner.setSelection(rowNum);

        // Marks the category as touched by the user, then returns false so the spinner still
        // handles the touch and opens its list.
        theSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userInteractionMap.put(theArt, true);
                v.performClick();
                return false;
            }
        });

        theSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Both checks must pass: position 0 is never saved, and a selection without a
                // preceding touch came from code. Clearing the flag at once means one touch saves
                // at most one choice.
                if (position != 0 && userInteractionMap.get(theArt)) {
                    Groesse groesse = (Groesse) theSpinner.getSelectedItem();
                    userInteractionMap.put(theArt, false);
                    Log.d(TAG, "Selected " + groesse.getArt() + " ==> " + groesse.getBezeichnung());

                    // Staff requests use a separate query and name the selected customer's number;
                    // both kinds send the signed-in user's uid and hash, the category as tabelle
                    // and the size id as text in wert.
                    ArrayList<Pair> nameValuePairs = new ArrayList<>();
                    if (mitarbeiterZugriff) {
                        nameValuePairs.add(new Pair("query", "groessenauswahlmitarbeiter"));
                        nameValuePairs.add(new Pair("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
                        Log.d(TAG, "Daten.getAusgewaehlterKunde().getKundennummer(): " + Daten.getAusgewaehlterKunde().getKundennummer());
                    } else {
                        nameValuePairs.add(new Pair("query", "groessenauswahl"));
                    }
                    nameValuePairs.add(new Pair("uid", Daten.getUid(getActivity())));
                    nameValuePairs.add(new Pair("hash", Daten.getPwHash(getActivity())));
                    nameValuePairs.add(new Pair("tabelle", groesse.getArt()));
                    nameValuePairs.add(new Pair("wert", groesse.getId() + ""));

                    // The reply goes to processFinish, which drops it because modus was set to
                    // SCHREIBEN before any touch could reach this listener.
                    FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), nameValuePairs, "fetchdata/");
                    fetchJSONTask.delegate = delegate;
                    fetchJSONTask.execute();

                    // The local copy is updated right after the request starts, without waiting
                    // for or checking the reply.
                    if (mitarbeiterZugriff) {
                        switch (groesse.getArt()) {
                            case ("bh"):
                                Daten.getAusgewaehlterKunde().setGroessenBHId(groesse.getId());
                                break;
                            case ("oberteile"):
                                Daten.getAusgewaehlterKunde().setGroessenOberteileId(groesse.getId());
                                break;
                            case ("oberhemden"):
                                Daten.getAusgewaehlterKunde().setGroessenOberhemdenId(groesse.getId());
                                break;
                            case ("sakkos"):
                                Daten.getAusgewaehlterKunde().setGroessenSakkosId(groesse.getId());
                                break;
                            case ("hosen"):
                                Daten.getAusgewaehlterKunde().setGroessenHosenId(groesse.getId());
                                break;
                            case ("jeans"):
                                Daten.getAusgewaehlterKunde().setGroessenJeansId(groesse.getId());
                                break;
                            case ("jacken"):
                                Daten.getAusgewaehlterKunde().setGroessenJackenId(groesse.getId());
                                break;
                            case ("schuhe"):
                                Daten.getAusgewaehlterKunde().setGroessenSchuheId(groesse.getId());
                                break;
                        }
                    } else {
                        Daten.setGroesse(groesse.getId(), getActivity(), groesse.getArt());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }
}
