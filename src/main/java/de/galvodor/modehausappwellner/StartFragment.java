/*
 * Android start screen that shows a rotating header image strip, a greeting, an e-mail
 * confirmation banner, the customer's home branch and campaign lists grouped by type, and sends
 * taps on them to list, detail or web view fragments. Loading runs as a chain of FetchJSONTask
 * requests whose replies all come back to processFinish. onResume or passData asks for campaigns;
 * the campaign reply is stored in the local database and starts the customer request; the customer
 * reply may start the home branch request. Every reply ends with addElements rebuilding the
 * campaign lists from the database, followed by a one-time jump to a campaign named in the
 * fragment arguments. Header image URLs are shared through the static Daten.headerImages and are
 * requested only while it is null.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentStartBinding;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncResponse so every FetchJSONTask started here reports to processFinish, and
 * DialogCallback so passData can trigger a reload.
 */
public class StartFragment extends Fragment implements AsyncResponse, DialogCallback {

    private final String TAG = "StartFragment";
    private FragmentStartBinding binding;
    /**
     * Holds this so the anonymous click listeners can hand the fragment to FetchJSONTask, where a
     * bare this would mean the listener.
     */
    private final AsyncResponse delegate = this;
    private final int MODUS_KAMPAGNEN_LADEN = 1;
    private final int MODUS_KUNDENDATEN_LADEN = 2;
    private final int MODUS_OEFFNUNG = 3;
    /**
     * Step of the load chain last started: onResume and passData reset it to the campaign step,
     * and processFinish advances it after the campaign and customer replies.
     */
    private int modus = MODUS_KAMPAGNEN_LADEN;
    private final Fragment frag = this;
    /**
     * Campaign ids on the saved list, held as strings; addElements reloads it before building any
     * card, so addElement sees the current state.
     */
    private Set<String> merkliste;
    /**
     * Pixel width computed once per view creation; addElement matches it against each campaign's
     * listed image resolutions.
     */
    private int imageWidth;
    /**
     * Request code passed with setTargetFragment for the branch selection dialog.
     */
    private final int REQUEST_FILIALAUSWAHL = 98765;

