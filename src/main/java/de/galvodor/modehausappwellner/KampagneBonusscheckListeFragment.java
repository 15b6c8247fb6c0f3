/*
 * Lists the stored bonus check campaigns, type 5, as inflated item views in a vertical
 * LinearLayout. onCreateView calls Util.showEmailWarning and sets the action bar title from the
 * campaign type name. It then calls addElements, which reads the campaigns from DBHandler and adds
 * one row per campaign through addElement. A tap on a row passes its campaign to kampagneAnzeigen.
 * That method opens KampagneBonusscheckDetailFragment when the campaign has no external link, and
 * otherwise opens the link.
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

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneBonusscheckListeBinding;

import java.util.ArrayList;

public class KampagneBonusscheckListeFragment extends Fragment {

    private FragmentKampagneBonusscheckListeBinding binding;
    private final String TAG = "KampBonusListeFrag";
    /**
     * The same id drives both the database query and the action bar title, so the list and its
     * heading stay in step.
     */
    private int kampageTypId = 5; // 2: Einladungen, 5: Bonusschecks

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_bonusscheck_liste, container, false);

        Util.showEmailWarning(getActivity(), this);

        // The host activity must be MainActivity, or this cast throws ClassCastException.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(Daten.getKampagnenNameZuId(kampageTypId, getActivity()));

        addElements();

        return binding.getRoot();
    }

    private void addElements() {
        DBHandler db = new DBHandler(getActivity());
        ArrayList<Kampagne> kampagnenElements = db.getKampagnenByTyp(kampageTypId);
        db.close();

        // Rows are appended in the order the database returns them.
        for (int i = 0; i < kampagnenElements.size(); i++) {
            Kampagne kampagne = kampagnenElements.get(i);
            addElement(binding.llBonusschecks, kampagne);
        }

        // The empty-state text is shown only for an empty list and is hidden otherwise.
        if (kampagnenElements.size() == 0) {
            binding.tvKeineKampagnen.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeineKampagnen.setVisibility(View.GONE);
        }
    }

    private void addElement(LinearLayout linearLayout, Kampagne kampagne) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout params of the item's root are not applied, so addView
        // uses the LinearLayout's defaults.
        View vi = inflater.inflate(R.layout.item_bonusschecks, null);

        String strDatum = kampagne.getDatum();

        // Redeemed checks stay in the list; their date is followed by " - " and the
        // already-redeemed string.
        if (kampagne.isEingeloest()) {
            strDatum = strDatum + " - " + getString(R.string.bereits_eingeloest);
        }

        TextView tvDatum = (TextView) vi.findViewById(R.id.tvDatum);
        tvDatum.setText(strDatum);

        TextView tvTitel = (TextView) vi.findViewById(R.id.tvTitel);
        tvTitel.setText(getString(R.string.bonusscheck_betrag_von_bis, kampagne.getBonusbetrag(), kampagne.getBonusscheckZeitVon(), kampagne.getBonusscheckZeitBis()));

        ImageView iv = (ImageView) vi.findViewById(R.id.ivKampagnenBild);

        int breiteBilder = Daten.getScreenWidth();
        String breiteGerundet = breiteBilder + "";
        String breite = "";

        // The screen width in pixels must appear exactly, as a string, in the resolution list.
        // With ["480","1080"], a width of 1080 picks "1080" and 1440 falls back to the last entry,
        // "1080". An empty list throws IndexOutOfBoundsException.
        if (kampagne.getAufloesungen().contains(breiteGerundet)) {
            breite = breiteGerundet;
        } else {
            breite = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
        }

        // The parts are joined without separators, so each part must carry its own slashes and
        // dot, e.g. path + name + "1080" + type.
        String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + breite + kampagne.getBild_typ();
        Picasso.with(getActivity()).load(url).into(iv);

        TextView tvTeaser = (TextView) vi.findViewById(R.id.tvKampagnenTeaser);
        tvTeaser.setText(getString(R.string.bonusscheck_teaser, kampagne.getBonusbetrag()));

        LinearLayout llEintrag = (LinearLayout) vi.findViewById(R.id.llEintrag);
        llEintrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Kampagne kampagneLocal = (Kampagne) view.getTag();
                kampagneAnzeigen(kampagneLocal);
                Log.d(TAG, "Klick: " + kampagneLocal.getTitel());
            }
        });

        vi.setTag(kampagne);
        linearLayout.addView(vi);
    }

    /**
     * An empty link shows the details inside the app, and a non-empty one is opened by whatever
     * app handles the URI; the link must not be null for isEmpty.
     */
    private void kampagneAnzeigen(Kampagne kampagne) {
        if (kampagne.getEinladung_link().isEmpty()) {
            Fragment fragment = new KampagneBonusscheckDetailFragment();
            Bundle args = new Bundle();
            args.putInt("kampagne_id", kampagne.getKampagnen_id());
            fragment.setArguments(args);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // replace removes this list's view, and addToBackStack lets Back restore it, which
            // runs onCreateView and addElements again.
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(kampagne.getEinladung_link()));
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
            startActivity(intent);
        }
    }
}
