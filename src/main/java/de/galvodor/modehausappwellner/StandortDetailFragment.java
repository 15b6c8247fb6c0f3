/*
 * Detail screen for one location, chosen by the "standort_id" argument that StandortListeFragment
 * passes. onCreateView loads the record from DBHandler, fills the text views and, only when a
 * record was found, starts the MapView. Loading is asynchronous, so onMapReady runs later and
 * reads the same standort field to place a marker and centre the camera. The order matters:
 * standort must be set before getMapAsync, which is why the map is requested inside the null
 * check.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.galvodor.modehausappwellner.databinding.FragmentStandortDetailBinding;

public class StandortDetailFragment extends Fragment implements OnMapReadyCallback {

    private MapView mMapView;
    private GoogleMap mGoogleMap;
    /**
     * Written once in onCreateView and read again in onMapReady; it is non-null whenever
     * onMapReady runs because the map is only requested after the null check.
     */
    private Standort standort;

    private final String TAG = "StandortDetail";

    private FragmentStandortDetailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_standort_detail, container, false);

        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.standortdetails));

        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is missing, and getStandortById then receives 0.
        int standortId = bundle.getInt("standort_id");

        DBHandler db = new DBHandler(getActivity());

        standort = db.getStandortById(standortId);

        // The database is closed straight after the single lookup; the returned Standort holds
        // only plain values, so nothing below needs the connection.
        db.close();

        if (standort != null) {

            String sOeffnungszeiten = standort.getOeffnungszeiten();
            // Strips the weekday labels so only the times remain, for example "Samstag: 10:00 -
            // 16:00" becomes "10:00 - 16:00". Only the exact form with colon and space matches,
            // and line breaks are kept.
            sOeffnungszeiten = sOeffnungszeiten.replace("Montag: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("Dienstag: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("Mittwoch: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("Donnerstag: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("Freitag: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("Samstag: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("Sonntag: ", "");
            sOeffnungszeiten = sOeffnungszeiten.replace("\t", "");

            binding.tvOeffnungszeiten.setText(sOeffnungszeiten);

            mMapView = binding.map;

            if (mMapView != null) {

                // The MapView needs its lifecycle calls forwarded by hand; only onCreate, without
                // saved state, and onResume are sent here before the map is requested.
                mMapView.onCreate(null);
                mMapView.onResume();
                mMapView.getMapAsync(this);

            }

            // Builds one line: street, house number, the R.string.in text, postcode and place,
            // each separated by a single space.
            binding.tvAdresse.setText(standort.getStrasse() + " " + standort.getHausnummer() + " " + getString(R.string.in) + " " + standort.getPlz() + " " + standort.getOrt());
            binding.tvKontakt.setText(standort.getKontakt());
            binding.tvUeberUns.setText(standort.getUeberUns());


        } else {

            // Without a record the text views stay as the layout defines them and no map is
            // requested.
            Log.e(TAG, "Standort ist null!");

        }


        return binding.getRoot();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Google Maps SDK intialisieren
        MapsInitializer.initialize(getContext());

        mGoogleMap = googleMap;

        // normaler Kartenmodus (MAP_TYPE_NORMAL), Hybridmodus (MAP_TYPE_HYBRID)
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The marker title is the branch name, shown when the marker is tapped.
        mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(standort.getLat(), standort.getLng())).title(standort.getFilialname()));

        // Kamera direkt auf den Standort setzen
        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(new LatLng(standort.getLat(), standort.getLng()))
                .zoom(16)
                .bearing(0)
                .build()));
    }


}
