/*
 * List screen of store locations that can run in two modes, chosen by the "personal_shopping"
 * argument. The mode decides the action bar title, the server query and which fragment opens on a
 * tap. onCreateView empties the stored locations and starts a FetchJSONTask; its answer arrives in
 * processFinish, which parses it, saves it through DBHandler and inflates one row per location.
 * Tapping a row passes the location id on as "standort_id".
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
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentStandortListeBinding;

import java.util.ArrayList;

public class StandortListeFragment extends Fragment implements AsyncResponse {

    /**
     * Replaced as a whole in processFinish by the parsed server answer; until then it is empty and
     * no rows exist.
     */
    private ArrayList<Standort> standortListe = new ArrayList<>();
    private final String TAG = "StandortListe";

    private FragmentStandortListeBinding binding;
    /**
     * The fragment itself, handed to FetchJSONTask so the server answer comes back to
     * processFinish.
     */
    private final AsyncResponse delegate = this;

    /**
     * A value of 1 selects personal shopping mode; any other value, including the default 0, means
     * the normal location list.
     */
    private int personalShopping = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_standort_liste, container, false);

        Bundle bundle = getArguments();

        // With no arguments the mode stays 0. A bundle without the key also yields 0, because
        // getInt then returns 0.
        if (bundle == null) {
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.standorte));
        } else {


            personalShopping = bundle.getInt("personal_shopping");

            if (personalShopping == 1) {

                ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.personal_shopping));

            } else {

                ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.standorte));

            }

        }

        DBHandler db = new DBHandler(getActivity());

        // The stored locations are removed before the fetch starts; they are written again only
        // when processFinish receives a non-null answer.
        db.clearStandorte();

        ArrayList<Pair> pairs = new ArrayList<>();

        String query = "standorte";

        // Example: personalShopping == 1 sends query "standortepersonalshopping", otherwise
        // "standorte".
        if (personalShopping == 1) {
            query = "standortepersonalshopping";
        }

        pairs.add(new Pair("query", query));
        // Each request carries the user id and password hash from Daten together with the query
        // name.
        pairs.add(new Pair("uid", Daten.getUid(getActivity())));
        pairs.add(new Pair("hash", Daten.getPwHash(getActivity())));

        FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), pairs, "fetchdata/");
        fetchJSONTask.delegate = delegate;
        fetchJSONTask.execute();

        // Closing here is possible because this method uses the database only for clearStandorte;
        // processFinish opens its own handler.
        db.close();

        return binding.getRoot();

    }

    /**
     * Appends one row per location in list order to llStandorte; rows already present are not
     * removed.
     */
    private void addElements() {

        for (int i=0; i<standortListe.size(); i++) {

            Standort standort = standortListe.get(i);

            addElement(binding.llStandorte, standort);

        }


    }

    private void addElement(LinearLayout parent, Standort standort) {

        // layoutInflater zum Erstellen von neuem Layout (this: von Activity aus)
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Layout-Datei für Element übernehmen
        // --------------------------------------------------------------------------------------
        View v = inflater.inflate(R.layout.item_standort, null);


        TextView tvAdresse = (TextView) v.findViewById(R.id.tvStandortAdresse);
        tvAdresse.setText(standort.getOrt() + " - " + standort.getStrasse());

        TextView tvName = (TextView) v.findViewById(R.id.tvStandortName);
        tvName.setText(standort.getFilialname());

        ImageView ivBild = (ImageView) v.findViewById(R.id.ivStandortBild);

        int screenWidth = Daten.getScreenWidth();

        // An empty file name skips loading, leaving the ImageView as the layout defines it.
        if (!standort.getFotoDatei().isEmpty()) {

            Picasso.with(getActivity()).load(standort.getFotoDatei()).into(ivBild);

        }

        LinearLayout llEintrag = (LinearLayout) v.findViewById(R.id.llEintrag);

        llEintrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Standort standort = (Standort) view.getTag();

                Fragment fragment;

                // Personal shopping mode opens BeraterListeFragment for the location; otherwise
                // StandortDetailFragment, and both get the same argument.
                if (personalShopping == 1) {
                    fragment = new BeraterListeFragment();
                } else {
                    fragment = new StandortDetailFragment();
                }

                Bundle b = new Bundle();
                // StandortDetailFragment reads this key with getInt and looks the record up in the
                // database saved by processFinish.
                b.putInt("standort_id", standort.getStandortId());
                fragment.setArguments(b);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces the content of R.id.container and adds the change to the back stack, so
                // Back returns to this list.
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();

                Log.d(TAG, "Klick: " + standort.getFilialname());

            }
        });

        // Stores the location on the row view so it can be read back from the view's tag later.
        v.setTag(standort);
        parent.addView(v);

    }

    @Override
    public void processFinish(String output) {

        // A list left before the answer came has no activity any more; opened again, it asks anew.
        if (output != null && isAdded()) {

            Log.d(TAG, "output: " + output);

            // The parsed list is saved before the rows are built, so a detail screen opened from a
            // row can find the record by its id.
            standortListe = Util.parseStandortJson(output);

            DBHandler db = new DBHandler(getActivity());

            db.standorteSpeichern(standortListe);

            db.close();

            addElements();

        }

    }


}
