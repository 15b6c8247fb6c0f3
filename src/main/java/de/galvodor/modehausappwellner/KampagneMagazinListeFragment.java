/*
 * Lists the campaigns of type 6 as magazine entries, one inflated item_magazin row per campaign in
 * llMagazine, each with its date, title, teaser text and a header image chosen by screen width.
 * Tapping a row opens the campaign's magazine link in a browser when it has one. It then reports
 * the campaign as opened through Util.setKampagneGeoeffnet, with this fragment as delegate.
 * processFinish is empty, so that reply is ignored. An empty list shows the tvKeineKampagnen
 * message.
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

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneMagazinListeBinding;

import java.util.ArrayList;

public class KampagneMagazinListeFragment extends Fragment implements AsyncResponse {
    private final String TAG = "KampMagazinListeFrag";

    private FragmentKampagneMagazinListeBinding binding;

    /**
     * Campaign type loaded here; it also keys the action bar title.
     */
    private int kampageTypId = 6;

    /**
     * Gives the anonymous click listener a reference to this fragment as AsyncResponse.
     */
    private final AsyncResponse delegate = this;

    public KampagneMagazinListeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_kampagne_magazin_liste, container, false);

        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        MainActivity ma = (MainActivity) getActivity();

        ma.getSupportActionBar().setTitle(Daten.getKampagnenNameZuId(kampageTypId, getActivity()));

        addElements();

        return binding.getRoot();
    }


    private void addElements() {
        DBHandler dbHandler = new DBHandler(getActivity());
        ArrayList<Kampagne> kampagnen = dbHandler.getKampagnenByTyp(kampageTypId);
        dbHandler.close();

        for (int i=0; i<kampagnen.size(); i++) {
            Kampagne kampagne = kampagnen.get(i);
            addElement(binding.llMagazine, kampagne);
        }

        // Meldung, wenn keine Kampagnen zur Liste hinzugefuegt werden konnten

        if (kampagnen.size() == 0) {
            // Both branches set the visibility, so the message never stays visible next to rows.
            binding.tvKeineKampagnen.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeineKampagnen.setVisibility(View.GONE);
        }
    }


    private void addElement(final LinearLayout mainLayout, Kampagne kampagne) {
        // Magazin wird eingefuegt

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the date is shown exactly as getDatum returns it, unlike the
        // voucher list, which formats a validity date.
        View eintrag = vi.inflate(R.layout.item_magazin, null);

        ((TextView) eintrag.findViewById(R.id.tvDatum)).setText(kampagne.getDatum());

        ((TextView) eintrag.findViewById(R.id.tvTitel)).setText(kampagne.getTitel());

        ((TextView) eintrag.findViewById(R.id.tvKampagneText)).setText(kampagne.getTeasertext());

        ImageView imageHeader = (ImageView) eintrag.findViewById(R.id.ivKampagnenBild);

        int screenWidth = Daten.getScreenWidth();
        // Same width rule as the voucher list: the exact screen width if listed, else the last
        // entry; an empty resolution list makes get(-1) throw.
        String widthBestMatch = "";

        // display width in aufloesungen vorhanden?
        if (kampagne.getAufloesungen().contains("" + screenWidth)) {
            // gibt es dieses Kriterium unter den Bildgroessen?
            widthBestMatch = screenWidth + "";
        } else {
            // sonst die letzte Aufloesung verwenden
            widthBestMatch = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
        }

        String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + widthBestMatch +
                kampagne.getBild_typ();

        // The header image loads asynchronously via Picasso after the row is built.
        Picasso.with(getActivity()).load(url).into(imageHeader);

        LinearLayout llEintrag = (LinearLayout) eintrag.findViewById(R.id.llEintrag);
        llEintrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs first and the opened report follows, so the report is sent even
                // when there is no link and nothing opens.
                Kampagne kampagne = (Kampagne) v.getTag();
                kampagneAnzeigen(kampagne);
                Log.d(TAG, "Klick: " + kampagne.getTitel());

                // Kampagne als geoeffnet vermerken

                Util.setKampagneGeoeffnet(getActivity(), kampagne.getKampagnen_id(), delegate);
            }
        });

        eintrag.setTag(kampagne);

        mainLayout.addView(eintrag);
    }


    /**
     * Only a non-empty magazine link does anything; with an empty link a tap shows nothing, though
     * the listener still reports the campaign as opened.
     */
    private void kampagneAnzeigen(Kampagne kampagne) {

        // gibt es einen Magazin-Link? Wenn ja, den Link im Browser oeffnen
        if (!kampagne.getMagazinLink().isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(kampagne.getMagazinLink()));

            startActivity(browserIntent);
        }
    }


    /**
     * The reply to the opened report is discarded.
     */
    @Override
    public void processFinish(String output) {
    }
}
