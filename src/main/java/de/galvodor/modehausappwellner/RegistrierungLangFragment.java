/*
 * Second registration step: a long form is prefilled with the postcode, e-mail and password passed
 * in as arguments, and the salutation, title, branch and country spinners are filled; on submit
 * the required fields are checked and everything goes in a bundle to AGBFragment. Countries come
 * from the local SQLite store when present; otherwise a FetchJSONTask asks the server, and its
 * JSON reply arrives in processFinish, which stores the list and fills the spinner. The modus
 * field tracks which answer is expected, so a reply is only parsed while the country list is still
 * pending. The birth date is picked in DatePickerFragment, which reports back through
 * onActivityResult.
 */
package de.galvodor.modehausappwellner;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentRegistrierungLangBinding;

import java.util.ArrayList;

public class RegistrierungLangFragment extends Fragment implements AsyncResponse{
    FragmentRegistrierungLangBinding binding;
    private final String TAG = "RegLangFrag";
    /**
     * Refers to this fragment; it is handed to FetchJSONTask so the server reply comes back to
     * processFinish.
     */
    private final AsyncResponse delegate = this;
    /**
     * Used inside the anonymous listener classes, where this would mean the listener, to name this
     * fragment as the date picker's target.
     */
    private final Fragment frag = this;
    /**
     * Request code that onActivityResult checks to tell the date picker's answer from other
     * results.
     */
    private final int REQUEST_CODE_DOB = 8765;

    private static final int MODUS_LAENDER = 1;
    private static final int MODUS_REGISTRIERUNG = 2;
    private static final int MODUS_TITEL = 3;

    /**
     * Starts in country mode and switches to MODUS_REGISTRIERUNG once a country list is in place;
     * in that mode processFinish ignores replies.
     */
    private int modus = MODUS_LAENDER;
    private String plz,email,passwort;

    /**
     * Backs the country spinner; it is replaced, not appended to, by the database read or the
     * parsed server reply.
     */
    private ArrayList<Land> laenderListe = new ArrayList<>();

