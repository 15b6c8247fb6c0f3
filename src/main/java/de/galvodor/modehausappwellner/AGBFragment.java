/*
 * Shows the terms page as the last registration step and sends the registration once the user
 * accepts. onCreateView reads the user's data from the fragment arguments. Accepting posts that
 * data, plus an hourly SHA-256 hash, through a FetchJSONTask to "createuser/", with this fragment
 * as the delegate. processFinish uses the modus field to tell the two replies apart. A
 * registration reply containing USERCREATEDOK switches modus and starts a "logincheck/" request
 * with the same email and password, and that second reply goes to Util.parseLoginJson. Declining
 * opens LoginFragment instead.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentAgbBinding;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements AsyncResponse so each FetchJSONTask started here reports its result back through
 * processFinish on this same fragment.
 */
public class AGBFragment extends Fragment implements AsyncResponse {

    // Übergebene Daten
    private int landId;
    /**
     * Of these fields, only plz and email are read in both flows; the rest are set only when
     * registrierung_lang is true, so in the short flow they stay null (landId stays 0).
     */
    private String nachname;
    private String vorname;
    private String strasse;
    private String ort;
    private String plz;
    private String email;
    private String anredeId;
    private String titelId;
    private String hausnummer;

    private String stammfiliale;
    /**
     * Wird bei vereinfachter Registrierung mitgesendet
     */
    private String kundennummer;
    private String geburtstag;
    private String telefon;
    private String mobil;

    /**
     * Kept after the registration request because the automatic login that follows sends the same
     * email and password again.
     */
    private String password;

    private final int MODUS_REGISTRIERUNG = 1;
    private final int MODUS_LOGIN = 2;
    /**
     * Starts as MODUS_REGISTRIERUNG in the constructor and is switched to MODUS_LOGIN once, after
     * a successful registration; from then on every reply is treated as a login result.
     */
    private int modus;
    private static final String TAG = "AGBFragment";
    private final AsyncResponse delegate = this;

    private FragmentAgbBinding binding;

    public AGBFragment() {
        modus = MODUS_REGISTRIERUNG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_agb, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.registrierung_3_von_3));

        // The caller must supply arguments, because the next lines read from the bundle without a
        // null check.
        Bundle b = getArguments();

        // Chooses which keys are read here and, later, which parameters are sent; it is final so
        // the click listener below can capture it.
        final boolean registrierungLang = b.getBoolean("registrierung_lang");
        if (registrierungLang) {
            anredeId = b.getString("kunden_anrede_id");
            titelId = b.getString("kunden_titel_id");
            vorname = b.getString("vorname");
            nachname = b.getString("name");
            strasse = b.getString("strasse");
            hausnummer = b.getString("hausnummer");
            ort = b.getString("ort");
            landId = b.getInt("land_id");
            geburtstag = b.getString("geburtstag");
            telefon = b.getString("telefon");
            mobil = b.getString("mobil");
            stammfiliale = b.getString("stammfiliale");
        }
        else {
           // The short flow only identifies an existing customer by number instead of sending full
           // address data.
           kundennummer = b.getString("kundennummer");
        }

        plz = b.getString("plz");
        email = b.getString("email");
        password = b.getString("password");

        binding.buttonAblehnen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginFragment is added on top of the container and pushed on the back stack, so
                // Back returns to this terms page.
                LoginFragment lf = new LoginFragment();

                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                trans.add(R.id.container, lf);
                trans.addToBackStack(null);
                trans.commit();
            }
        });

        binding.buttonAnnehmen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pattern ddMMyyyyHH gives ten digits ending in the hour, so the hash changes
                // once an hour, based on the device's clock and time zone.
                DateFormat df = new SimpleDateFormat("ddMMyyyyHH");
                String date = df.format(Calendar.getInstance().getTime());
                String input = "YOUR_SHARED_SECRET_HERE" + date;

                String hash = "";
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    // The 32 digest bytes are read as a positive BigInteger and formatted with
                    // %064x, so leading zero bytes still yield exactly 64 hex digits.
                    byte[] hashInBytes = digest.digest(input.getBytes("UTF-8"));
                    // bytes to hex
                    hash = String.format("%064x", new BigInteger(1, hashInBytes));
                }
                catch (NoSuchAlgorithmException e) {
                    // If hashing fails, hash stays an empty string and the request is still sent
                    // with it.
                    e.printStackTrace();
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                List<Pair<String,String>> params = new ArrayList<>();

                if (registrierungLang) {
                    // String concatenation turns a null id into the text "null" rather than
                    // omitting the parameter.
                    params.add(new Pair<String, String>("kunden_anrede_id", "" + anredeId));
                    params.add(new Pair<String, String>("kunden_titel_id", "" + titelId));
                    params.add(new Pair<String, String>("vorname", vorname));
                    params.add(new Pair<String, String>("name", nachname));
                    params.add(new Pair<String, String>("strasse", strasse));
                    params.add(new Pair<String, String>("hausnummer", hausnummer));
                    params.add(new Pair<String, String>("ort", ort));
                    params.add(new Pair<String, String>("geburtstag", geburtstag));
                    params.add(new Pair<String, String>("telefon", telefon));
                    params.add(new Pair<String, String>("mobil", mobil));
                    params.add(new Pair<String, String>("land_id", "" + landId));
                    params.add(new Pair<String, String>("stammfiliale", stammfiliale));
                }
                else {
                    params.add(new Pair<String, String>("kundennummer", kundennummer));
                }
                // gemeinsame Parameter:
                params.add(new Pair<String, String>("plz", plz));
                params.add(new Pair<String, String>("email", email));
                params.add(new Pair<String, String>("password", password));
                params.add(new Pair<String, String>("hash", hash));
                // Runs asynchronously; the result arrives later in processFinish, with modus still
                // at MODUS_REGISTRIERUNG.
                FetchJSONTask task = new FetchJSONTask(getActivity(), params, "createuser/");
                task.delegate = delegate;
                // Jetzt wird processFinish(...) in diesem Fragment aufgerufen!!!
                task.execute();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {
        Log.d(TAG, "processFinish modus: " + modus);

        // A null result is ignored, so the user sees nothing and can press accept again.
        if (output != null) {
            Log.d(TAG, "output: " + output);

            if (modus == MODUS_REGISTRIERUNG) {
                // Success is detected only by this substring; any other reply leaves modus
                // unchanged and shows no message.
                if (output.contains("USERCREATEDOK")) {
                    Util.showMessage(getActivity(), getString(R.string.vielen_dank), getString(R.string
                            .registrierung_erfolgreich));

                    // Jetzt log ich den neuen User (email + password ) ein!
                    modus = MODUS_LOGIN;

                    List<Pair<String,String>> params = new ArrayList<>();
                    // The login endpoint takes the address under the key "user", not "email".
                    params.add(new Pair<String, String>("user", email));
                    params.add(new Pair<String, String>("password", password));

                    FetchJSONTask task = new FetchJSONTask(getActivity(), params, "logincheck/");
                    task.delegate = delegate;
                    task.execute();
                }
            }
            else if (modus == MODUS_LOGIN){
                Log.d(TAG, "modus == MODUS_LOGIN");
                // Any non-null reply in login mode is passed, together with the fragment manager,
                // to Util.parseLoginJson, which takes over what happens next.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Util.parseLoginJson(output, getActivity(), fragmentManager);
            }
        }
    }
}
