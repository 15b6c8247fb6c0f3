/*
 * Loads the logged-in customer's receipt headers and shows one tappable row per receipt.
 * onCreateView sends the stored uid, password hash and customer number with query bonliste to the
 * fetchdata/ endpoint through FetchJSONTask and registers this fragment as its delegate.
 * processFinish then turns the JSON array reply into BonKopfDaten rows, and a tap passes the
 * receipt number and total on to BondatenDetailFragment.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentBondatenListeBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the customer's receipts (q=bonliste); a tap opens BondatenDetailFragment.
 */
public class BondatenListeFragment extends Fragment implements AsyncResponse {

    private FragmentBondatenListeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bondaten_liste, container, false);
        Util.setActionbarTitle(getActivity(), getString(R.string.bondaten));

        // All four values come from Daten, whose getters return "" instead of null when nothing is
        // stored.
        ArrayList<Pair> data = new ArrayList<Pair>();
        data.add(new Pair("query", "bonliste"));
        data.add(new Pair("uid", Daten.getUid(getActivity())));
        data.add(new Pair("hash", Daten.getPwHash(getActivity())));
        data.add(new Pair("kundennummer", Daten.getKundennummer(getActivity())));
        FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), data, "fetchdata/");
        // The delegate must be set before execute so that the reply reaches processFinish here.
        fetchJSONTask.delegate = this;
        fetchJSONTask.execute();

        return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {
        ArrayList<BonKopfDaten> bons = new ArrayList<>();
        // Receipts are added one at a time, so if parsing fails partway the ones read so far are
        // still shown; if it fails at once the list stays empty.
        try {
            JSONArray array = new JSONArray(output);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                bons.add(new BonKopfDaten(Util.getJsonString(o, "bonnummer"), Util.getJsonString(o, "bewegungs_datum_de"),
                        Util.getJsonString(o, "bonsumme"), Util.getJsonString(o, "filiale"), Util.getJsonInt(o, "anz_positionen")));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (BonKopfDaten bon : bons) {
            View eintrag = vi.inflate(R.layout.item_bon, null);
            ((TextView) eintrag.findViewById(R.id.tvDatum)).setText(bon.getBewegungsdatum() + " - " + bon.getFiliale());
            ((TextView) eintrag.findViewById(R.id.tvTitel)).setText(getString(R.string.bonnummer) + " " + bon.getBonnummer() + ": " + bon.getSumme() + " €");
            // The receipt rides on the row's tag, and the click handler reads it back from the
            // clicked view rather than from the loop variable.
            eintrag.setTag(bon);
            eintrag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BonKopfDaten b = (BonKopfDaten) v.getTag();
                    Fragment frag = new BondatenDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("bonnummer", b.getBonnummer());
                    args.putString("bonsumme", b.getSumme());
                    frag.setArguments(args);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, frag);
                    // With the back-stack entry, Back returns to this list; its view is then
                    // created again, which sends a fresh request.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            binding.llBondaten.addView(eintrag);
        }
        // Visibility is decided after the loop, so an empty reply or one that failed to parse
        // shows the no-receipts text.
        binding.tvKeineBons.setVisibility(bons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
