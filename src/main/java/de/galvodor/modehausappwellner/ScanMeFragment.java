/*
 * Lets a logged-in customer scan a QR code and report it to the server. The button checks the
 * camera permission and either requests it or starts SimpleScannerActivity for a result. The
 * scanned text comes back in onActivityResult and is sent, with the stored user id, password hash
 * and customer number, to the qrapi/ endpoint. The server's JSON reply is shown as a titled
 * message in processFinish.
 */
package de.galvodor.modehausappwellner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentScanmeBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanMeFragment extends Fragment implements AsyncResponse{
    private final static String TAG = "ScanMeFrag";
    /**
     * Two request codes: one for the camera permission request, one to recognise the scanner's
     * result.
     */
    private final int MY_PERMISSIONS_REQUEST=1234, SCAN_REQUEST=2345;
    private FragmentScanmeBinding binding;
    private final AsyncResponse delegate = this;

    public ScanMeFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_scanme, container, false);

        // Titel der ActionBar setzen
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.scan_me));

        binding.buttonScanStarten.setOnClickListener(v -> {
            Log.d(TAG, "Click");
            // Without permission the click only asks for it; once it is granted, the next click
            // passes this check and opens the scanner.
            if (!checkPermissions()) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST);
            } else {
                startScanIntent();
            }
        });


        return binding.getRoot();
    }

    private void startScanIntent(){
        Intent intent = new Intent(getActivity(), SimpleScannerActivity.class);
        startActivityForResult(intent, SCAN_REQUEST);
    }

    private boolean checkPermissions(){
        // Prüft, ob die Kamera-Berechtigung erteilt wurde
        return (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scanner answer with a non-null eanScanned extra leads to a request; a
        // cancelled scan sends nothing.
        if (requestCode == SCAN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String qrcode = data.getStringExtra("eanScanned");
                if(qrcode!=null) {
                    Log.d(TAG,"Gescannter QR-Code: "+qrcode);

                    // Informationen an Server übermitteln
                    ArrayList<Pair> params = new ArrayList<>();
                    params.add(new Pair("uid", Daten.getUid(getActivity())));
                    params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                    params.add(new Pair("kundennr", Daten.getKundennummer(getActivity())));
                    params.add(new Pair("qrcode", qrcode));
                    FetchJSONTask fetch = new FetchJSONTask(getActivity(), params, "qrapi/");
                    fetch.delegate = delegate;
                    fetch.execute();

                }
            }
        }
    }

    @Override
    public void processFinish(String output){
        // A null output shows nothing to the user.
        if(output!=null) {
            //Antwort ist im JSON Format
            Log.d(TAG, "output: " + output);
            try {
                JSONObject jsonMessage = new JSONObject(output);
                // Reading status requires the key to exist; if status, title or message is
                // missing, getString throws and the catch leaves the screen without a message.
                jsonMessage.getString("status");
                String title = jsonMessage.getString("title");
                String message = jsonMessage.getString("message");
                // Mitteilung des Servers anzeigen
                Util.showMessage(getActivity(),title,message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}//ENDE ScanMeFragment
