/*
 * Shows one campaign voucher, loaded from the local database by the "kampagne_id" argument, with
 * its title, validity date, code and a barcode made from that code, and lets the user redeem it.
 * Redeeming first writes a timestamp to the campaign object and to the database. It then sends a
 * request through a FetchJSONTask that gets this fragment as its AsyncResponse delegate.
 * processFinish handles the reply: a non-null output shows a thank-you dialog whose button clears
 * the back stack and puts StartFragment in the container. A campaign without a code gets a
 * disabled grey button and a placeholder image instead of a barcode.
 */
package de.galvodor.modehausappwellner;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.WriterException;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneGutscheinEinloesenBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class KampagneGutscheinEinloesenFragment extends Fragment implements AsyncResponse {

    private FragmentKampagneGutscheinEinloesenBinding binding;
    private static final String TAG = "GutscheinEinloesenFrag";

    /**
     * Holds this fragment as an AsyncResponse so the anonymous click listener can pass it to the
     * task; inside the listener, this would refer to the listener itself.
     */
    private AsyncResponse delegate = this;

    public KampagneGutscheinEinloesenFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_kampagne_gutschein_einloesen, container, false);

        // Callers must supply the campaign id under "kampagne_id"; a missing key yields 0 from
        // getInt, which is then looked up like any other id.
        final int kampagneId = getArguments().getInt("kampagne_id");

        DBHandler dbHandler = new DBHandler(getActivity());
        // The handler is closed right after this single lookup; the click listener opens its own
        // handler later instead of reusing this one.
        final Kampagne kampagne = dbHandler.getKampagneById(kampagneId);
        dbHandler.close();

        // With no campaign for the id, the inflated view is returned unfilled and no click
        // listener is attached.
        if (kampagne != null) {
            int screenWidth = Daten.getScreenWidth();

            binding.tvTitel.setText(kampagne.getTitel());

            String gueltigText = getString(R.string.gueltig_bis) + " " +
                    Util.isoDateToGerman(kampagne.getGueltig_bis());

            binding.tvDatum.setText(gueltigText);

            // Null and empty codes both count as no code and take the else branch.
            if (kampagne.getGutscheinCode() != null && !kampagne.getGutscheinCode().isEmpty()) {
                binding.tvGutscheincode.setText(kampagne.getGutscheinCode());

                // barcode erzeugen und anzeigen

                try {
                    String data = kampagne.getGutscheinCode();
                    int barcodeHoehe = (int) getResources().getDimension(R.dimen.barcode_hoehe);

                    // The barcode is 20 narrower than the screen width value, e.g. 1080 gives
                    // 1060, while its height comes from the barcode_hoehe dimension converted to
                    // pixels.
                    int barcodeBreite = screenWidth - 20;

                    Bitmap bitmap = Util.encodeAsBitmap(data, barcodeBreite, barcodeHoehe);

                    binding.ivBarcode.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    // An encoding failure only prints the stack trace; the code text stays visible
                    // but no barcode bitmap is set.
                    e.printStackTrace();
                }
            } else {
                // button disablen, da kein Gutscheincode vorhanden

                binding.buttonGutscheinEntwerten.setEnabled(false);

                // 0xffd0d0d0 is an opaque light grey in ARGB, which shows the button as unusable
                // next to setEnabled(false).
                binding.buttonGutscheinEntwerten.setBackgroundColor(0xffd0d0d0);

                binding.ivBarcode.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_code));

                binding.tvGutscheincode.setText(getText(R.string.gutscheincode_nicht_vorhanden));
            }


            // GUTSCHEIN ENTWERTEN

            binding.buttonGutscheinEntwerten.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Gutschein mit der aktuellen Zeit in der Datenbank als eingelöst markieren

                    Date date = new Date();
                    // The pattern yyyy-MM-dd HH:mm:ss with a fixed German locale keeps the digits
                    // and layout independent of device settings; the same string goes to the
                    // object and to the database.
                    String einloesungsDatum = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY).format(date);

                    // Marks the campaign object held by the listener, so later reads of this
                    // object see it as redeemed.
                    kampagne.setEingeloest(einloesungsDatum);

                    DBHandler dbHandler = new DBHandler(getActivity());
                    // The local redemption is stored before the server request starts and
                    // regardless of its outcome; a failed request does not undo it.
                    dbHandler.updateEingeloest(kampagneId, einloesungsDatum);
                    dbHandler.close();

                    // zum Server, dass der Benutzer den Gutschein entwertet hat

                    // Liste mit den Parametern erstellen
                    ArrayList<Pair> list = new ArrayList<Pair>();

                    // Request parameters in order: query "einloesen", the user's uid and password
                    // hash from Daten, and the campaign id as text, e.g. 42 becomes "42".
                    Pair query = new Pair("query", "einloesen");
                    list.add(query);

                    Pair uid = new Pair("uid", Daten.getUid(getActivity()));
                    list.add(uid);

                    Pair hash = new Pair("hash", Daten.getPwHash(getActivity()));
                    list.add(hash);

                    Pair kid = new Pair("kid", "" + kampagneId);
                    list.add(kid);

                    // den Teil des Servers (Script) angeben
                    String filename = "fetchdata/";

                    FetchJSONTask task = new FetchJSONTask(getActivity(), list,
                            filename);
                    // The delegate is assigned before execute() so that it is already in place
                    // when the task starts.
                    task.delegate = delegate;
                    task.execute();
                }
            });
        }

        return binding.getRoot();
    }


    @Override
    public void processFinish(String output) {
        Log.d(TAG, "processFinish");

        // With null output nothing is shown, although the database already marks the voucher as
        // redeemed.
        if (output != null) {
            Log.d(TAG, "output: " + output);

            String titel = getString(R.string.vielen_dank);
            String text = getString(R.string.ihr_gutschein_wurde_entwertet);

            // getActivity() is used for the dialog and later for the fragment manager, so this
            // callback expects the fragment to still be attached.
            new AlertDialog.Builder(getActivity())
                    .setTitle(titel)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // StartFragment anzeigen

                            Fragment fragment = new StartFragment();

                            // The loop calls popBackStack once per back stack entry counted, so
                            // StartFragment becomes the base screen.
                            FragmentManager manager =
                                    getActivity().getSupportFragmentManager();
                            // backstack loeschen
                            for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                                manager.popBackStack();
                            }

                            FragmentTransaction ft = manager.beginTransaction();
                            // add rather than replace puts StartFragment into R.id.container on
                            // top of what is already there; addToBackStack(null) records the
                            // transaction without a name.
                            ft.add(R.id.container, fragment);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        }
    }
}
