/*
 * Lists the consultants of one location. onCreateView reads standort_id and starts a FetchJSONTask
 * against "fetchdata/" with query "berater", the stored uid, the password hash and the location
 * id. processFinish parses the reply into beraterListe and inflates one item_berater row per
 * consultant into llBerater. Each row's button carries its Berater as a tag and opens
 * BeraterTerminFragment with that consultant's details.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentBeraterListeBinding;

import java.util.ArrayList;
import java.util.List;

public class BeraterListeFragment extends Fragment implements AsyncResponse {

    private int standortId;
    private FragmentBeraterListeBinding binding;

    private final AsyncResponse delegate = this;

    /**
     * Replaced on every non-null reply; the rows already added to the layout are not cleared.
     */
    private ArrayList<Berater> beraterListe;
    private final String TAG = "BeraterListe";


    public BeraterListeFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_berater_liste,
                container, false);

        Bundle b = getArguments();
        // A missing standort_id makes getInt return 0, which is then sent as soid.
        standortId = b.getInt("standort_id");

        List<Pair<String,String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("query", "berater"));
        // The user id and password hash stored by Daten identify the user to the server on this
        // request.
        params.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
        params.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
        params.add(new Pair<String, String>("soid", "" + standortId));

        FetchJSONTask task = new FetchJSONTask(getActivity(), params, "fetchdata/");
        task.delegate = delegate;
        // Je nach Anzahl der Elemente kann das dauern...
        task.execute();

        return binding.getRoot();
    }


    @Override
    public void processFinish(String output) {
        if (output != null) {
            // Daten in beraterListe einlesen
            beraterListe = Util.parseBeraterJson(output);
            Log.d(TAG, "Anzahl Berater: " + beraterListe.size());
            addElements();
        }
        else {
            Log.e(TAG, "output ist null!");
        }
    }



    private void addElements() {
        for (int i = 0; i < beraterListe.size(); ++i) {
            Berater b = beraterListe.get(i);
            addElement(binding.llBerater, b);
        }
    }


    private void addElement(LinearLayout layout, Berater b) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_berater, null);

        // Abteilung
        TextView tv = view.findViewById(R.id.tvAbteilung);
        // Concatenating with an empty string shows a missing department name as the text "null".
        tv.setText("" + b.getAbteilungName());

        // Beraternamen
        tv = view.findViewById(R.id.tvBeraterName);
        tv.setText(b.getVorname() + " " + b.getNachname());

        // Statement
        tv = view.findViewById(R.id.tvBeraterStatement);
        tv.setText(b.getStatement());



        // Berater Bild
        ImageView iv = view.findViewById(R.id.ivBeraterBild);

        Daten.getScreenWidth();

        // The picture is loaded only for a non-empty URL; otherwise the ImageView keeps whatever
        // its layout defines.
        if (!b.getBildUrl().isEmpty()) {
            // Muss im Hauptthread stehen
            Picasso.with(getActivity()).load(b.getBildUrl()).into(iv);
        }

        Button button = view.findViewById(R.id.buttonTerminAnfragen);
        // Berater wird an Button gebunden, um später in onClick aufgerufen zu werden
        button.setTag(b);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Berater b = (Berater)view.getTag();
                Log.d(TAG, "Berater geklickt: " + b.getNachname());



                Fragment fragment = new BeraterTerminFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("berater_id", b.getBeraterId());
                // The first and last name are sent already joined, the same way the row title
                // shows them.
                bundle.putString("berater_name", b.getVorname() + " " + b.getNachname());
                bundle.putString("berater_abteiling", b.getAbteilungName());
                bundle.putString("berater_email", b.getEmail());
                bundle.putString("berater_telefon", b.getMobilTel());
                bundle.putString("berater_foto", b.getBildUrl());
                fragment.setArguments(bundle);

                // Nächstes Fragment anzeigen
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                // Uses add rather than replace, so the list stays underneath and Back returns to
                // it with its rows intact.
                trans.add(R.id.container, fragment);
                trans.addToBackStack(null);
                trans.commit();
            }
        });

        // Outer Layout-View wird auch an Berater Objekt gebunden
        view.setTag(b);

        // Each call appends a new row at the end; a second reply would add a second copy of the
        // rows below the first.
        layout.addView(view);
    }
}