    public StartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start, container, false);
        View rootView = binding.getRoot();

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.startseite));
        imageWidth = Util.getImageWidth(getActivity());

        // Reuses header URLs cached by an earlier dashboard reply; on a first start the cache is
        // still null, and the strip stays hidden until processFinish fills it.
        if (Daten.headerImages != null && !Daten.headerImages.isEmpty()) {
            // ivDashboard is hidden in both branches, so only the flipper ever shows header
            // images.
            binding.ivDashboard.setVisibility(View.GONE);
            binding.viewFlipper.setVisibility(View.VISIBLE);


            for (String s : Daten.headerImages) {
                Log.d(TAG, "image onCreateView: " + s);
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Picasso loads each image asynchronously, so the flipper gets all its pages at
                // once and they fill in as downloads finish.
                Picasso.with(getActivity()).load(s).into(image);
                binding.viewFlipper.addView(image);
            }

            binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
            binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);
            binding.viewFlipper.startFlipping();
        } else {
            binding.ivDashboard.setVisibility(View.GONE);
            binding.viewFlipper.setVisibility(View.GONE);
        }

        // Greets by first and last name unless the stored customer number equals the literal
        // compared here; in that case the greeting and the fashion info text are both hidden.
        if (!Daten.getKundennummer(getActivity()).equals("0000000"))
            binding.tvHalloName.setText(getString(R.string.hallo) + " " + Daten.getVorname(getActivity()) + " " + Daten.getNachname(getActivity()));
        else {
            binding.tvHalloName.setVisibility(View.GONE);
            binding.tvFashionInfos.setVisibility(View.GONE);
        }

        // The banner shows while the stored confirmation flag is 0; a tap asks the server to
        // resend the mail, and processFinish recognises the reply by CONFIRMATIONLINKSENT and
        // shows a message.
        if (Daten.getIntVar(getActivity(), "email_bestaetigt") == 0) {
            binding.tvEmailNichtBestaetigt.setVisibility(View.VISIBLE);
            binding.tvEmailNichtBestaetigt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<Pair> data = new ArrayList<Pair>();
                    data.add(new Pair("query", "bestaetigungsmail"));
                    data.add(new Pair("uid", Daten.getUid(getActivity())));
                    data.add(new Pair("hash", Daten.getPwHash(getActivity())));

                    FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/", false);
                    fetchJSONTask.delegate = delegate;
                    fetchJSONTask.execute();

                }
            });
        } else {
            binding.tvEmailNichtBestaetigt.setVisibility(View.GONE);
        }

        // Die Filialauswahl wird gezeigt, solange sie nicht beantwortet ist
        if (Daten.getStringVar(getActivity(), "filialen_abgefragt").isEmpty()) {
            FilialAuswahlDialogFragment filialAuswahl = new FilialAuswahlDialogFragment();
            // Registers this fragment as the dialog's target, tagged with REQUEST_FILIALAUSWAHL,
            // before showing it on the activity's fragment manager.
            filialAuswahl.setTargetFragment(this, REQUEST_FILIALAUSWAHL);
            filialAuswahl.show(getActivity().getSupportFragmentManager(), "filialAuswahl");
        }

        return rootView;
    }


    /**
     * Rebuilds the whole campaign area from the local database: it walks the campaign types in the
     * order DBHandler returns and adds one header block per type that has campaigns, so types
     * without rows leave no empty heading. Needs binding from onCreateView and reloads merkliste
     * first because addElement reads it for every card.
     */
    private void addElements() {
        merkliste = Daten.getMerkliste(getActivity());

        DBHandler dbHandler = new DBHandler(getActivity());
        // Clearing first stops the repeated calls from processFinish from stacking duplicate
        // blocks.
        binding.llStart.removeAllViews();

        ArrayList<Integer> typenReihenfolge = dbHandler.getKampagnenTypenReihenfolge();
        for (int kampagnenTyp : typenReihenfolge) {
            ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(kampagnenTyp);
            if (!kampagnen.isEmpty()) {

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent; the finished block is attached to llStart once its
                // cards are added.
                View container = inflater.inflate(R.layout.item_start_kopf, null);
                LinearLayout llKampagnen = container.findViewById(R.id.llKampagnen);

                TextView tvKampagneTitel = container.findViewById(R.id.tvKampagneTitel);
                tvKampagneTitel.setText(Daten.getKampagnenNameZuId(kampagnenTyp, getActivity()));

                TextView tvMehr = container.findViewById(R.id.tvMehr);
                // The type is kept as the view tag so the listener reads which block's link was
                // tapped.
                tvMehr.setTag(kampagnenTyp);
                tvMehr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int typ = (int) view.getTag();

                        Fragment frag = null;

                        // Types 2, 3, 5 and 6 each open their own list; 4, 7 and 8 share the news
                        // list; any other type leaves frag null and the tap does nothing.
                        if (typ == 2) {
                            frag = new KampagneEinladungListeFragment();
                        } else if (typ == 3) {
                            frag = new KampagneGutscheinListeFragment();
                        } else if (typ == 5) {
                            frag = new KampagneBonusscheckListeFragment();
                        } else if (typ == 6) {
                            frag = new KampagneMagazinListeFragment();
                        } else if (typ == 4 || typ == 7 || typ == 8) {
                            frag = new KampagneNewsListeFragment();
                        }

                        if (frag != null) {
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            transaction.replace(R.id.container, frag);
                            // Adding to the back stack lets the back button return to this start
                            // screen.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                });

                for (int i = 0; i < kampagnen.size(); i++) {
                    addElement(llKampagnen, kampagnen.get(i));
                }

                binding.llStart.addView(container);
            }
        }


        dbHandler.close();
    }


    /**
     * Inflates one campaign card into the given type block with tag chips, saved-list heart, title
     * line, teaser, title image and tap handling. Relies on merkliste and imageWidth being set
     * beforehand, which addElements and onCreateView do.
     */
    private void addElement(LinearLayout container, Kampagne k) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View kampagnenView = inflater.inflate(R.layout.item_start, null);

        TextView tvKampagnenTyp = kampagnenView.findViewById(R.id.tvKampagnenTyp);

        LinearLayout llTags = kampagnenView.findViewById(R.id.llTags);
        String tags = k.getTags();
        // An empty tag string adds no chips; otherwise each part between semicolons becomes one
        // chip with every '#' removed and upper-cased, so "#sale;#neu" gives SALE and NEU.
        if (!tags.isEmpty()) {
            String[] tagArray = tags.split(";");

            for (String tag : tagArray) {
                String tagText = tag.replaceAll("\\#", "").toUpperCase();
                TextView tv = new TextView(getActivity());
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setText(tagText);
                tv.setPadding(16, 4, 16, 4);
                tv.setBackground(getResources().getDrawable(R.drawable.border));

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.setMargins(0, 0, 12, 0);
                tv.setLayoutParams(p);
                llTags.addView(tv);
            }
        }

        int kampagnenId = k.getKampagnen_id();
        ImageView ivHerz = kampagnenView.findViewById(R.id.ivHerz);
        // The saved list holds strings, so the int id is turned into text before the lookup, e.g.
        // 42 becomes "42".
        boolean vorhanden = merkliste.contains(kampagnenId + "");
        if (vorhanden) ivHerz.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_negativ));
        else ivHerz.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
        ivHerz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMerkliste returns the membership after the toggle, so the icon follows the
                // stored state; the cached merkliste set only catches up on the next rebuild.
                boolean isInMerkliste = Daten.toggleMerkliste(getActivity(), kampagnenId);

                ImageView iv = (ImageView) v;
                if (isInMerkliste) iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_negativ));
                else iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
            }
        });

        // Gueltig_Bis Datum für Gutscheine anzeigen, sonst Title
        if (k.getKampagnen_typ() == 3)
            tvKampagnenTyp.setText(getString(R.string.gueltig_bis).toUpperCase() + " " + Util.isoDateToGerman(k.getGueltig_bis()) + " - " + k.getTitel());
        else
            tvKampagnenTyp.setText(k.getTitel());

        TextView tvKampagnenTeaser = kampagnenView.findViewById(R.id.tvKampagnenTeaser);
        // Campaigns whose name is exactly Bonusscheck get a teaser built from the
        // bonusscheck_teaser string with the bonus amount filled in; all others show the stored
        // teaser text. The test is on the name, not the type.
        if(k.getKampagnen_name().equals("Bonusscheck"))
            tvKampagnenTeaser.setText(getString(R.string.bonusscheck_teaser, k.getBonusbetrag()));
        else
            tvKampagnenTeaser.setText(k.getTeasertext());

        ImageView ivKampagnenBild = kampagnenView.findViewById(R.id.ivKampagnenBild);
        String ziel = "";
        // Uses the exact width when listed, else the last listed resolution: with imageWidth 720
        // and resolutions 480, 720, 1080 it picks "720"; with 600 it picks "1080".
        if (k.getAufloesungen().contains("" + imageWidth)) {
            ziel = "" + imageWidth;
        } else {
            // This fallback reads the last entry, so a campaign needs at least one listed
            // resolution whenever its list lacks the exact width.
            ziel = k.getAufloesungen().get(k.getAufloesungen().size() - 1);
        }

        // The URL is plain concatenation of path, title image name, chosen resolution and file
        // type, with no separators added.
        String url = k.getBild_pfad() + k.getTitel_bild() + ziel + k.getBild_typ();
        Picasso.with(getActivity()).load(url).into(ivKampagnenBild);

        kampagnenView.setTag(k);

        LinearLayout llEintrag = kampagnenView.findViewById(R.id.llEintrag);
        // Tapping the card opens the matching screen; the Bundle carries kampagne_id for the
        // detail fragments.
        llEintrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Kampagne k = (Kampagne) v.getTag();

                DBHandler dbHandler = new DBHandler(getActivity());

                Fragment frag = null;

                Bundle b = new Bundle();
                b.putInt("kampagne_id", k.getKampagnen_id());

                // Types 2, 3 and 5 open their detail fragments; 4, 7 and 8 open the news link in a
                // web view when one is set and the news detail otherwise; 6 opens the magazine
                // link in a web view and does nothing when it is empty.
                if (k.getKampagnen_typ() == 2) {
                    ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(2);
                    frag = new KampagneEinladungDetailFragment();
                    frag.setArguments(b);
                } else if (k.getKampagnen_typ() == 3) {
                    ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(3);
                    frag = new KampagneGutscheinDetailFragment();
                    frag.setArguments(b);
                } else if (k.getKampagnen_typ() == 4 || k.getKampagnen_typ() == 7 || k.getKampagnen_typ() == 8) {
                    ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(4);
                    if(!k.getNewsLink().isEmpty()) {
                        // Before leaving for an external news link the campaign is marked as
                        // opened through Util, with this fragment passed as delegate.
                        Util.setKampagneGeoeffnet(getActivity(), k.getKampagnen_id(), delegate);
                        frag = new WebViewUrlFragment();
                        b.putString("url", k.getNewsLink());
                        frag.setArguments(b);
                    }
                    else {
                        frag = new KampagneNewsDetailFragment();
                        frag.setArguments(b);
                    }
                } else if (k.getKampagnen_typ() == 5) {
                    ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(5);
                    frag = new KampagneBonusscheckDetailFragment();
                    frag.setArguments(b);
                } else if (k.getKampagnen_typ() == 6) {
                    ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(6);
                    if (!k.getMagazinLink().isEmpty()) {
                        frag = new WebViewUrlFragment();
                        // The magazine web view gets a fresh bundle holding only url, without
                        // kampagne_id.
                        Bundle b2 = new Bundle();
                        b2.putString("url", k.getMagazinLink());
                        frag.setArguments(b2);
                    }
                }

                // Closed before the transaction because nothing after this point reads the
                // database.
                dbHandler.close();

                if (frag != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.container, frag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });

        container.addView(kampagnenView);
    }

    @Override
    public void processFinish(String output) {

        if (output != null && !output.isEmpty()) {
            Log.d(TAG, "output: " + output);

            if (output.contains("CONFIRMATIONLINKSENT")) {
                Util.showMessage(getActivity(), getString(R.string.bestaetigungsemail), getString(R.string.bestaetigungsmail_wurder_erneut_versendet));
            } else if (output.contains("standorte_id")) {
                Log.d(TAG, "Stammfiliale verarbeiten");

                // Only the first parsed location is shown; an empty result leaves llStandort as it
                // was.
                ArrayList<Standort> standorte = Util.parseStandortJson(output);
                if (!standorte.isEmpty()) {
                    Standort s = standorte.get(0);
                    binding.llStandort.setVisibility(View.VISIBLE);
                    // Address is shown as street and house number, a line break, then postcode and
                    // town.
                    binding.tvStandortAdresse.setText(s.getStrasse() + " " + s.getHausnummer() + "\n" + s.getPlz() + " " + s.getOrt());
                    binding.tvStandortName.setText(s.getOrt().toUpperCase());
                    binding.tvStandortSortiment.setText(s.getSortiment());

                    Daten.getScreenWidth();

                    if (!s.getFotoDatei().isEmpty())
                        Picasso.with(getActivity()).load(s.getFotoDatei()).into(binding.ivStandortBild);

                    // The more-branches link replaces this screen with the full location list.
                    binding.tvMehrFiliale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Fragment frag = new StandortListeFragment();
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            transaction.replace(R.id.container, frag);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });

                }

            } else if (output.contains("dashboard0")) {
                Log.d(TAG, "Dashboard Images: " + output);

                try {
                    // The dashboard reply is a JSON array of image URL strings, and each element
                    // is cast to String. The new list replaces the cache, so later onResume calls
                    // stop asking for it, even when the array was empty.
                    JSONArray array = new JSONArray(output);
                    ArrayList<String> headerImages = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        headerImages.add((String) array.get(i));
                    }

                    Daten.headerImages = headerImages;

                    if (Daten.headerImages != null && !Daten.headerImages.isEmpty()) {
                        // Pages from an earlier fill are removed first so the strip does not hold
                        // each image twice.
                        binding.viewFlipper.removeAllViews();
                        binding.ivDashboard.setVisibility(View.GONE);
                        binding.viewFlipper.setVisibility(View.VISIBLE);

                        for (String url : Daten.headerImages) {
                            ImageView image = new ImageView(getActivity());
                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Picasso.with(getActivity()).load(url).into(image);
                            binding.viewFlipper.addView(image);
                        }

                        binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
                        binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);
                        binding.viewFlipper.startFlipping();
                    }
                } catch (JSONException e) {
                    // A malformed array is only logged; the cache keeps its previous value.
                    e.printStackTrace();
                }
            } else if (output.contains("kampagnen_name")) {
                Log.d(TAG, "output:" + output);
                // Campaign reply: parsed, written to the database, then the customer request is
                // started, continuing the chain.
                ArrayList<Kampagne> kampagnen = parseJson(output);
                kampagnenSpeichern(kampagnen);

                modus = MODUS_KUNDENDATEN_LADEN;
                // Kundendaten vom Server laden
                ArrayList<Pair> data = new ArrayList<>();
                data.add(new Pair("query", "kunde"));
                data.add(new Pair("uid", Daten.getUid(getActivity())));
                data.add(new Pair("hash", Daten.getPwHash(getActivity())));

                FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/", false);
                fetchJSONTask.delegate = delegate;
                fetchJSONTask.execute();
            } else if (output.contains("feuserid")) {
                // The home branch and confirmation checks below run after this parse and read
                // stored values through Daten.
                Util.parseKundenJson(output, getActivity());

                //stammstandort laden, falls gesetzt
                if (!Daten.getStringVar(getActivity(), "stammfiliale").isEmpty()) {
                    Log.d(TAG, "Stammfiliale laden");

                    // Stammstandort vom Server laden
                    ArrayList<Pair> data = new ArrayList<>();
                    data.add(new Pair("query", "stammstandort"));
                    data.add(new Pair("uid", Daten.getUid(getActivity())));
                    data.add(new Pair("hash", Daten.getPwHash(getActivity())));
                    // Sends the stored branch key; the reply is recognised by standorte_id and
                    // fills the branch card.
                    data.add(new Pair("stammstandort", Daten.getStringVar(getActivity(), "stammfiliale")));

                    FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/", false);
                    fetchJSONTask.delegate = delegate;
                    fetchJSONTask.execute();
                } else {
                    Log.d(TAG, "Stammfiliale wird NICHT geladen");
                }

                // EMail bestaetigt
                if (Daten.getIntVar(getActivity(), "email_bestaetigt") == 0) {
                    // Repeats the banner logic of onCreateView so the banner follows the freshly
                    // loaded customer data.
                    binding.tvEmailNichtBestaetigt.setVisibility(View.VISIBLE);
                    binding.tvEmailNichtBestaetigt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ArrayList<Pair> data = new ArrayList<Pair>();
                            data.add(new Pair("query", "bestaetigungsmail"));
                            data.add(new Pair("uid", Daten.getUid(getActivity())));
                            data.add(new Pair("hash", Daten.getPwHash(getActivity())));

                            FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/", false);
                            fetchJSONTask.delegate = delegate;
                            fetchJSONTask.execute();

                        }
                    });
                } else {
                    binding.tvEmailNichtBestaetigt.setVisibility(View.GONE);
                }

                modus = MODUS_OEFFNUNG;
            }
        }

        // Runs after every reply, including dashboard and confirmation replies, so one load chain
        // rebuilds the lists several times.
        addElements();

        // Arguments may name a campaign to open directly once the data has arrived.
        Bundle b = getArguments();
        if (b != null) {
            int kampagneId = b.getInt("kampagne_id");
            int kampagneTyp = b.getInt("kampagne_typ");
            Log.d(TAG, "kampagneId: " + kampagneId);
            Log.d(TAG, "kampagneTyp: " + kampagneTyp);
            getArguments().clear(); // sonst wird bei Rückkehr immer wieder das selbe Fragment aufgerufen

            // The first call opens the campaign; later calls see the cleared bundle, where getInt
            // returns 0 for both keys, so the jump is skipped. Both values must be non-zero.
            if(kampagneId != 0 && kampagneTyp != 0) {

                Fragment frag = null;
                String magazinUrl = null;

                // Only types 2 to 6 open here; types 7 and 8, unknown types and a magazine without
                // a link leave frag null and are only logged.
                if (kampagneTyp == 2) {
                    frag = new KampagneEinladungDetailFragment();
                } else if (kampagneTyp == 3) {
                    frag = new KampagneGutscheinDetailFragment();
                } else if (kampagneTyp == 4) {
                    frag = new KampagneNewsDetailFragment();
                } else if (kampagneTyp == 5) {
                    frag = new KampagneBonusscheckDetailFragment();
                } else if (kampagneTyp == 6) {
                    // The magazine link is not among the arguments, so the campaign is read from
                    // the database and must already be stored there.
                    DBHandler dbHandler = new DBHandler(getActivity());
                    Kampagne k = dbHandler.getKampagneById(kampagneId);
                    dbHandler.close();

                    if (!k.getMagazinLink().isEmpty()) {
                        frag = new WebViewUrlFragment();
                        magazinUrl = k.getMagazinLink();
                    }
                }
                if (frag != null) {
                    Bundle b2 = new Bundle();
                    b2.putInt("kampagne_id", kampagneId);
                    if (magazinUrl != null) {
                        b2.putString("url", magazinUrl);
                    }
                    Log.d(TAG, "b.getInt(kampagne_id): " + b2.getInt("kampagne_id"));
                    frag.setArguments(b2);

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.container, frag);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the jump happen even when the reply arrives
                    // after the activity has saved its state, where commit would throw.
                    transaction.commitAllowingStateLoss();
                } else {
                    Log.e(TAG, "frag == null!");
                }

            }
        }
        else {
            Log.d(TAG, "Bundle ist null!");
        }

    }





    /**
     * Turns a JSON array of campaign objects into Kampagne instances, reading each field through
     * the Util helpers and passing them by position, so the argument order must match the
     * constructor. A JSONException ends the loop and returns the campaigns built before the
     * failing element; text that is not an array gives an empty list.
     */
    ArrayList<Kampagne> parseJson(String output) {
        ArrayList<Kampagne> result = new ArrayList<>();
        try {
            JSONArray kampagnen = new JSONArray(output);
            for (int i = 0; i < kampagnen.length(); i++) {
                JSONObject k = kampagnen.getJSONObject(i);

                String kampagnen_name = Util.getJsonString(k, "kampagnen_name");
                int kampagnen_id = Util.getJsonInt(k, "kampagnen_id");
                int kampagnen_typ = Util.getJsonInt(k, "kampagnen_typ");
                String gueltig_von = Util.getJsonString(k, "gueltig_von");
                String always_on_top = Util.getJsonString(k, "always_on_top");
                String gueltig_bis = Util.getJsonString(k, "gueltig_bis");
                String bild_pfad = Util.getJsonString(k, "bild_pfad");
                String bild_typ = Util.getJsonString(k, "bild_typ");
                String bild_aufloesungen = Util.getJsonString(k, "bild_aufloesungen");
                String titel_bild = Util.getJsonString(k, "titel_bild");
                String titel_slider = Util.getJsonString(k, "titel_slider");
                String titel = Util.getJsonString(k, "titel");
                String teasertext = Util.getJsonString(k, "teasertext");
                String beschreibung = Util.getJsonString(k, "beschreibung");
                String puschnotice = Util.getJsonString(k, "puschnotice");
                int butonfunktion_einladungen_id = Util.getJsonInt(k, "butonfunktion_einladungen_id");
                String einladung_datum_veranstaltung = Util.getJsonString(k, "einladung_datum_veranstaltung");
                String einladung_link = Util.getJsonString(k, "einladung_link");
                int gutschein_block_id = Util.getJsonInt(k, "gutschein_block_id");
                int gutschein_automatikkampagne_id = Util.getJsonInt(k, "gutschein_automatikkampagne_id");
                int bonusscheck_block_id = Util.getJsonInt(k, "bonusscheck_block_id");
                int bonus_bestätigungupload_id = Util.getJsonInt(k, "bonus_bestätigungupload_id");
                String news_titel = Util.getJsonString(k, "news_titel");
                String news1_bild = Util.getJsonString(k, "news1_bild");
                String news1_text = Util.getJsonString(k, "news1_text");
                String news2_bild = Util.getJsonString(k, "news2_bild");
                String news3_bild = Util.getJsonString(k, "news3_bild");
                String news4_bild = Util.getJsonString(k, "news4_bild");
                String news5_bild = Util.getJsonString(k, "news5_bild");
                String news6_bild = Util.getJsonString(k, "news6_bild");
                String news6_text = Util.getJsonString(k, "news6_text");
                String kampagne_datenschutz = Util.getJsonString(k, "kampagne_datenschutz");
                String kampagne_versendet = Util.getJsonString(k, "kampagne_versendet");
                String magazin_link = Util.getJsonString(k, "magazin_link");
                String news_link = Util.getJsonString(k, "news_link");
                String kampagnencol = Util.getJsonString(k, "kampagnencol");
                String datum = Util.getJsonString(k, "datum");
                String bonusscheckcode = Util.getJsonString(k, "bonusscheckcode");
                String bonusscheck_umsatz = Util.getJsonString(k, "bonusscheck_umsatz");
                String bonusscheck_zeit_von = Util.getJsonString(k, "bonusscheck_zeit_von");
                String bonusscheck_zeit_bis = Util.getJsonString(k, "bonusscheck_zeit_bis");
                String bonusbetrag = Util.getJsonString(k, "bonusbetrag");
                String gutscheincode = Util.getJsonString(k, "gutscheincode");
                String eingeloest = Util.getJsonString(k, "eingeloest");
                String tags = Util.getJsonString(k, "tags");
                int einladung_dauer = Util.getJsonInt(k, "einladung_dauer");
                String created_at = Util.getJsonString(k, "created_at");

                Log.d(TAG, "EinladungDauer: " + einladung_dauer);

                Kampagne kampagne = new Kampagne(kampagnen_name, kampagnen_id, kampagnen_typ, gueltig_von, always_on_top, gueltig_bis, bild_pfad, bild_typ, bild_aufloesungen, titel_bild, titel_slider, titel, teasertext, beschreibung, puschnotice, butonfunktion_einladungen_id, einladung_datum_veranstaltung, einladung_link, gutschein_block_id, gutschein_automatikkampagne_id, bonusscheck_block_id, bonus_bestätigungupload_id, news_titel, news1_bild, news1_text, news2_bild, news3_bild, news4_bild, news5_bild, news6_bild, news6_text, kampagne_datenschutz, kampagne_versendet, kampagnencol, magazin_link, news_link, datum, bonusscheckcode, bonusscheck_umsatz, bonusscheck_zeit_von, bonusscheck_zeit_bis, bonusbetrag, gutscheincode, eingeloest, tags, einladung_dauer, created_at);
                result.add(kampagne);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hands the whole list to the database in one call and closes the handler right after, so no
     * handler stays open between replies.
     */
    public void kampagnenSpeichern(ArrayList<Kampagne> kampagnen) {

        DBHandler dbHandler = new DBHandler(getActivity());

        dbHandler.kampagnenSpeichern(kampagnen);
        dbHandler.close();

    }

    /**
     * Starts the load chain each time the fragment becomes visible: it gathers redeemed coupons
     * from the database, sends them with the campaign request, asks for header images when none
     * are cached and restarts the flipper.
     */
    @Override
    public void onResume() {
        super.onResume();

        modus = MODUS_KAMPAGNEN_LADEN;

        // eingelöste Gutscheine auf Server updaten
        DBHandler dbHandler = new DBHandler(getActivity());
        ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenEingeloest();
        dbHandler.close();

        // Each redeemed coupon becomes one object with code, redemption value, block id and
        // customer number; a failing put skips only that coupon.
        JSONArray eingeloest = new JSONArray();
        for (int i = 0; i < kampagnen.size(); i++) {
            Kampagne k = kampagnen.get(i);
            JSONObject o = new JSONObject();
            try {
                o.put("gutscheincode", k.getGutscheinCode());
                o.put("eingeloest", k.getEingeloest());
                o.put("gutschein_block_id", k.getGutschein_block_id());
                o.put("kundennummer", Daten.getKundennummer(getActivity()));
                eingeloest.put(o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Kampagnen laden
        ArrayList<Pair> data = new ArrayList<Pair>();
        data.add(new Pair("query", "kampagnen"));
        data.add(new Pair("uid", Daten.getUid(getActivity())));
        data.add(new Pair("hash", Daten.getPwHash(getActivity())));

        // A non-empty TAGS setting narrows the campaign request; an empty one sends no tags key.
        String tagFilter = Daten.getStringVar(getActivity(), "TAGS");
        if(!tagFilter.isEmpty()) {
            data.add(new Pair("tags", tagFilter));
        }

        // The eingeloest key is sent only when at least one coupon exists; two coupons, for
        // example, go out as a two-element JSON array string.
        if (eingeloest.length() > 0) {
            data.add(new Pair("eingeloest", eingeloest.toString()));
            Log.d(TAG, "Sending eingeloest: " + eingeloest.toString());
        }

        FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/");
        fetchJSONTask.delegate = delegate;
        fetchJSONTask.execute();

        // Die Header-Bilder werden einmal geladen
        if (Daten.headerImages == null) {
            ArrayList<Pair> dashboard = new ArrayList<Pair>();
            dashboard.add(new Pair("query", "dashboard"));
            dashboard.add(new Pair("uid", Daten.getUid(getActivity())));
            dashboard.add(new Pair("hash", Daten.getPwHash(getActivity())));
            FetchJSONTask dashboardTask = new FetchJSONTask(getActivity(), dashboard, "fetchdata/", false);
            dashboardTask.delegate = delegate;
            dashboardTask.execute();
        }

        // With cached images the animations are set again and flipping restarts on each resume; on
        // a first start this is skipped and processFinish starts the strip when the URLs arrive.
        if (Daten.headerImages != null && !Daten.headerImages.isEmpty()) {
            binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
            binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);
            binding.viewFlipper.startFlipping();
        }
    }

    @Override
    public void passData() {
        Log.d(TAG, "passData");

        // Kampagnen neu laden
        modus = MODUS_KAMPAGNEN_LADEN;
        ArrayList<Pair> data = new ArrayList<Pair>();
        data.add(new Pair("query", "kampagnen"));
        data.add(new Pair("uid", Daten.getUid(getActivity())));
        data.add(new Pair("hash", Daten.getPwHash(getActivity())));

        String tagFilter = Daten.getStringVar(getActivity(), "TAGS");
        if(!tagFilter.isEmpty()) {
            data.add(new Pair("tags", tagFilter));
        }

        FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/");
        fetchJSONTask.delegate = delegate;
        fetchJSONTask.execute();
    }
}
