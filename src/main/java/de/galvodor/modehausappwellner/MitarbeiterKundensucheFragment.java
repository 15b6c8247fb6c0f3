/*
 * Lets an employee look up a customer either by typing search fields or by scanning a customer
 * card. The typed search hands the four field texts to MitarbeiterKundensucheListeFragment, which
 * runs the query itself. The scan path first needs the camera permission, then launches
 * SimpleScannerActivity for a result. onActivityResult sends the scanned code as kundennummer to
 * the server through FetchJSONTask, and processFinish receives the JSON and opens
 * MeineDatenFragment for the first customer found. Both navigations replace the container content
 * and go on the back stack, so Back returns to this form.
 */
package de.galvodor.modehausappwellner;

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
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentMitarbeiterKundensucheBinding;

import java.util.ArrayList;

public class MitarbeiterKundensucheFragment extends Fragment  implements AsyncResponse {

    private FragmentMitarbeiterKundensucheBinding binding;

    //////// Daten ////////
    private final String TAG = "MitarbeiterKundensuche";

    /**
     * Request codes that tie the permission request and the scanner result back to this fragment;
     * SCAN_REQUEST must stay the value checked in onActivityResult, or scan results would be
     * ignored.
     */
    private final int MY_PERMISSIONS_REQUEST = 1234;
    private final int SCAN_REQUEST = 2345;
    /**
     * The fragment itself, handed to each FetchJSONTask so the server answer arrives in
     * processFinish.
     */
    private final AsyncResponse delegate = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mitarbeiter_kundensuche, container, false);


        //////// Get Activity ////////
        MainActivity activity = (MainActivity) getActivity();

        //////// Set Titel ////////
        activity.getSupportActionBar().setTitle( getString( R.string.kundenprofil) );


        //////////////////////////////////////////////////////////////////
        //////////////////// Listener for Suche Button ////////////////////
        //////////////////////////////////////////////////////////////////
        binding.buttonSuchen.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // Fields are read as typed, so an empty field travels as an empty string;
                        // no field is required here, and the list fragment sends all four to the
                        // server.
                        String kundennummer = binding.etKundennummer.getText().toString();
                        String kundenname = binding.etKundenname.getText().toString();
                        String kundenvorname = binding.etKundenvorname.getText().toString();
                        String kundenplz = binding.etPlz.getText().toString();

                        Bundle bundle = new Bundle();
                        bundle.putString("kundennummer", kundennummer);
                        bundle.putString("kundenname", kundenname);
                        bundle.putString("kundenvorname", kundenvorname);
                        bundle.putString("kundenplz", kundenplz);

                        // create a new Fragment to be placed in the activity layout
                        // switch to following fragment
                        Fragment fragment = new MitarbeiterKundensucheListeFragment();
                        // The list fragment reads its criteria only from these arguments, so the
                        // keys must match the ones it looks up.
                        fragment.setArguments(bundle);
                        // Replace whatever is in the fragment_container view with this fragment,
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, fragment);
                        // The back-stack entry makes Back return to this form instead of leaving
                        // the screen.
                        transaction.addToBackStack(null); // put fragment on back stack
                        // Commit the transaction
                        transaction.commit();
                    }
                });


        //////////////////////////////////////////////////////////////////
        //////////////////// Listener for Scan Button ////////////////////
        //////////////////////////////////////////////////////////////////
        binding.buttonScanKundenkarte.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        //////// check permissions ////////
                        if( !checkPermissions() )
                        {
                            // Without the camera permission this click only asks for it and does
                            // not start the scanner; once the permission is granted, a later tap
                            // takes the else branch.
                            String[] permissions = {android.Manifest.permission.CAMERA};
                            requestPermissions(permissions, MY_PERMISSIONS_REQUEST);
                            Log.d(TAG, "Permissions NOT granted");
                        }
                        else
                        {
                            Log.d(TAG, "Starting Scan Intent");
                            startScanIntent();
                        }
                    }
                });




        return binding.getRoot();
    }



    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Start Scan Activity ///////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    private void startScanIntent()
    {
        Intent intent = new Intent(getActivity(), SimpleScannerActivity.class);
        // Started for a result so the scanned code comes back through onActivityResult under
        // SCAN_REQUEST.
        startActivityForResult(intent, SCAN_REQUEST);
    }


    /////////////////////////////// get Permission //////////////////////////////////////////////////

    private boolean checkPermissions()
    {
        // Returns true only while the camera permission is granted, checked against the hosting
        // activity on every call rather than cached.
        if( ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED )
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /////////////////////////////// Scan Result //////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check if user has used barcode scanner
        if( requestCode == SCAN_REQUEST )
        {
            // A cancelled or failed scan arrives with another result code and is ignored, so no
            // request goes out.
            if( resultCode == Activity.RESULT_OK )
            {
                //////////////////////////////////////////////////////
                //////////////////// EAN auslesen ////////////////////
                //////////////////////////////////////////////////////
                String eanScanned = data.getStringExtra("eanScanned");

                //////////////////////////////////////////////////////////
                //////////////////// EAN zum Server senden ////////////////////
                //////////////////////////////////////////////////////////

                if( eanScanned != null && !eanScanned.isEmpty() )
                {

                    // Only a non-empty code gets here. It is sent as kundennummer with the stored
                    // uid and password hash, under the same query name the typed search uses, so
                    // the server treats it as a customer-number search.
                    ArrayList<Pair> phpValues = new ArrayList<>();
                    phpValues.add(new Pair("query", "kundensuche"));
                    phpValues.add(new Pair("uid", Daten.getUid(getActivity())));
                    phpValues.add(new Pair("hash", Daten.getPwHash(getActivity())));
                    phpValues.add(new Pair("kundennummer", eanScanned));

                    //create a new asynctask
                    FetchJSONTask asyncTask =new FetchJSONTask(getActivity(), phpValues, "fetchdata/");
                    // Without the delegate the task would have nowhere to deliver the JSON answer.
                    asyncTask.delegate = delegate;//set the delegate

                    asyncTask.execute();
                }


                // Logged for every successful scan, including one that carried no code and sent no
                // request.
                Log.d(TAG, "Kundennummer: " + eanScanned);
            }

        }
    }


    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Process PHP Server Response ///////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void processFinish(String output) {
        // A screen left before the lookup answered has no activity any more.
        if( output != null && isAdded() )
        {

            // The same parser the list fragment uses, turning the JSON answer into customer
            // objects.
            ArrayList<KundeBasisdaten> kundenList = Util.parseJsonKundendaten(output);

            // Only the first match is used: with 0 matches nothing happens and the form stays,
            // with several only index 0 is opened.
            if( kundenList.size() > 0 )
            {
                // Stored as the selected customer before navigating, so later screens can read it
                // from Daten.
                Daten.setAusgewaehlterKunde( kundenList.get(0) );

                //  create fragment and bundle for its argument
                Bundle bundle = new Bundle();
                // Passes 1 under mitarbeiter_zugriff; unlike the list path, the scan path passes
                // number, names and registration code but no salutation or address fields.
                bundle.putInt("mitarbeiter_zugriff", 1);
                bundle.putString("kundennummer", kundenList.get(0).getKundennummer());
                bundle.putString("kundenname", kundenList.get(0).getKundenname());
                bundle.putString("kundenvorname", kundenList.get(0).getKundenvorname());
                bundle.putString("registrierungscode", kundenList.get(0).getRegistrierungsCode() );


                // create a new Fragment to be placed in the activity layout
                // switch to following fragment
                Fragment fragment = new MeineDatenFragment();
                fragment.setArguments(bundle);
                // Replace whatever is in the fragment_container view with this fragment,
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(null); // put fragment on back stack
                // Commit the transaction; the answer may come after the activity saved its state
                transaction.commitAllowingStateLoss();
            }
        }
    }

}
