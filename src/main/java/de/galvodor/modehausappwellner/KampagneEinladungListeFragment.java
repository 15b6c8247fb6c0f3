/*
 * Lists the stored invitation campaigns, type 2, as inflated rows in a vertical LinearLayout.
 * addElements reads the campaigns from DBHandler and calls addElement once per campaign. Each row
 * shows the event date and time, title, teaser and a title image matched to the screen width, and
 * an empty-state text appears when there are none. A tap passes the campaign to kampagneAnzeigen.
 * That method opens the external link or adds KampagneEinladungDetailFragment on top.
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

import de.galvodor.modehausappwellner.databinding.FragmentKampagneEinladungListeBinding;

import java.util.ArrayList;

public class KampagneEinladungListeFragment extends Fragment {

    private FragmentKampagneEinladungListeBinding binding;
    private final String TAG = "KampEinladungListeFrag";
    /**
     * Only the database query uses this id; the title comes from a fixed string resource.
     */
    private int kampageTypId = 2; // 2: Einladungen, 5: Bonusschecks


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_einladung_liste, container, false);


        // The host activity must be MainActivity, or this cast throws ClassCastException.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.einladungen));

        addElements();

        return binding.getRoot();
    }

    private void addElements() {
        DBHandler db = new DBHandler(getActivity());
        ArrayList<Kampagne> kampagnenElements = db.getKampagnenByTyp(kampageTypId);
        db.close();

        for (int i = 0; i < kampagnenElements.size(); i++) {
            Kampagne kampagne = kampagnenElements.get(i);
            // Rows go into llNews in the order the database returns them.
            addElement(binding.llNews, kampagne);
        }

        // The empty-state text is visible only when no invitations are stored.
        if (kampagnenElements.size() == 0) {
            binding.tvKeineKampagnen.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeineKampagnen.setVisibility(View.GONE);
        }
    }

    private void addElement(LinearLayout linearLayout, Kampagne kampagne) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so addView gives the row the LinearLayout's default layout
        // params.
        View vi = inflater.inflate(R.layout.item_einladung, null);

        TextView tvDatum = (TextView) vi.findViewById(R.id.tvDatum);
        // The list shows date and time through isoDateTimeToGerman, while the detail screen shows
        // only the date.
        tvDatum.setText(Util.isoDateTimeToGerman(kampagne.getEinladung_datum_veranstaltung()));

        TextView tvTitel = (TextView) vi.findViewById(R.id.tvTitel);
        tvTitel.setText(kampagne.getTitel());

        TextView tvTeaser = (TextView) vi.findViewById(R.id.tvKampagnenTeaser);
        tvTeaser.setText(kampagne.getTeasertext());

        ImageView iv = (ImageView) vi.findViewById(R.id.ivKampagnenBild);

        int breiteBilder = Daten.getScreenWidth();
        String breiteGerundet = breiteBilder + "";
        String breite = "";

        // An exact screen-width match is used, otherwise the last resolution: width 1440 with
        // ["720","1080"] picks "1080". An empty list throws IndexOutOfBoundsException.
        if (kampagne.getAufloesungen().contains(breiteGerundet)) {
            breite = breiteGerundet;
        } else {
            breite = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
        }

        // The parts are concatenated without separators, so each must carry its own slashes and
        // file extension.
        String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + breite + kampagne.getBild_typ();
        Picasso.with(getActivity()).load(url).into(iv);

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

    private void kampagneAnzeigen(Kampagne kampagne) {
        // With no link, the details are shown inside the app; any non-empty link is opened by an
        // external app instead.
        if (kampagne.getEinladung_link().isEmpty()) {
            Fragment fragment = new KampagneEinladungDetailFragment();
            Bundle args = new Bundle();
            args.putInt("kampagne_id", kampagne.getKampagnen_id());
            fragment.setArguments(args);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // add, not replace, keeps the list's view under the detail view in the container, and
            // Back removes only the detail fragment.
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(kampagne.getEinladung_link()));
            // If no app handles the URI, startActivity throws ActivityNotFoundException.
            startActivity(intent);
        }
    }

}
