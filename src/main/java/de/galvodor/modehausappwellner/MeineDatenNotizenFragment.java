/*
 * Shows notes on a customer and lets one be added. onCreateView sets the name and photo, wires the
 * save button and posts a "notizen" list query. processFinish handles every answer and uses modus
 * to tell them apart: after a list answer it draws the notes and switches to SPEICHERN; after a
 * save answer it switches back to LADEN, requests the list again and empties the input field. The
 * customer photo is loaded from an image endpoint with caching turned off.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenNotizenBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeineDatenNotizenFragment extends Fragment implements AsyncResponse {

    private final String TAG = "MeineDatenNotizen";
    private FragmentMeineDatenNotizenBinding binding;
    /**
     * All list and save requests report to processFinish here.
     */
    private AsyncResponse delegate = this;
    /**
     * LADEN means the next answer is treated as the note list; SPEICHERN means it is treated as
     * the reply to a save.
     */
    private final int LADEN = 1;
    private final int SPEICHERN = 2;
    /**
     * Starts in LADEN because onCreateView requests the list first.
     */
    private int modus = LADEN;
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";
    private boolean mitarbeiterZugriff = false;

    public MeineDatenNotizenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meine_daten_notizen,
                container,false);

        // Titel der Actionbar
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        // Uebergebene Argumente verarbeiten
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            mitarbeiterZugriff = bundle.getInt("mitarbeiter_zugriff") == 1;
            kundennummer = bundle.getString("kundennummer");
            kundenname = bundle.getString("kundenname");
            kundenvorname = bundle.getString("kundenvorname");
        }

        //TODO: Daten aus Cache benutzen

        binding.tvName.setText(kundenvorname + " " + kundenname);

        // The stored local image is shown first; the Picasso load below replaces it when it
        // finishes.
        Uri uri = Daten.getImageUri(getActivity());
        binding.ivFoto.setImageURI(uri);

        // Klick-Listener für Speichern-Button
        binding.buttonSpeichern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is sent as typed, including an empty string.
                String notiz = binding.etNotiz.getText().toString();

                ArrayList<Pair<String,String>> data = new ArrayList<>();
                data.add(new Pair<String, String>("query", "notizeintragen"));
                data.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
                data.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
                // Saves use the customer number from the arguments, for staff and customer access
                // alike.
                data.add(new Pair<String, String>("kundennummer", kundennummer));
                data.add(new Pair<String, String>("notiz", notiz));

                // The answer reaches processFinish; with modus at SPEICHERN it triggers a list
                // reload.
                FetchJSONTask task = new FetchJSONTask(getActivity(), data, "fetchdata/");
                task.delegate = delegate;
                task.execute();
            }
        });

        // Liste mit Notzien abrufen:
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        data.add(new Pair<String, String>("query", "notizen"));
        data.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
        data.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
        data.add(new Pair<String, String>("kundennummer", kundennummer));

        FetchJSONTask task = new FetchJSONTask(getActivity(), data, "fetchdata/");
        task.delegate = delegate;
        task.execute();

        // Zugriff geschieht über Mitarbeiter
        if(mitarbeiterZugriff) {

            // Staff access requests the photo of the customer selected in Daten, passing the login
            // uid and hash as query parameters.
            String bildurl = Util.fotoServer("https://app.shop.example/") + "typo3conf/ext/image_include/classes/load_image.php?" +
                    "uid=" + Daten.getUid(getActivity()) + "&hash=" + Daten.getPwHash(getActivity()) +
                    "&kundennummer=" + Daten.getAusgewaehlterKunde().getKundennummer();

            // Ohne Query-Parameter loggen, damit der Passwort-Hash nicht im Log landet
            Log.d(TAG, "Bildlink: " + bildurl.substring(0, bildurl.indexOf('?')));

            // Both network and memory caching are off, so a changed photo is fetched fresh on each
            // visit.
            Picasso.with(getActivity())
                    .load(bildurl)
                    .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(binding.ivFoto);

        }
        // Zugriff geschieht über Kundenlogin
        else {

            // Customer access requests the photo for the customer number stored for this login.
            String bildurl = Util.fotoServer("https://app.shop.example/") + "typo3conf/ext/image_include/classes/load_image.php?" +
                    "uid=" + Daten.getUid(getActivity()) + "&hash=" + Daten.getPwHash(getActivity()) +
                    "&kundennummer=" + Daten.getKundennummer(getActivity());

            // Ohne Query-Parameter loggen, damit der Passwort-Hash nicht im Log landet
            Log.d(TAG, "Bildlink: " + bildurl.substring(0, bildurl.indexOf('?')));

            Picasso.with(getActivity())
                    .load(bildurl)
                    .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(binding.ivFoto);
        }

        return binding.getRoot();
    }

    /**
     * Clears the list first, so a reload replaces the shown notes instead of appending to them.
     */
    private void addElements(ArrayList<Notiz> notizen) {

        binding.llNotizen.removeAllViews();

        for(int i = 0; i < notizen.size(); i++) {

            Notiz n = notizen.get(i);
            addElement(binding.llNotizen, n);
        }

    }

    private void addElement(LinearLayout target, Notiz notiz) {

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to the target layout below.
        View notizView = vi.inflate(R.layout.item_notiz, null);

        TextView tvNotizDatum = (TextView) notizView.findViewById(R.id.tvNotizDatum);
        tvNotizDatum.setText(notiz.getDatum());

        TextView tvNotizText = (TextView) notizView.findViewById(R.id.tvNotizText);
        tvNotizText.setText(notiz.getText());

        ImageView ivBeraterBild = (ImageView) notizView.findViewById(R.id.ivBeraterBild);
        // Without an advisor image URL, no load is started and the image view keeps its layout
        // default.
        if(notiz.getBeraterBildUrl().isEmpty() == false) {
            Picasso.with(getActivity()).load(notiz.getBeraterBildUrl()).into(ivBeraterBild);
        }

        target.addView(notizView);
    }

    @Override
    public void processFinish(String output) {

        // A screen left before the answer came has no activity any more.
        if(!isAdded()) {
            return;
        }
        if(output != null) {
            Log.d(TAG, "output: " + output);

            if(modus == LADEN) {

                ArrayList<Notiz> notizen = parseJson(output);

                // An empty answer skips addElements, so notes already shown stay on screen.
                if(notizen.size() > 0)
                    addElements(notizen);

                Log.d(TAG, "Anzahl Notzien: " + notizen.size());

                // The next answer is expected to be the reply to a save.
                modus = SPEICHERN;

            }
            else {        // Modus SPEICHERN

                // Set before the reload is issued, so its answer is parsed as a note list.
                modus = LADEN;

                // Nach dem Speichern wird jetzt noch mal die Liste der Notizen
                // vom Server geladen:
                ArrayList<Pair<String,String>> data = new ArrayList<>();
                data.add(new Pair<String, String>("query", "notizen"));
                data.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
                data.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
                data.add(new Pair<String, String>("kundennummer", kundennummer));

                FetchJSONTask task = new FetchJSONTask(getActivity(), data, "fetchdata/");
                task.delegate = delegate;
                task.execute();

                // Noch das Textfeld leer machen:
                binding.etNotiz.setText("");
            }
        }
        // A failed list load leaves nothing in flight but saves, whose answers reload the list.
        else if(modus == LADEN) {
            modus = SPEICHERN;
        }

    }

    /**
     * Reads a JSON array of objects with datumde, foto_datei and notiz; on a JSONException it
     * returns the notes read before the error.
     */
    private ArrayList<Notiz> parseJson(String json) {

        ArrayList<Notiz> ergebnis = new ArrayList<Notiz>();

        try {
            JSONArray jsons = new JSONArray(json);

            for(int i = 0; i < jsons.length(); i++) {

                JSONObject obj = jsons.getJSONObject(i);

                String datum = Util.getJsonString(obj, "datumde");
                String beraterBildUrl = Util.getJsonString(obj, "foto_datei");
                String text = Util.getJsonString(obj, "notiz");

                // The Notiz constructor takes date, text, then image URL, which differs from the
                // order the fields are read in.
                ergebnis.add(new Notiz(datum, text, beraterBildUrl));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return ergebnis;
    }
}
