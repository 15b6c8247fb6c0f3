/*
 * Lists all campaigns of type 3 as vouchers from the local database, building one inflated
 * item_gutschein row per campaign inside llGutscheine. Each row shows the validity date, with a
 * redeemed note where it applies, the title, the teaser and a header image. The image URL is built
 * from the campaign's image fields and a width chosen against the screen width. Tapping a row
 * opens the voucher detail fragment with the campaign id, or opens the campaign's invitation link
 * in a browser when it has one. An empty result shows the tvKeineKampagnen message instead.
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

import de.galvodor.modehausappwellner.databinding.FragmentKampagneGutscheinListeBinding;

import java.util.ArrayList;

public class KampagneGutscheinListeFragment extends Fragment {

    private final String TAG = "KampGutscheinListeFrag";
    private FragmentKampagneGutscheinListeBinding binding;

    /**
     * Campaign type this list loads; the same value selects the action bar title.
     */
    private int kampageTypId = 3;

    public KampagneGutscheinListeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_kampagne_gutschein_liste, container, false);

        // Email nachfragen, falls keine vorhanden
        Util.showEmailWarning(getActivity(), this);

        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.gutscheine));

        // Runs after the action bar title was set to the gutscheine string, this time with the
        // display name Daten maps to type 3.
        Util.setActionbarTitle(getActivity(), Daten.getKampagnenNameZuId(kampageTypId, getActivity()));

        // Rows are appended to the freshly inflated binding, so each onCreateView call builds the
        // list anew.
        addElements();

        return binding.getRoot();
    }


    private void addElements() {
        DBHandler dbHandler = new DBHandler(getActivity());
        ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(kampageTypId);
        dbHandler.close();

        // Rows appear in the order getKampagnenByTyp returns them.
        for (int i=0; i<kampagnen.size(); i++) {
            Kampagne kampagne = kampagnen.get(i);
            addElement(binding.llGutscheine, kampagne);
        }

        // Meldung, wenn keine Kampagnen zur Liste hinzugefuegt werden konnten

        if (kampagnen.size() == 0) {
            // Visibility is set in both branches, so the layout's default for the message does not
            // matter.
            binding.tvKeineKampagnen.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeineKampagnen.setVisibility(View.GONE);
        }
    }


    private void addElement(final LinearLayout mainLayout, Kampagne kampagne) {
        // Gutschein wird eingefuegt

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row gets its layout params only when addView puts it
        // into mainLayout.
        View eintrag = vi.inflate(R.layout.item_gutschein, null);

        String gueltigText = getString(R.string.gueltig_bis) + " " +
                Util.isoDateToGerman(kampagne.getGueltig_bis());

        // A redeemed campaign keeps its date text and gets " - " plus the bereits_eingeloest text
        // appended.
        if (kampagne.isEingeloest()) {
            gueltigText = gueltigText + " - " + getString(R.string.bereits_eingeloest);
        }

        ((TextView) eintrag.findViewById(R.id.tvDatum)).setText(gueltigText);

        ((TextView) eintrag.findViewById(R.id.tvTitel)).setText(kampagne.getTitel());

        ImageView imageHeader = (ImageView) eintrag.findViewById(R.id.ivKampagnenBild);

        int screenWidth = Daten.getScreenWidth();
        // The image width is the screen width when getAufloesungen lists it as a string, else the
        // last listed entry; e.g. with "480","720","1080", a width of 720 gives "720" and 1440
        // gives "1080". The list needs at least one entry, or get(size() - 1) throws.
        String widthBestMatch = "";

        // display width in aufloesungen vorhanden?
        if (kampagne.getAufloesungen().contains("" + screenWidth)) {
            // gibt es dieses Kriterium unter den Bildgroessen?
            widthBestMatch = screenWidth + "";
        } else {
            // sonst die letzte Aufloesung verwenden
            widthBestMatch = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
        }

        // The URL is plain concatenation of path, title image, width and type, e.g. "p/" + "head_"
        // + "720" + ".jpg" gives "p/head_720.jpg".
        String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + widthBestMatch +
                kampagne.getBild_typ();

        // Picasso loads the image asynchronously into the row's ImageView, so the row is added
        // before the image arrives.
        Picasso.with(getActivity()).load(url).into(imageHeader);

        ((TextView) eintrag.findViewById(R.id.tvKampagnenTeaser)).setText(kampagne.getTeasertext());

        LinearLayout llEintrag = (LinearLayout) eintrag.findViewById(R.id.llEintrag);
        llEintrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The campaign comes from the clicked view's tag, not from the addElement
                // parameter.
                Kampagne kampagne = (Kampagne) v.getTag();
                kampagneAnzeigen(kampagne);
                Log.d(TAG, "Klick: " + kampagne.getTitel());
            }
        });

        // Tagging the row with its campaign lets the click handling look it up later.
        eintrag.setTag(kampagne);

        mainLayout.addView(eintrag);
    }


    /**
     * An empty invitation link leads to the detail view: KampagneGutscheinDetailFragment gets the
     * id under "kampagne_id", replaces the container content and goes on the back stack, so Back
     * returns to this list. A non-empty link is opened with an ACTION_VIEW intent, which leaves
     * this list in place. getEinladung_link must not return null.
     */
    private void kampagneAnzeigen(Kampagne kampagne) {
        // gibt es eine Einladungslink?
        if (kampagne.getEinladung_link().isEmpty()) {
            Fragment fragment = new KampagneGutscheinDetailFragment();

            Bundle data = new Bundle();
            data.putInt("kampagne_id", kampagne.getKampagnen_id());
            fragment.setArguments(data);

            FragmentTransaction ft =
                    getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else {
            // Link vorhanden
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(kampagne.getEinladung_link()));

            startActivity(browserIntent);
        }
    }

}
