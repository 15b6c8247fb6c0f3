/*
 * Shows a customer's styles as a two-column grid of images and lets the user cycle each style's
 * status, saving every change to the server. onCreateView sends a fetch request whose reply
 * arrives in processFinish, which parses the JSON array into Style objects and builds the rows
 * once. Each cell's tap listener reads the Style from the view tag, advances its status in
 * imagesClicks, repaints the tint and overlay through setOverlay, and sends the new value. With
 * staff access the requests use the staff queries and carry the selected customer's number from
 * Daten.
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

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenPersoenlicherStyleBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own AsyncResponse, so the reply to the initial fetch and the reply to each tap's
 * save both come back to processFinish.
 */
public class MeineDatenPersoenlicherStyleFragment extends Fragment implements AsyncResponse{

    private FragmentMeineDatenPersoenlicherStyleBinding binding;
    private final String TAG = "MeineDatenStyle";
    /**
     * The same object as this; handed to every FetchJSONTask as its callback.
     */
    private final AsyncResponse delegate = this;
    private ArrayList<Style> styles = new ArrayList<>(); //Liste aller Styles
    /**
     * Set when the argument mitarbeiter_zugriff is 1; it switches both the fetch and the save
     * requests to their staff variants.
     */
    private boolean mitarbeiterZugriff = false;
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";
    /**
     * Current status of each shown style: 0 none, 1 green, 2 red. addImage seeds it from the
     * server value and each tap updates it, so the listener always finds an entry.
     */
    private HashMap<Style,Integer> imagesClicks = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_meine_daten_persoenlicher_style, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));
        Bundle b = this.getArguments();
        if (b != null) {
            // getInt returns 0 for a missing key, so a bundle without this key means customer
            // access.
            mitarbeiterZugriff = b.getInt("mitarbeiter_zugriff") == 1;
            kundennummer = b.getString("kundennummer");
            kundenname = b.getString("kundenname");
            kundenvorname = b.getString("kundenvorname");

        }
        // Daten vom Server abrufen; a view made anew (back from the back stack) builds its rows
        // from this answer too
        styles.clear();
        ArrayList<Pair> urlParameter = new ArrayList<>();
        // Staff requests take the customer number from Daten's selected customer, not from the
        // kundennummer argument; uid and hash are appended in both cases.
        if (mitarbeiterZugriff) {
            urlParameter.add(new Pair("query", "stylesmitarbeiter"));
            urlParameter.add(new Pair("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
        } else {
            urlParameter.add(new Pair("query", "styles"));
        }
        urlParameter.add(new Pair("uid", Daten.getUid(getActivity())));
        urlParameter.add(new Pair("hash", Daten.getPwHash(getActivity())));
        FetchJSONTask task = new FetchJSONTask(getActivity(), urlParameter, "fetchdata/");
        task.delegate = delegate;
        // Runs asynchronously, so the view returned below stays empty until processFinish fills
        // llStyles.
        task.execute();
        return binding.getRoot();
    }
    // processFinish wird vom FetchJSONTask mit der Antwort des Servers aufgerufen.
    // Die Daten werden geparsed und der View wird erzeugt.
    @Override
    public void processFinish(String output) {
        // If there is no response, nothing is built and the list stays empty. Only the first
        // non-empty style list for this view builds it, so the replies to a tap add no rows.
        // A screen left before the answer came has no activity any more.
        if (output != null && isAdded() && (styles == null || styles.isEmpty())) {
            // Storing the list in the field makes later replies fail the isEmpty check.
            styles = parseJson(output);
            buildView(); //Darstellung der Bilder inkl. Status
        }
    }

    private void buildView() {

        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick v: "+v);
                Style style = (Style) v.getTag();
                Integer statusId = imagesClicks.get(style);
                statusId++;
                ImageView ivOverlay = v.findViewById(R.id.ivOverlay01);
                // v is the tapped cell. The left-cell ids are tried first and the right-cell ids
                // otherwise, so one listener serves both columns.
                if (ivOverlay == null) {
                    ivOverlay = v.findViewById(R.id.ivOverlay02);
                }
                ImageView ivStyle = v.findViewById(R.id.ivStyle01);
                if (ivStyle == null) {
                    ivStyle = v.findViewById(R.id.ivStyle02);
                }
                // Cycles 0 → 1 → 2 → 0. For example, a red style (2) becomes 3 above, wraps to 0
                // here, and loses its tint.
                if (statusId > 2) {
                    statusId = 0;
                }
                setOverlay(ivStyle,ivOverlay, statusId);
                // Auswahl an den Server senden
                ArrayList<Pair> urlParameter = new ArrayList<>();
                if (mitarbeiterZugriff) {
                    urlParameter.add(new Pair("query", "styleauswahlmitarbeiter"));
                    urlParameter.add(new Pair("kundennummer", Daten.getAusgewaehlterKunde().getKundennummer()));
                } else {
                    urlParameter.add(new Pair("query", "styleauswahl"));
                }
                urlParameter.add(new Pair("uid", Daten.getUid(getActivity())));
                urlParameter.add(new Pair("hash", Daten.getPwHash(getActivity())));
                urlParameter.add(new Pair("style_id", ""+style.getStyleId()));
                urlParameter.add(new Pair("wert", ""+statusId));
                FetchJSONTask task = new FetchJSONTask(getActivity(), urlParameter, "fetchdata/");
                task.delegate = delegate;
                task.execute();
                // The reply to this request also reaches processFinish but builds nothing, because
                // styles is already filled.
                imagesClicks.put(style, statusId);
            }
        };
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean voll = false;
        int zaehler_zeilen = 0;
        // Je Zeile werden zwei Styles nebeneinander dargestellt
        while (!voll) {
            View zeile = inflater.inflate(R.layout.item_style, null);
            if ((zaehler_zeilen*2) < styles.size()) {
                addImage(zeile, styles.get((zaehler_zeilen*2)), ocl, R.id.ivStyle01, R.id.tvStyle01, R.id.rlStyle01, R.id.ivOverlay01);
            } else {
                voll = true;
            }
            if (((zaehler_zeilen*2)+1) < styles.size()) {
                addImage(zeile, styles.get((zaehler_zeilen*2)+1), ocl, R.id.ivStyle02, R.id.tvStyle02, R.id.rlStyle02, R.id.ivOverlay02);
            } else {
                voll = true;
            }
            // Skips a row whose left cell is empty, which includes the only row when there are no
            // styles.
            if ((zaehler_zeilen*2) < styles.size()) {
                binding.llStyles.addView(zeile);
            }
            zaehler_zeilen++;
        }
    }

    private ArrayList<Style> parseJson(String output) {
        // A local list that shadows the field; the caller assigns it.
        ArrayList<Style> styles = new ArrayList<>();
        try {
            // On a JSONException the styles parsed before the bad entry are returned, which may be
            // none.
            JSONArray jsons = new JSONArray(output);
            for (int i=0; i<jsons.length(); i++) {
                JSONObject obj = jsons.getJSONObject(i);
                int styleId = Util.getJsonInt(obj, "styles_id");
                String styleName = Util.getJsonString(obj, "style");
                String bildUrl = Util.getJsonString(obj, "bild_url");
                int auswahlStatus = Util.getJsonInt(obj, "auswahl_status");
                styles.add(new Style(styleId, styleName, bildUrl, auswahlStatus));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return styles;
    }

    private void addImage(View infalted_layout, Style style, View.OnClickListener ocl, int ivStyleId, int tvStyleId, int rlStyleId, int ivOverlayId) {
        ImageView iv = infalted_layout.findViewById(ivStyleId);
        // Picasso loads the image in the background into the left or right cell's view.
        Picasso.with(getActivity()).load(style.getBildUrl()).into(iv);
        ((TextView) infalted_layout.findViewById(tvStyleId)).setText(style.getStyleName());
        ImageView ivOverlay = infalted_layout.findViewById(ivOverlayId);
        int status = style.getAuswahlStatus();
        setOverlay(iv,ivOverlay,status);
        // Listener und Tag zuweisen
        RelativeLayout rl = infalted_layout.findViewById(rlStyleId);
        rl.setOnClickListener(ocl);
        rl.setTag(style);
        // Resets the tap counter to the server status whenever the view is built.
        imagesClicks.put(style, style.getAuswahlStatus());
    }

    private void setOverlay(ImageView imageView, ImageView ivOverlay, int status) {
        // Status 1 tints green with the kreis_haken overlay and status 2 tints red with
        // kreis_kreuz. SRC_ATOP paints the colour only over the image's opaque pixels.
        if (status == 1) {//grün
            imageView.setColorFilter(getResources().getColor(R.color.gruen_overlay), PorterDuff.Mode.SRC_ATOP);
            ivOverlay.setImageDrawable(getResources().getDrawable(R.drawable.kreis_haken));
        } else if (status == 2) {
            imageView.setColorFilter(getResources().getColor(R.color.rot_overlay), PorterDuff.Mode.SRC_ATOP);
            ivOverlay.setImageDrawable(getResources().getDrawable(R.drawable.kreis_kreuz));
        } else {
            // Any other status, including 0, removes both the overlay image and the tint.
            ivOverlay.setImageResource(android.R.color.transparent);
            imageView.setColorFilter(null);
        }
    }
}
