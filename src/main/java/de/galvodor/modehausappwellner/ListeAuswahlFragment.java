/*
 * Lists outfits fetched from a web service, taking the service URL and an optional title and text
 * from the fragment arguments; with no arguments nothing is loaded. A single Volley GET is queued
 * on a new queue while a progress dialog waits. On success the JSON becomes Outfit objects via
 * Util.parseOutfitsJson and is shown in a plain list. A tap on an outfit replaces the screen with
 * BestandsabfrageFragment, passing the outfit's catid, and puts it on the back stack. On an error
 * the failure is only logged and the dialog closed.
 */
package de.galvodor.modehausappwellner;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import de.galvodor.modehausappwellner.databinding.FragmentListeAuswahlBinding;

import java.util.ArrayList;

public class ListeAuswahlFragment extends Fragment {

    private static final String TAG = "ListeAuswahlFrag";
    private FragmentListeAuswahlBinding binding;
    /**
     * Created in onCreateView and closed by whichever Volley callback runs.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liste_auswahl, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {

            final String wsUrl = bundle.getString("ws_url");

            String titel = bundle.getString("titel");
            // A missing title or text keeps whatever the layout already shows.
            if (titel != null) {
                binding.tvListeAuswahlTitel.setText(titel);
            }
            String text = bundle.getString("text");
            if (text != null) {
                binding.tvListeAuswahlText.setText(text);
            }

            // Outfits vom Webservice laden
            RequestQueue queue = Volley.newRequestQueue(getActivity());

            StringRequest stringRequest = new StringRequest(Request.Method.GET, wsUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The queue serves this one request; its threads end with the answer.
                            queue.stop();
                            // A screen left before the answer came has no activity any more.
                            if (!isAdded()) {
                                progressDialog.dismiss();
                                return;
                            }
                            final ArrayList<Outfit> outfits = Util.parseOutfitsJson(response);
                            Log.d(TAG, "Anzahl Outfits: " + outfits.size());
                            // The raw ArrayAdapter with simple_list_item_1 shows each Outfit
                            // through its toString().
                            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, outfits);
                            binding.lvOutfits.setAdapter(adapter);

                            progressDialog.dismiss();

                            binding.lvOutfits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Log.d(TAG, "Item selected: " + outfits.get(position));
                                    Fragment fragment = new BestandsabfrageFragment();
                                    Bundle bundle = new Bundle();
                                    // The catid is passed as a string, so for example catid 12 is
                                    // stored as "12".
                                    bundle.putString("outfit", "" + outfits.get(position).getCatid());
                                    fragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.container, fragment);
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commit();
                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                    Log.d(TAG, "That didn't work!");
                    // The dialog is null-checked here before it is dismissed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });

            queue.add(stringRequest);

            // The dialog can be shown after the request is queued because Volley delivers its
            // callbacks on the main thread, which cannot run them before onCreateView returns.
            progressDialog = ProgressDialog.show(getActivity(), getString(R.string.daten_werden_uebertragen), null, true);

        }

        return binding.getRoot();
    }

}
