/*
 * Builds the news list from campaigns in the local database: campaign type 4 plus types 7 and 8,
 * with the pinned entries placed first. Each entry shows a date, a teaser text and an image whose
 * URL is put together from the campaign's path, image name, a resolution and a file type. A tap on
 * an entry opens one of three targets: the news link in a WebViewFragment, an invitation link in
 * an external browser, or, if neither link is set, a detail fragment. Before either link is
 * opened, the campaign id goes to Util.setKampagneGeoeffnet, with this fragment as the callback.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneNewsListeBinding;

import java.util.ArrayList;

public class KampagneNewsListeFragment extends Fragment implements AsyncResponse {

    private final String TAG = "KampNewsListeFrag";
    private FragmentKampagneNewsListeBinding binding;

    /**
     * Campaign type that this screen lists; its name also becomes the action bar title.
     */
    private int kampageTypId = 4;
    /**
     * This fragment as the AsyncResponse handed to Util.setKampagneGeoeffnet; its processFinish
     * ignores the answer.
     */
    private final AsyncResponse delegate = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_news_liste, container, false);
        Util.setActionbarTitle(getActivity(), Daten.getKampagnenNameZuId(kampageTypId, getActivity()));

        // Must run after the binding is inflated, because it fills binding.llNews.
        addElements();

        return binding.getRoot();
    }

    /**
     * Loads all three campaign types into one list, then adds rows in two passes, so pinned
     * campaigns come first and each group keeps its database order. For example, [A not pinned, B
     * pinned, C not pinned] is shown as B, A, C. An empty list shows only the "no campaigns" text.
     */
    private void addElements() {

        DBHandler db = new DBHandler(getActivity());
        ArrayList<Kampagne> kampagnen = db.getKampagnenByTyp(kampageTypId);
        // Die Typen 7 und 8 zeigt die Startseite zusammen mit den News
        kampagnen.addAll(db.getKampagnenByTyp(7));
        kampagnen.addAll(db.getKampagnenByTyp(8));
        // The database can be closed here because the campaigns are already held in memory.
        db.close();

        Kampagne kampagne;

        // Zuerst die Kampagnen, die immer oben stehen sollen
        for (int i = 0; i < kampagnen.size(); i++) {
            kampagne = kampagnen.get(i);
            // Only the exact string "1" counts as pinned; any other value, such as "0" or "",
            // falls into the second pass.
            if (kampagne.getAlways_on_top().equals("1")) {
                addElement(binding.llNews, kampagne);
            }
        }

        for (int i = 0; i < kampagnen.size(); i++) {
            kampagne = kampagnen.get(i);
            if (!kampagne.getAlways_on_top().equals("1")) {
                addElement(binding.llNews, kampagne);
            }
        }

        if (kampagnen.size() == 0) {
            binding.tvKeineKampagnen.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeineKampagnen.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one item_news row for a campaign, fills its text and image, attaches the click
     * handling and appends the row to llNews.
     */
    private void addElement(LinearLayout llNews, final Kampagne kampagne) {

        View view;
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.item_news, null);

        TextView tvDatums = view.findViewById(R.id.tvDatum);
        tvDatums.setText(kampagne.getDatum());

        TextView tvTitel = view.findViewById(R.id.tvTitel);
        tvTitel.setText(kampagne.getTeasertext());

        ImageView iv = view.findViewById(R.id.ivKampagnenBild);

        String url = "";
        int width = Daten.getScreenWidth();
        String size;
        // Passende Aufloesung zur Bildschirmbreite, sonst die letzte verfuegbare
        if (kampagne.getAufloesungen().contains("" + width)) {
            // For example, a screen width of 1080 picks "1080" if the campaign lists that
            // resolution; otherwise the last listed resolution is used.
            size = "" + width;
        } else {
            size = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
        }

        // The parts are joined with no separators, so the stored path, name and type must already
        // contain slashes and dots.
        url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + size + kampagne.getBild_typ();

        Picasso.with(getActivity())
                .load(url)
                .into(iv);

        view.findViewById(R.id.llEintrag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The campaign comes from the clicked view's tag rather than from the parameter
                // captured by the listener.
                Kampagne kampagne = (Kampagne) v.getTag();

                // With no news link the invitation or detail handling takes over; otherwise the
                // news link replaces this list in the container and is put on the back stack, so
                // Back returns to the list.
                if (kampagne.getNewsLink().isEmpty()) {

                    kampagneAnzeigen(kampagne);

                } else {

                    // The open is passed on before navigating; the callback's answer is not used.
                    Util.setKampagneGeoeffnet(getActivity(), kampagne.getKampagnen_id(), delegate);
                    Fragment fragment = new WebViewFragment();
                    Bundle args = new Bundle();
                    args.putString("url", kampagne.getNewsLink());
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }

                Log.d(TAG, "Klick: " + kampagne.getTitel());
            }
        });

        view.setTag(kampagne);
        llNews.addView(view);
    }

    /**
     * With no invitation link, the detail fragment is added on top of the list instead of
     * replacing it, and is put on the back stack so Back removes it. With an invitation link, the
     * campaign id first goes to Util.setKampagneGeoeffnet, then the link is handed to any app that
     * can view it.
     */
    private void kampagneAnzeigen(Kampagne kampagne) {
        if (kampagne.getEinladung_link().isEmpty()) {

            Fragment fragment = new KampagneNewsDetailFragment();

            Bundle args = new Bundle();
            args.putInt("kampagne_id", kampagne.getKampagnen_id());

            fragment.setArguments(args);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        } else {

            Util.setKampagneGeoeffnet(getActivity(), kampagne.getKampagnen_id(), delegate);
            String url =kampagne.getEinladung_link();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);

        }
    }

    @Override
    public void processFinish(String output) {
        // nichts machen
    }
}
