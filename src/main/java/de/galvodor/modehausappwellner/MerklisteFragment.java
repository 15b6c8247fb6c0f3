/*
 * Shows the user's wish list of marked campaigns, grouped under one header per campaign type,
 * inside the start-screen layout with the slider and dashboard hidden. Each onResume posts a
 * campaign request (sending locally redeemed vouchers along) and processFinish then runs twice:
 * the first answer is parsed and stored in the local database and triggers a customer-data
 * request, and the second updates the stored customer data and the e-mail notice. The field modus
 * records which of the two answers is due. After each answer the list is rebuilt from the
 * database, and a campaign passed in the fragment arguments is opened once.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentStartBinding;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own AsyncResponse, so the answers of the fetch tasks it starts come back to
 * processFinish on this instance.
 */
public class MerklisteFragment extends Fragment implements AsyncResponse {
    private final String TAG = "StartFragment";
    /**
     * Handed to every FetchJSONTask and to Util.setKampagneGeoeffnet as the callback target; it
     * always points at this fragment.
     */
    private AsyncResponse delegate = this;
    private final int MODUS_KAMPAGNEN_LADEN = 1;
    private final int MODUS_KUNDENDATEN_LADEN = 2;
    private final int MODUS_OEFFNUNG = 3;
    /**
     * Tells processFinish which request the next answer belongs to: campaigns (1), then customer
     * data (2), then MODUS_OEFFNUNG (3), after which answers only rebuild the list. onResume
     * resets it to 1.
     */
    private int modus = MODUS_KAMPAGNEN_LADEN;
    private final Fragment frag = this;
    private FragmentStartBinding binding;
    /**
     * Filled in onCreateView and compared with each campaign's offered resolutions in addElement
     * to pick the image size.
     */
    private int imageWidth;
    private final int REQUEST_FILIALAUSWAHL = 98765;
    /**
     * Set of campaign ids held as strings, reloaded at the start of every addElements run;
     * addElement reads it, so it must not run before addElements has loaded it.
     */
    private Set<String>  merkliste;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.merkliste));
        imageWidth = Util.getImageWidth(getActivity());
        // The shared start layout also holds the slider and dashboard; the wish list hides both
        // and uses only the list container and greeting.
        binding.viewFlipper.setVisibility(View.GONE);
        binding.ivDashboard.setVisibility(View.GONE);
        binding.tvHalloName.setText(getString(R.string.hallo)+" "+Daten.getVorname(getActivity())+" "+Daten.getNachname(getActivity()));
        // A stored value of 0 means the address is unconfirmed and the notice is shown; any other
        // value hides it. processFinish repeats this check after fresh customer data arrives.
        if(Daten.getIntVar(getActivity(), "email_bestaetigt")==0){
            binding.tvEmailNichtBestaetigt.setVisibility(View.VISIBLE);
        }
        else{
            binding.tvEmailNichtBestaetigt.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * Rebuilds the whole list from the local database: it walks the campaign types in the stored
     * order and adds a header section only for types with at least one marked campaign. Inside a
     * section only the marked campaigns of that type are added.
     */
    private void addElements() {
        merkliste = Daten.getMerkliste(getActivity());
        DBHandler db = new DBHandler(getActivity());
        // Clearing first matters because this runs after every answer and after every heart click;
        // without it the sections would pile up twice or more.
        binding.llStart.removeAllViews();
        for(int kampagnenTyp : db.getKampagnenTypenReihenfolge()){
            ArrayList<Kampagne> kampagnen = db.getKampagnenByTyp(kampagnenTyp);
            boolean vorhanden = false;
            for (int i = 0; i < kampagnen.size(); i++) {
                Kampagne k = kampagnen.get(i);
                // Ids are stored as strings, so the int id is turned into its decimal text before
                // the lookup, e.g. 42 becomes "42".
                if(merkliste.contains(""+k.getKampagnen_id())){
                    vorhanden = true;
                }
            }
            if(!kampagnen.isEmpty() && vorhanden){
                View kopf = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_start_kopf,null);
                final LinearLayout llKampagnen = (LinearLayout)kopf.findViewById(R.id.llKampagnen);
                TextView tvKampagneTitel = (TextView)kopf.findViewById(R.id.tvKampagneTitel);

                tvKampagneTitel.setText(Daten.getKampagnenNameZuId(kampagnenTyp, getActivity()));


                TextView tvMehr = (TextView)kopf.findViewById(R.id.tvMehr);
                // Second pass over the same type list: only campaigns found in the wish list get
                // an entry, so a type with five campaigns and two marked shows two rows.
                for (int i = 0; i < kampagnen.size(); i++) {
                    Kampagne k = kampagnen.get(i);
                    if(merkliste.contains(""+k.getKampagnen_id())){
                        addElement(llKampagnen, k);
                    }
                }
                // The header is added only after its entries are filled, so an empty section never
                // appears.
                binding.llStart.addView(kopf);
            }
        }
        // Each rebuild opens its own DBHandler and closes it here once all types are processed.
        db.close();
    }

    /**
     * Inflates one campaign row into the given section: tag chips, the heart toggle, title, teaser
     * and picture, plus a click handler that opens the campaign's detail screen by type.
     */
    private void addElement(final LinearLayout layout, final Kampagne kampagne){
        View eintrag = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_start,null);
        TextView tvTyp = (TextView)eintrag.findViewById(R.id.tvKampagnenTyp);
        LinearLayout llTags = (LinearLayout)eintrag.findViewById(R.id.llTags);
        String tags = kampagne.getTags();
        if(!tags.isEmpty()){
            // Tags come as one semicolon-separated string; each part loses every '#' and is
            // upper-cased, so "#sale;#neu" yields the chips "SALE" and "NEU".
            String[] tagsAr = tags.split(";");
            for (String t: tagsAr) {
                t=t.replaceAll("#", "");
                t=t.toUpperCase();
                TextView tv = new TextView(getActivity());
                tv.setText(t);
                tv.setPadding(16,4,16,4);
                tv.setBackground(getResources().getDrawable(R.drawable.border));
                llTags.addView(tv);
            }
        }
        final int kampagneId = kampagne.getKampagnen_id();
        final ImageView ivHerz = (ImageView)eintrag.findViewById(R.id.ivHerz);
        // A filled heart (ic_like_negativ) marks a campaign already on the list; on this screen
        // that holds for every row addElements adds.
        if(merkliste.contains(""+kampagneId)){
            ivHerz.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_negativ));
        }
        else{
            ivHerz.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
        }
        ivHerz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMerkliste returns whether the id is on the list after the toggle, and the
                // icon follows that result.
                boolean derin = Daten.toggleMerkliste(getActivity(), kampagneId);
                ImageView iv = (ImageView)v;
                if(derin){
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_negativ));
                }
                else{
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                }
                // The full rebuild is what removes an un-marked campaign from the screen, together
                // with its section once that section has no marked entries left.
                addElements();
            }
        });
        tvTyp.setText(kampagne.getTitel());
        TextView tvKampagnenTeaser = (TextView)eintrag.findViewById(R.id.tvKampagnenTeaser);
        // Campaigns named exactly "Bonusscheck" show a formatted teaser with their bonus amount;
        // all others use their stored teaser text.
        if(kampagne.getKampagnen_name().equals("Bonusscheck")){
            tvKampagnenTeaser.setText(getString(R.string.bonusscheck_teaser, kampagne.getBonusbetrag()));
        }
        else{
            tvKampagnenTeaser.setText(kampagne.getTeasertext());
        }

        ImageView ivKampagnenBild = (ImageView)eintrag.findViewById(R.id.ivKampagnenBild);
        String aufloesung;
        // If the device width is among the offered resolutions it is used as is; otherwise the
        // last listed entry is taken. With offers "480","720","1080", a width of 720 gives "720"
        // and a width of 600 gives "1080".
        if(kampagne.getAufloesungen().contains(""+imageWidth)){
            aufloesung = imageWidth+"";
        }
        else{
            aufloesung = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size()-1);
        }
        // The picture address is plain concatenation of path, title image name, resolution and
        // file type, so each stored part must already carry its own separators.
        String bildPfadAufloesung = kampagne.getBild_pfad()+kampagne.getTitel_bild()+aufloesung+kampagne.getBild_typ();
        Picasso.with(getActivity()).load(bildPfadAufloesung).into(ivKampagnenBild);
       LinearLayout llEintrag = (LinearLayout)eintrag.findViewById(R.id.llEintrag);
        // Opens the campaign by its type: 2 invitation, 3 voucher, 4 news, 5 bonus check and 6
        // magazine. Any other type opens nothing and only logs the click.
        llEintrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kampagne k = (Kampagne)v.getTag();
                DBHandler db = new DBHandler(getActivity());
                Fragment frag = null;
                Bundle b = new Bundle();
                b.putInt("kampagne_id", k.getKampagnen_id());
                if(k.getKampagnen_typ()==2) {
                    ArrayList<Kampagne> kampagnen = db.getKampagnenByTyp(2);
                    frag = new KampagneEinladungDetailFragment();
                    frag.setArguments(b);
                } else if (k.getKampagnen_typ() == 3) {
                    db.getKampagnenByTyp(3);
                    frag = new KampagneGutscheinDetailFragment();
                    frag.setArguments(b);
                } else if (k.getKampagnen_typ() == 4) {
                    db.getKampagnenByTyp(4);
                    // A news campaign with a link is first reported as opened and then shown in
                    // the in-app web view; without a link the news detail screen is used.
                    if(!k.getNewsLink().isEmpty()) {
                        // This fragment is passed as the delegate, so any answer this call
                        // delivers arrives in processFinish and is handled according to the
                        // current modus.
                        Util.setKampagneGeoeffnet(getActivity(), k.getKampagnen_id(), delegate);
                        frag = new WebViewFragment();
                        b.putString("url", k.getNewsLink());
                        frag.setArguments(b);
                    }
                    else {
                        frag = new KampagneNewsDetailFragment();
                        frag.setArguments(b);
                    }
                } else if (k.getKampagnen_typ() == 5) {
                    ArrayList<Kampagne> kampagnen = db.getKampagnenByTyp(5);
                    frag = new KampagneBonusscheckDetailFragment();
                    frag.setArguments(b);
                } else if (k.getKampagnen_typ() == 6) {
                    db.getKampagnenByTyp(6);
                    // A magazine link is opened by an external ACTION_VIEW intent instead of a
                    // fragment, so frag stays null and no transaction follows. Without a link
                    // nothing opens.
                    if(!k.getMagazinLink().isEmpty()) {
                        Util.setKampagneGeoeffnet(getActivity(), k.getKampagnen_id(), delegate);
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(k.getMagazinLink()));
                        startActivity(intent);
                    }
                }
                db.close();
                // Replacing the container and adding the step to the back stack lets the back
                // button return to the wish list.
                if(null != frag) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, frag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                Log.d(TAG, "Klick: "+k.getTitel());
            }
        });
        eintrag.setTag(kampagne);
        layout.addView(eintrag);
    }

    @Override
    public void processFinish(String result) {
        // A screen left before the answer came has no activity any more; onResume asks anew.
        if (!isAdded()) return;
        // A null answer skips the mode handling but still falls through to the list rebuild and
        // argument handling below, which then work from the database contents alone.
        if(null != result) {
            if(modus==MODUS_KAMPAGNEN_LADEN) {
                Log.d(TAG, "output:" + result);
                ArrayList<Kampagne> kampagnen = parseJson(result);
                // The parsed campaigns are stored before the list is rebuilt, so the rebuild at
                // the end of this call already shows them.
                kampagnenSpeichern(kampagnen);
                // Switched before the customer request starts, so its answer is taken as customer
                // data when it comes back.
                modus = MODUS_KUNDENDATEN_LADEN;
                ArrayList<Pair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new Pair("query", "kunde"));
                nameValuePairs.add(new Pair("uid", Daten.getUid(getActivity())));
                nameValuePairs.add(new Pair("hash", Daten.getPwHash(getActivity())));
                FetchJSONTask fetchJSONTask =
                        new FetchJSONTask(getActivity(), nameValuePairs, "fetchdata/", false);
                fetchJSONTask.delegate = delegate;
                fetchJSONTask.execute();
            }
            else if(modus==MODUS_KUNDENDATEN_LADEN){
                Log.d(TAG, "Kundendaten: "+result);
                // Stores the customer fields and then re-checks the e-mail flag, since the answer
                // can change the confirmation state shown since onCreateView.
                Util.parseKundenJson(result, getActivity());
                if(Daten.getIntVar(getActivity(), "email_bestaetigt")==0){
                    binding.tvEmailNichtBestaetigt.setVisibility(View.VISIBLE);
                }
                else{
                    binding.tvEmailNichtBestaetigt.setVisibility(View.GONE);
                }
                // After this, further answers (for example from Util.setKampagneGeoeffnet) change
                // no stored data and only rebuild the list and check the arguments.
                modus = MODUS_OEFFNUNG;
            }
        }
        // Runs after every answer, so one resume rebuilds the list at least twice: after the
        // campaigns and again after the customer data.
        addElements();
        Bundle b = getArguments();
        if (null != b) {
            int kampagneId = b.getInt("kampagne_id");
            int kampagneTyp = b.getInt("kampagne_typ");
            Log.d(TAG, "kampagneId: "+kampagneId);
            Log.d(TAG, "kampagneTyp: "+kampagneTyp);
            // Clearing keeps the Bundle itself, and a missing key reads back as 0 from getInt;
            // later answers therefore skip the navigation, so the passed campaign opens only once.
            getArguments().clear();
            Fragment frag = null;
            // Both id and type must be set; type 4 always opens the news detail here, whether or
            // not the campaign has a link.
            if (kampagneId != 0 && kampagneTyp != 0) {
                if (kampagneTyp == 2) {
                    frag = new KampagneEinladungDetailFragment();
                } else if (kampagneTyp == 3) {
                    frag = new KampagneGutscheinDetailFragment();
                } else if (kampagneTyp == 4) {
                    frag = new KampagneNewsDetailFragment();
                } else if (kampagneTyp == 5) {
                    frag = new KampagneBonusscheckDetailFragment();
                } else if (kampagneTyp == 6) {
                    // Only the magazine case needs the stored campaign, to read its link for an
                    // external ACTION_VIEW intent; that case leaves frag null, so the error log
                    // below is also written for it.
                    DBHandler db = new DBHandler(getActivity());
                    Kampagne k = db.getKampagneById(kampagneId);
                    db.close();
                    if(!k.getMagazinLink().isEmpty()) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(k.getMagazinLink()));
                        startActivity(intent);
                    }
                }
                // The detail screen receives just the campaign id in a fresh Bundle and is pushed
                // on the back stack like a click from the list.
                if (null != frag) {
                    Log.d(TAG, "null != frag");
                    Bundle b2 = new Bundle();
                    b2.putInt("kampagne_id", kampagneId);
                    Log.d(TAG, "b.getInt(kampagne_id): "+b2.getInt("kampagne_id"));
                    frag.setArguments(b2);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, frag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                else{
                    Log.e(TAG, "frag == null!");
                }
            }
        }
        else{
            Log.d(TAG, "Bundle ist null!");
        }
    }

    /**
     * Turns a JSON array of campaign objects into Kampagne instances, reading each field through
     * the Util helpers and passing them to the constructor in its fixed order.
     */
    ArrayList<Kampagne> parseJson(String result){
        ArrayList<Kampagne> kampagnen = new ArrayList<>();
        try {
            // If the text is not a JSON array, or an element fails to parse, the catch below ends
            // the loop and the campaigns built so far are returned, which may be none.
            JSONArray root = new JSONArray(result);
            for (int i = 0; i < root.length(); i++) {
                JSONObject jsonObj = root.getJSONObject(i);
                String kampagnen_name = Util.getJsonString(jsonObj, "kampagnen_name");
                int kampagnen_id = Util.getJsonInt(jsonObj, "kampagnen_id");
                int kampagnen_typ = Util.getJsonInt(jsonObj, "kampagnen_typ");
                String gueltig_von = Util.getJsonString(jsonObj, "gueltig_von");
                String always_on_top = Util.getJsonString(jsonObj, "always_on_top");
                String gueltig_bis = Util.getJsonString(jsonObj, "gueltig_bis");
                String bild_pfad = Util.getJsonString(jsonObj, "bild_pfad");
                String bild_typ = Util.getJsonString(jsonObj, "bild_typ");
                String bild_aufloesungen = Util.getJsonString(jsonObj, "bild_aufloesungen");
                String titel_bild = Util.getJsonString(jsonObj, "titel_bild");
                String titel_slider = Util.getJsonString(jsonObj, "titel_slider");
                String titel = Util.getJsonString(jsonObj, "titel");
                String teasertext = Util.getJsonString(jsonObj, "teasertext");
                String beschreibung = Util.getJsonString(jsonObj, "beschreibung");
                String puschnotice = Util.getJsonString(jsonObj, "puschnotice");
                int butonfunktion_einladungen_id = Util.getJsonInt(jsonObj, "butonfunktion_einladungen_id");
                String einladung_datum_veranstaltung = Util.getJsonString(jsonObj, "einladung_datum_veranstaltung");
                String einladung_link = Util.getJsonString(jsonObj, "einladung_link");
                int gutschein_block_id = Util.getJsonInt(jsonObj, "gutschein_block_id");
                int gutschein_automatikkampagne_id = Util.getJsonInt(jsonObj, "gutschein_automatikkampagne_id");
                int bonusscheck_block_id = Util.getJsonInt(jsonObj, "bonusscheck_block_id");
                int bonus_bestätigungupload_id = Util.getJsonInt(jsonObj, "bonus_bestätigungupload_id");
                String news_titel = Util.getJsonString(jsonObj, "news_titel");
                String news1_bild = Util.getJsonString(jsonObj, "news1_bild");
                String news1_text = Util.getJsonString(jsonObj, "news1_text");
                String news2_bild = Util.getJsonString(jsonObj, "news2_bild");
                String news3_bild = Util.getJsonString(jsonObj, "news3_bild");
                String news4_bild = Util.getJsonString(jsonObj, "news4_bild");
                String news5_bild = Util.getJsonString(jsonObj, "news5_bild");
                String news6_bild = Util.getJsonString(jsonObj, "news6_bild");
                String news6_text = Util.getJsonString(jsonObj, "news6_text");
                String kampagne_datenschutz = Util.getJsonString(jsonObj, "kampagne_datenschutz");
                String kampagne_versendet = Util.getJsonString(jsonObj, "kampagne_versendet");
                String magazin_link = Util.getJsonString(jsonObj, "magazin_link");
                String news_link = Util.getJsonString(jsonObj, "news_link");
                String kampagnencol = Util.getJsonString(jsonObj, "kampagnencol");
                String datum = Util.getJsonString(jsonObj, "datum");
                String bonusscheckcode = Util.getJsonString(jsonObj, "bonusscheckcode");
                String bonusscheck_umsatz = Util.getJsonString(jsonObj, "bonusscheck_umsatz");
                String bonusscheck_zeit_von = Util.getJsonString(jsonObj, "bonusscheck_zeit_von");
                String bonusscheck_zeit_bis = Util.getJsonString(jsonObj, "bonusscheck_zeit_bis");
                String bonusbetrag = Util.getJsonString(jsonObj, "bonusbetrag");
                String gutscheincode = Util.getJsonString(jsonObj, "gutscheincode");
                String eingeloest = Util.getJsonString(jsonObj, "eingeloest");
                String tags = Util.getJsonString(jsonObj, "tags");
                int einladung_dauer = Util.getJsonInt(jsonObj, "einladung_dauer");
                String created_at = Util.getJsonString(jsonObj, "created_at");
                Kampagne k = new Kampagne(kampagnen_name, kampagnen_id, kampagnen_typ, gueltig_von, always_on_top,
                    gueltig_bis,
                    bild_pfad ,
                    bild_typ,
                    bild_aufloesungen,
                    titel_bild ,
                    titel_slider ,
                    titel ,
                    teasertext ,
                    beschreibung ,
                    puschnotice,
                    butonfunktion_einladungen_id,
                    einladung_datum_veranstaltung,
                    einladung_link,
                    gutschein_block_id,
                    gutschein_automatikkampagne_id,
                    bonusscheck_block_id,
                    bonus_bestätigungupload_id,
                    news_titel,
                    news1_bild,
                    news1_text,
                    news2_bild,
                    news3_bild,
                    news4_bild,
                    news5_bild,
                    news6_bild,
                    news6_text,
                    kampagne_datenschutz,
                    kampagne_versendet,
                    kampagnencol,
                    magazin_link,
                    news_link,
                    datum,
                    bonusscheckcode,
                    bonusscheck_umsatz,
                    bonusscheck_zeit_von,
                    bonusscheck_zeit_bis,
                    bonusbetrag,
                    gutscheincode,
                    eingeloest,
                    tags,
                    einladung_dauer,
                    created_at
                    );
                kampagnen.add(k);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kampagnen;
    }

    /**
     * Hands the parsed campaigns to the database in one call on a short-lived DBHandler.
     */
    public void kampagnenSpeichern(ArrayList<Kampagne> kampagnen){
        DBHandler db = new DBHandler(getActivity());
        db.kampagnenSpeichern(kampagnen);
        db.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Every return to the screen starts the request chain anew, so the first answer is again
        // read as the campaign list.
        modus = MODUS_KAMPAGNEN_LADEN;
        DBHandler db = new DBHandler(getActivity());
        // Redeemed vouchers from the database are collected so they can be reported to the server
        // with the campaign request.
        ArrayList<Kampagne> kampagnenEingeloest = db.getKampagnenEingeloest();
        db.close();
        // Each entry holds voucher code, redeemed state, voucher block id and the customer number,
        // e.g. two redeemed vouchers give an array of two such objects.
        JSONArray jsonEingeloest = new JSONArray();
        for (int i = 0; i < kampagnenEingeloest.size(); i++) {
            Kampagne k = kampagnenEingeloest.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gutscheincode",k.getGutscheinCode());
                jsonObject.put("eingeloest",k.getEingeloest());
                jsonObject.put("gutschein_block_id",k.getGutschein_block_id());
                jsonObject.put("kundennummer",Daten.getKundennummer(getActivity()));
                jsonEingeloest.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "JSON: "+jsonEingeloest.toString());
        ArrayList<Pair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new Pair("query", "kampagnen"));
        nameValuePairs.add(new Pair("uid", Daten.getUid(getActivity())));
        nameValuePairs.add(new Pair("hash", Daten.getPwHash(getActivity())));
        String tags = Daten.getStringVar(getActivity(), "TAGS");
        // The stored TAGS value is sent only when it is non-empty, and the redeemed list only when
        // it has at least one entry.
        if(!tags.isEmpty()) {
            nameValuePairs.add(new Pair("tags", tags));
        }
        if(jsonEingeloest.length()>0){
            nameValuePairs.add(new Pair("eingeloest", jsonEingeloest.toString()));
            Log.d(TAG, "Sending eingeloest: "+jsonEingeloest.toString());
        }
        // This request leaves out the extra false argument given to the customer request; its
        // answer comes back to processFinish while modus is still 1.
        FetchJSONTask fetchJSONTask =
                new FetchJSONTask(getActivity(), nameValuePairs, "fetchdata/");
        fetchJSONTask.delegate = delegate;
        fetchJSONTask.execute();
    }
}
