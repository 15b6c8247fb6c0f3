/*
 * Requests a password reset for an email address. The button handler checks the input length,
 * builds a time-based SHA-256 hash and posts email and hash through FetchJSONTask to the reset
 * script; processFinish then reads the plain-text answer. An answer containing OK shows a
 * confirmation dialog whose button adds LoginFragment, one containing NO_MATCH shows a no-match
 * message, and any other answer is only logged.
 */
package de.galvodor.modehausappwellner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentPasswortVergessenBinding;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PasswortVergessenFragment extends Fragment  implements AsyncResponse {

    private FragmentPasswortVergessenBinding binding;

    //////// Daten ////////
    private static final String TAG = "PasswortVergessen";

    private AsyncResponse delegate;

    /**
     * Sets the delegate once at construction, so each FetchJSONTask started by this fragment
     * reports back to processFinish.
     */
    public PasswortVergessenFragment()
    {
        // create delegate for aSync Tasks
        this.delegate = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_passwort_vergessen, container, false);


        //////// Get Activity ////////
        MainActivity activity = (MainActivity) getActivity();

        activity.getSupportActionBar().setTitle( getString(R.string.passwort_vergessen) );


        ///////////////////////////////////////////////////////
        //////////////////// Absenden Button ////////////////////
        ///////////////////////////////////////////////////////
        binding.buttonAbsenden.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String email_string = binding.etEmail.getText().toString();


                        // Only a length check: fewer than 5 characters, e.g. "abcd" with 4, shows
                        // a toast and sends nothing; the address format is not checked.
                        if (email_string.length() < 5) {
                            String infoText = getString(R.string.bitte_email_adresse_eingeben);
                            // show toast
                            int duration = Toast.LENGTH_LONG;
                            Toast tempToast = Toast.makeText(getActivity(), infoText, duration);
                            tempToast.show();
                        }
                        else
                        {
                            //////////////////////////////////////////////////////////////////////////////////////
                            //////////////////// Generate request hash ////////////////////////////////////
                            //////////////////////////////////////////////////////////////////////////////////////
                            String hashedPasswort="";

                            //////// salt and current hour hashed ////////
                            String salt = "SALT_PLACEHOLDER" + new SimpleDateFormat("ddMMyyyyHH").format(Calendar.getInstance().getTime());
                            MessageDigest digest = null;

                            try {
                                // The hashed input is a fixed prefix followed by day, month, year
                                // and hour from the device clock (pattern ddMMyyyyHH), so the hash
                                // changes each hour.
                                digest = MessageDigest.getInstance("SHA-256");
                                byte[] hash = digest.digest(salt.getBytes("UTF-8"));
                                // Sign 1 reads the 32 digest bytes as a non-negative number, so
                                // the hex form has no minus sign.
                                BigInteger bigInt = new BigInteger(1, hash);
                                // %064x pads to 64 hex digits (32 bytes times 2); a digest
                                // starting with a zero byte would otherwise come out shorter.
                                hashedPasswort = String.format("%064x", bigInt);

                            } catch (NoSuchAlgorithmException e) {
                                // On either exception hashedPasswort keeps its initial value and
                                // the request is still sent.
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            //////////////////////////////////////////////////////////
                            //////////////////// EMail und Hash senden ////////////////////
                            //////////////////////////////////////////////////////////
                            ArrayList<Pair> phpValues = new ArrayList<>();
                            phpValues.add(new Pair("email", email_string));
                            phpValues.add(new Pair("hash", hashedPasswort));


                            //create a new asynctask
                            FetchJSONTask asyncTask = new FetchJSONTask(getActivity(), phpValues, "fileadmin/scripts/app/passwort_vergessen.php");
                            // Routes the answer of this request to processFinish.
                            asyncTask.delegate = delegate;//set the delegate

                            asyncTask.execute();
                        }
                    }
                });


        return binding.getRoot();
    }

    ///////////////////////////////////////////////////////////////////////////////
    /////////////////// Process PHP Server Response ///////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void processFinish(String output) {
        // A null answer is ignored and nothing is shown.
        if( output != null )
        {
            Log.d(TAG, "output: " + output);

            // Checked with contains, so an answer with OK anywhere takes this branch before
            // NO_MATCH is tested; any other answer shows nothing to the user.
            if( output.contains("OK") )
            {
                // show alertDialog
                String caption = getString( R.string.passwort_zuruecksetzen);
                String text =  getString( R.string.wir_haben_ihnen_eine_email_gesendet);

                new AlertDialog.Builder(getActivity())
                        .setTitle(caption)
                        .setMessage(text)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // switch to Login fragment
                                Fragment fragment = new LoginFragment();

                                // Add this fragment to the fragment_container view,
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // add rather than replace keeps this form beneath LoginFragment in
                                // the container; with the back-stack entry, Back removes the login
                                // screen again.
                                transaction.add(R.id.container, fragment);
                                transaction.addToBackStack(null); // put fragment on back stack
                                transaction.commit(); // Commit the transaction
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            }
            else if( output.contains("NO_MATCH") )
            {
                String info_title   = getString( R.string.hinweis);
                String info_message = getString( R.string.keine_uebereinstimmung );

                // The user stays on this form and can correct the address and send again.
                Util.showMessage(getActivity(), info_title, info_message);
            }
        }
    }
}