    public RegistrierungLangFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_registrierung_lang, container, false);

        // Titel der ActionBar setzen
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.registrierung_2_von_3));


        // Anrede Spinner mit Array füllen
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.anrede_array, android.R.layout.simple_spinner_item);
        binding.spinnerAnrede.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapterTitel = ArrayAdapter.createFromResource(getActivity(),
                R.array.titel_array, android.R.layout.simple_spinner_item);
        binding.spinnerTitel.setAdapter(adapterTitel);

        // The home-branch spinner and its label are only made visible when the branch list has
        // entries; otherwise the spinner gets no adapter, its selected item is null and the submit
        // handler sends an empty string.
        if(!Daten.filialen.isEmpty()){
            binding.spinnerStammfiliale.setVisibility(View.VISIBLE);
            binding.tvStammfiliale.setVisibility(View.VISIBLE);

            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(
                    getActivity(), android.R.layout.simple_list_item_1, Daten.filialen);
            binding.spinnerStammfiliale.setAdapter(spinnerArrayAdapter);
        }

        // Übergabe der Parameter von Registrierung Fragment
        Bundle bundle = getArguments();
        // The postcode stays editable, while e-mail and password are shown but locked, so those
        // two pass unchanged from the previous step.
        plz = bundle.getString("plz");
        email = bundle.getString("email");
        passwort = bundle.getString("passwort");
        binding.etPlz.setText(plz);
        binding.etEmail.setText(email);
        binding.etEmail.setEnabled(false);
        binding.etPasswort.setText(passwort);
        binding.etPasswort.setEnabled(false);

        // SQLite Datenbank zum Speichern und auslesen der Ländernamen und zugehörigen IDs
        DBHandler dbHandler = new DBHandler(getActivity());

        // Falls Daten noch nicht in SQLite gespeichert:
        if(!dbHandler.laenderVorhanden()){
            // Aufruf des Servers
            ArrayList<Pair> params = new ArrayList<>();
            // Countries are requested with the stored user id and password hash; the reply is
            // handled later in processFinish, while modus is still MODUS_LAENDER.
            params.add(new Pair("query", "laenderohneauth"));
            params.add(new Pair("uid", Daten.getUid(getActivity())));
            params.add(new Pair("hash", Daten.getPwHash(getActivity())));

            FetchJSONTask fetch = new FetchJSONTask(getActivity(), params, "fetchdata/");
            fetch.delegate = delegate;
            fetch.execute();

        } else {
            // Daten wurden bereits gespeichert. Auslesen
            modus = MODUS_REGISTRIERUNG;
            laenderListe = dbHandler.getLaender();
            populateSpinner();

        }

        // Closed in both branches; in the fetch branch processFinish opens its own handler to
        // store the reply.
        dbHandler.close();


        binding.etGeburtsdatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFragment newFragment = new DatePickerFragment();
                newFragment.setTargetFragment(frag, REQUEST_CODE_DOB);
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
            }
        });

        // Also opens the picker when the field gains focus, not only on a click, for example on
        // the first tap into an unfocused field or by keyboard navigation.
        binding.etGeburtsdatum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    DialogFragment newFragment = new DatePickerFragment();
                    newFragment.setTargetFragment(frag, REQUEST_CODE_DOB);
                    newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
                }
            }
        });

        binding.buttonRegistrieren.setOnClickListener(v -> {

            String strAnrede = binding.spinnerAnrede.getSelectedItem().toString();
            int anredeId = Daten.anredeZuId(strAnrede);
            Log.d(TAG,"anredeId: "+anredeId);

            // The title is sent as the spinner position, not as a looked-up id, so the order of
            // titel_array defines the values sent.
            int posTitel = binding.spinnerTitel.getSelectedItemPosition();

            // Solange keine Länder geladen sind, ist kein Land ausgewählt
            Land land = ((Land)binding.spinnerLand.getSelectedItem());
            // 0 stands for no country and fails the required-field check below.
            int landId = land != null ? land.getId() : 0;

            String vorname = binding.etVorname.getText().toString();
            String name = binding.etNachname.getText().toString();
            String strasse = binding.etStrasse.getText().toString();
            String hausnummer = binding.etHausnummer.getText().toString();
            String plz = binding.etPlz.getText().toString();
            String ort = binding.etOrt.getText().toString();
            String geburtstag = binding.etGeburtsdatum.getText().toString();
            String telefon = binding.etTelefon.getText().toString();
            String mobil = binding.etMobil.getText().toString();
            String email = binding.etEmail.getText().toString();
            String passwort = binding.etPasswort.getText().toString();


            String stammfiliale="";
            if(binding.spinnerStammfiliale.getSelectedItem()!=null) {
                stammfiliale = binding.spinnerStammfiliale.getSelectedItem().toString();
            }

            // Required are first name, last name, street, house number, postcode, town, a country
            // and a salutation other than the please-choose entry; birth date, phone numbers and
            // branch may be empty. Example: with every field filled but no country list loaded
            // yet, landId is 0 and only the toast appears.
            if(!vorname.isEmpty()&&!name.isEmpty()&&!strasse.isEmpty()&&!hausnummer.isEmpty()
                    &&!plz.isEmpty()&&!ort.isEmpty()
                    &&landId!=0
                    &&!binding.spinnerAnrede.getSelectedItem().toString().equals(getString(R.string.bitte_auswaehlen))) {
                //Bundle packen und weiterreichen
                Bundle agbBundle = new Bundle();
                agbBundle.putBoolean("registrierung_lang",true);
                agbBundle.putString("kunden_anrede_id",""+anredeId);
                agbBundle.putString("kunden_titel_id",""+posTitel);
                agbBundle.putString("vorname",vorname);
                agbBundle.putString("name",name);
                agbBundle.putString("strasse",strasse);
                agbBundle.putString("hausnummer",hausnummer);
                agbBundle.putString("plz",plz);
                agbBundle.putString("ort",ort);
                agbBundle.putString("geburtstag",geburtstag);
                agbBundle.putString("telefon",telefon);
                agbBundle.putString("mobil",mobil);
                agbBundle.putString("email",email);
                // The key is password here, while the incoming argument was read under passwort.
                agbBundle.putString("password",passwort);
                agbBundle.putInt("land_id",landId);
                agbBundle.putString("stammfiliale",stammfiliale);


                Fragment fragment = new AGBFragment();
                fragment.setArguments(agbBundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Added on top rather than replaced, and put on the back stack, so Back returns to
                // this filled-in form.
                ft.add(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();
            } else {
                Toast.makeText(getActivity(),getString(R.string.bitte_fuellen_sie_alle_pflichtfelder_aus), Toast.LENGTH_LONG).show();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void processFinish(String output){
        // A null output leaves the spinner empty and the mode unchanged.
        if(output!=null) {
            //Antwort ist im JSON Format. Laden der Ländernamen
            Log.d(TAG, "output: " + output);
            switch (modus) {
                case MODUS_REGISTRIERUNG:
                    break;
                case MODUS_LAENDER:
                    laenderListe = Util.parseLaenderJson(output);

                    // Laenderdaten in SQLite Datenbank speichern
                    DBHandler dbHandler = new DBHandler(getActivity());
                    // Stored so the next visit reads the countries locally and skips the server
                    // request.
                    dbHandler.laenderSpeichern(laenderListe);
                    dbHandler.close();

                    populateSpinner();
                    modus = MODUS_REGISTRIERUNG;
                    break;
            }

        }
    }

    /**
     * The adapter displays each Land through its toString; the button handler casts the selected
     * item back to Land.
     */
    void populateSpinner(){
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, laenderListe);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerLand.setAdapter(arrayAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the date picker's request code writes into the birth-date field; a result without
        // data is ignored.
        if (data != null) {
            String date = data.getStringExtra("datum");

            if (requestCode == REQUEST_CODE_DOB) {
                binding.etGeburtsdatum.setText(date);
            }


        }
    }
}
//ENDE RegistrierungLangFragment
