/*
 * Runs a customer search from the criteria in its arguments and shows the matches in a list.
 * onCreateView reads the four search strings and sends them with the stored uid and password hash
 * through FetchJSONTask; processFinish later fills the ListView from the parsed JSON. Tapping a
 * row stores that customer in Daten and opens MeineDatenFragment with its details. Because the
 * request starts in onCreateView, it runs again whenever the view is rebuilt, for example when
 * Back returns here from the detail screen.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentMitarbeiterKundensucheListeBinding;

import java.util.ArrayList;

public class MitarbeiterKundensucheListeFragment extends Fragment  implements AsyncResponse {

    private FragmentMitarbeiterKundensucheListeBinding binding;

    //////// Daten ////////
    private final AsyncResponse delegate = this;

    private final String TAG = "MitarbeiterSucheListe";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mitarbeiter_kundensuche_liste, container, false);


        //////// Get Activity ////////
        MainActivity activity = (MainActivity) getActivity();

        //////// Set Titel ////////
        activity.getSupportActionBar().setTitle( getString( R.string.kundenprofil) );

        ///////// get suchkriterien /////////
        Bundle bundle = getArguments();
        // Keys must match those MitarbeiterKundensucheFragment puts into the bundle; a missing key
        // yields null.
        String kundennummer = bundle.getString("kundennummer");
        String kundenname = bundle.getString("kundenname");
        String kundenvorname = bundle.getString("kundenvorname");
        String kundenplz = bundle.getString("kundenplz");

        ///////////////////////////////////////////////////
        //////////////////// Build Query ////////////////////
        ///////////////////////////////////////////////////
        ArrayList<Pair> phpValues=new ArrayList<>();
        phpValues.add(new Pair("query", "kundensuche"));
        phpValues.add(new Pair("uid", Daten.getUid(getActivity())));
        phpValues.add(new Pair("hash", Daten.getPwHash(getActivity())));
        // All four criteria are sent, empty ones included.
        phpValues.add(new Pair("kundennummer", kundennummer));
        phpValues.add(new Pair("kundenname", kundenname));
        phpValues.add(new Pair("kundenvorname", kundenvorname));
        phpValues.add(new Pair("kundenplz", kundenplz));


        //create a new asynctask
        FetchJSONTask asynctask =new FetchJSONTask( getActivity(), phpValues, "fetchdata/");
        asynctask.delegate = delegate;//set the delegate

        // The answer arrives asynchronously; the list stays empty until processFinish runs.
        asynctask.execute();



        return binding.getRoot();
    }


    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Process PHP Server Response ///////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void processFinish(String output) {
        // A list left before the search answered has no activity any more.
        if( output != null && isAdded() )
        {
            Log.d(TAG, "output: " + output);

            // parse json
            ArrayList<KundeBasisdaten> kundenList = Util.parseJsonKundendaten(output);

            // add to Listview
            ArrayAdapter<KundeBasisdaten> arrayAdapter = new ArrayAdapter<KundeBasisdaten>(getActivity(), android.R.layout.simple_list_item_1 , kundenList);
            // ArrayAdapter shows each entry through its toString, so that method decides the row
            // text.
            binding.lvSuchergebnis.setAdapter( arrayAdapter );

            //////// show footer only for large result lists //////////
            if( kundenList.size() >= 20 )
            {
                // The hint appears for 20 or more results: 19 hides it, 20 shows it. Setting both
                // states on each answer keeps it from staying visible after a smaller result.
                binding.tvAnzahlSuchergebnisse.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.tvAnzahlSuchergebnisse.setVisibility(View.GONE);
            }

            //////// customer selected ? /////////
            binding.lvSuchergebnis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // kundenList is captured by the listener, so position indexes the same
                        // list that fills the adapter.
                        Log.d(TAG, "Item selected: " + kundenList.get( position ));

                        // Stored as the selected customer before navigating, so later screens can
                        // read it from Daten.
                        Daten.setAusgewaehlterKunde( kundenList.get(position) );

                        //  create fragment and bundle for its argument
                        Bundle bundle = new Bundle();
                        bundle.putInt("mitarbeiter_zugriff", 1);
                        bundle.putString("kundennummer", kundenList.get(position).getKundennummer());
                        bundle.putString("kundenname", kundenList.get(position).getKundenname());
                        bundle.putString("kundenvorname", kundenList.get(position).getKundenvorname());
                        // Unlike the scan path, this also passes the salutation id and full
                        // address, so the detail screen gets them from the bundle.
                        bundle.putInt("kundenanrede",  kundenList.get(position).getAnredeId());
                        bundle.putString("kundenstrasse", kundenList.get(position).getStrasse());
                        bundle.putString("kundenhausnummer", kundenList.get(position).getHausnummer());
                        bundle.putString("kundenplz", kundenList.get(position).getPlz());
                        bundle.putString("kundenort", kundenList.get(position).getOrt());
                        bundle.putString("registrierungscode", kundenList.get(position).getRegistrierungsCode() );


                        // create a new Fragment to be placed in the activity layout
                        // switch to following fragment
                        Fragment fragment = new MeineDatenFragment();
                        fragment.setArguments(bundle);
                        // Replace whatever is in the fragment_container view with this fragment,
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, fragment);
                        // Back returns to this result list, which rebuilds its view and repeats
                        // the search.
                        transaction.addToBackStack(null); // put fragment on back stack
                        // Commit the transaction
                        transaction.commit();
                    }
            });

        }
    }
}
