/*
 * Shows a customer's brands as a two-column grid of tappable tiles, each cycling through three
 * states: not chosen, liked (green tint with tick) and disliked (red tint with cross).
 * onCreateView reads the arguments and posts one query for the brand list. processFinish parses
 * the JSON answer into Marke objects, and buildView inflates the rows. Each tap advances that
 * tile's state in imagesClicks, redraws it through setOverlay and posts the new value, whose
 * answer returns through the same processFinish. With staff access, every query uses its staff
 * variant and adds the number of the customer selected in Daten.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenLieblingsmarkenBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeineDatenLieblingsmarkenFragment extends Fragment implements AsyncResponse{

    private final String TAG = "MeineDatenMarken";
    private FragmentMeineDatenLieblingsmarkenBinding binding;
    /**
     * Every FetchJSONTask started here reports to this fragment's processFinish, both for the list
     * load and for each tap.
     */
    private final AsyncResponse delegate = this;
    /**
     * Holds the parsed brands and doubles as the "already built" marker in processFinish;
     * onCreateView empties it so a recreated view is filled again.
     */
    private ArrayList<Marke> marken = new ArrayList<Marke>();
    /**
     * Current state per brand tile: 0 not chosen, 1 liked, 2 disliked. addImage seeds it from the
     * server status, and onClick reads and updates it.
     */
    private HashMap<Marke, Integer> imagesClicks = new HashMap<Marke, Integer>();
    private boolean mitarbeiterZugriff = false;
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";

    public MeineDatenLieblingsmarkenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meine_daten_lieblingsmarken,
                container,false);

        // Titel der Actionbar
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        // Uebergebene Argumente verarbeiten
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            // Bundle.getInt yields 0 for a missing key, so without that argument the fragment uses
            // customer access.
            mitarbeiterZugriff = bundle.getInt("mitarbeiter_zugriff") == 1;
            kundennummer = bundle.getString("kundennummer");
            kundenname = bundle.getString("kundenname");
            kundenvorname = bundle.getString("kundenvorname");
        }

        //TODO: Daten aus Cache benutzen

        // Die gespeicherten Marken-Daten vom Server holen; a view made anew (back from the back
        // stack) builds its rows from this answer too:
        marken.clear();
        ArrayList<Pair<String,String>> data = new ArrayList<>();

        if(mitarbeiterZugriff) {
            data.add(new Pair<String, String>("query", "markenmitarbeiter"));
            // The staff query takes the customer number from the customer selected in Daten, not
            // from the bundle value read above.
            data.add(new Pair<String, String>("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
        }
        else {
            data.add(new Pair<String, String>("query", "marken"));
        }
        data.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
        data.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));

        // The request runs asynchronously against "fetchdata/", so the delegate must be set before
        // execute; the brand list arrives later in processFinish.
        FetchJSONTask task = new FetchJSONTask(getActivity(), data, "fetchdata/");
        task.delegate = delegate;
        task.execute();

        // The returned view has no rows yet; buildView adds them once the answer is parsed.
        return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {

        // A screen left before the answer came has no activity any more.
        if(output != null && isAdded()) {
            // Every response lands here, including the server's answers to the selection sent on
            // each tap. Only the first non-empty brand list for this view builds it, so later
            // responses add no rows.
            if((marken == null) || marken.isEmpty()) {

                // parseJson returns an empty list on unparsable output, so marken stays empty and
                // a later non-empty answer can still build the grid.
                marken = parseJson(output);
                buildView();
            }
        }

    }

    /**
     * Builds one item_style row per two brands and gives every tile one shared click listener.
     */
    private void buildView() {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "onClick v: " + v);

                // Welche Marke wurde angeklickt?
                Marke marke = (Marke) v.getTag();

                // Durch die drei Optionen weitersteppen
                int clickIndex = imagesClicks.get(marke);
                // Steps through the cycle: 0 to 1, 1 to 2, and 2 becomes 3, which the check below
                // wraps back to 0.
                clickIndex += 1;

                // Overlay und Hintergrund holen:
                ImageView overlay = (ImageView) v.findViewById(R.id.ivOverlay01);
                // The tapped view is searched for the left-slot id first and then the right-slot
                // id, so one listener serves both columns.
                if (overlay == null)
                    overlay = (ImageView) v.findViewById(R.id.ivOverlay02);

                ImageView hintergrund = (ImageView) v.findViewById(R.id.ivStyle01);
                if (hintergrund == null)
                    hintergrund = (ImageView) v.findViewById(R.id.ivStyle02);

                // Overlay und Hintergrund anpassen:
                if (clickIndex > 2)    // nach einmal durchblättern zurück zu "noch nicht gewählt"
                    clickIndex = 0;

                // The tile is redrawn at once, before the server answers; nothing here reverts it
                // if the request fails.
                setOverlay(hintergrund, overlay, clickIndex);

                // Die gewählte Option (grün/ rot/ keine) an den Server senden:
                ArrayList<Pair<String,String>> data = new ArrayList<>();

                if(mitarbeiterZugriff) {
                    data.add(new Pair<String, String>("query", "markeauswahlmitarbeiter"));
                    data.add(new Pair<String, String>("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
                }
                else {
                    data.add(new Pair<String, String>("query", "markeauswahl"));
                }
                data.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
                data.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
                // Brand id and the new state 0, 1 or 2 are sent as strings; the answer reaches
                // processFinish, which builds nothing more because marken is filled.
                data.add(new Pair<String, String>("marke_id", marke.getMarkenId()+""));
                data.add(new Pair<String, String>("wert", clickIndex+""));

                FetchJSONTask task = new FetchJSONTask(getActivity(), data, "fetchdata/");
                task.delegate = delegate;
                task.execute();

                // Dann wird der Wert, den der User lokal gesetzt hat, wieder für die nächste Runde
                // in imagesClicks gespeichert:
                imagesClicks.put(marke, clickIndex);

            }
        };

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        boolean voll = false;
        int i = 0;

        while(!voll) {

            // Inflated without a parent; the row is attached to llStyles below only if it received
            // a brand.
            View zeile = vi.inflate(R.layout.item_style, null);

            // Trace with three brands: at i=0 slots 0 and 1 are filled and the row is added; at
            // i=1 slot 2 is filled, slot 3 is missing so voll ends the loop, and the row is still
            // added because 2 < 3.
            if((i * 2) < marken.size())
                addImage(zeile, marken.get(i*2), clickListener, R.id.ivStyle01, R.id.tvStyle01, R.id.rlStyle01, R.id.ivOverlay01);
            else
                voll = true;

            // With exactly two brands, i=1 fills nothing, and the check below drops that row since
            // 2 < 2 is false; with no brands, no row is ever added.
            if(((i*2)+1) < marken.size())
                addImage(zeile, marken.get((i*2)+1), clickListener, R.id.ivStyle02, R.id.tvStyle02, R.id.rlStyle02, R.id.ivOverlay02);
            else
                voll = true;

            // A row is kept only if its left slot holds a brand; an unfilled right slot keeps its
            // layout defaults and has no listener.
            if((i * 2) < marken.size())
                binding.llStyles.addView(zeile);

            i++;
        }

    }

    /**
     * Expects a JSON array of objects with marken_id, marke, bild_url and auswahl_status; on a
     * JSONException it returns the brands read before the error.
     */
    private ArrayList<Marke> parseJson(String json) {

        ArrayList<Marke> ergebnis = new ArrayList<Marke>();

        try {
            JSONArray jsons = new JSONArray(json);

            for(int i = 0; i < jsons.length(); i++) {

                JSONObject obj = jsons.getJSONObject(i);

                int markenId = Util.getJsonInt(obj, "marken_id");
                String markenName = Util.getJsonString(obj, "marke");
                String bildUrl = Util.getJsonString(obj, "bild_url");
                int auswahlStatus = Util.getJsonInt(obj, "auswahl_status");

                ergebnis.add(new Marke(markenId, markenName, bildUrl, auswahlStatus));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return ergebnis;
    }

    /**
     * Fills one slot of a row; the four ids choose between the left and right slot views.
     */
    private void addImage(View mainView, Marke marke, View.OnClickListener clickListener,
                          int idIv, int idTv, int idLayout, int idOverlay) {

        ImageView ivStyle = (ImageView) mainView.findViewById(idIv);
        // Picasso loads the brand image asynchronously into the slot's image view.
        Picasso.with(getActivity()).load(marke.getBildUrl()).into(ivStyle);

        TextView tvStyle = (TextView) mainView.findViewById(idTv);
        tvStyle.setText(marke.getMarkenName());

        ImageView ivStyleOverlay = (ImageView) mainView.findViewById(idOverlay);
        setOverlay(ivStyle, ivStyleOverlay, marke.getAuswahlStatus());

        RelativeLayout layStyleOverlay = (RelativeLayout) mainView.findViewById(idLayout);
        layStyleOverlay.setOnClickListener(clickListener);
        // The tag carries the brand so onClick can find its state in imagesClicks.
        layStyleOverlay.setTag(marke);

        // Seeds the tap cycle with the stored status, so the first tap on a liked brand (1) moves
        // it to disliked (2).
        imagesClicks.put(marke, marke.getAuswahlStatus());
    }

    /**
     * Draws one of the three states for both the initial grid and every tap.
     */
    private void setOverlay(ImageView hintergrund, ImageView vordergrund, int auswahlStatus) {

        if(auswahlStatus == 1) {
            hintergrund.setColorFilter(getResources().getColor(R.color.gruen_overlay), PorterDuff.Mode.SRC_ATOP);
            vordergrund.setImageDrawable(getResources().getDrawable(R.drawable.kreis_haken));
        }
        else if(auswahlStatus == 2){
            hintergrund.setColorFilter(getResources().getColor(R.color.rot_overlay), PorterDuff.Mode.SRC_ATOP);
            vordergrund.setImageDrawable(getResources().getDrawable(R.drawable.kreis_kreuz));
        }
        else {
            // Any value other than 1 or 2, including 0, clears the tint and the icon.
            vordergrund.setImageResource(android.R.color.transparent);
            hintergrund.setColorFilter(null);
        }
    }
}
