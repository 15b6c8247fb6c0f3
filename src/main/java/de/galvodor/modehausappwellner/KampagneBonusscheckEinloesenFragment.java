/*
 * Shows the redemption screen for a bonus check campaign chosen by the "kampagne_id" argument.
 * onCreateView loads the campaign from the local database, shows its amount, validity period and
 * code, and draws the code as a barcode. The redeem button sends an "einloesen" request with user
 * id, password hash and campaign id through FetchJSONTask. This fragment is set as the task's
 * delegate, and its processFinish shows a thank-you dialog whose button resets the back stack and
 * adds a StartFragment.
 */
package de.galvodor.modehausappwellner;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.WriterException;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneBonusscheckEinloesenBinding;

import java.util.ArrayList;

public class KampagneBonusscheckEinloesenFragment extends Fragment implements AsyncResponse {

    private FragmentKampagneBonusscheckEinloesenBinding binding;

    /**
     * Set in onCreateView and read later by the click listener to build the request, so it must
     * hold the campaign id before the button is pressed.
     */
    private int kampagneId;
    /**
     * Holds this fragment as AsyncResponse so the anonymous click listener can pass it to the
     * task; inside the listener, "this" would be the listener itself.
     */
    private final AsyncResponse delegate = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_bonusscheck_einloesen, container, false);

        // The caller must supply "kampagne_id"; Bundle.getInt returns 0 when the key is absent.
        kampagneId = getArguments().getInt("kampagne_id");

        DBHandler db = new DBHandler(getActivity());
        Kampagne kampagne = db.getKampagneById(kampagneId);
        // The database is closed right after the single lookup; the returned Kampagne object is
        // used afterwards.
        db.close();

        // With no matching campaign, the bare layout is returned with no texts and no click
        // listener, so the button does nothing.
        if (kampagne != null) {
            int breiteBilder = Daten.getScreenWidth();
            binding.tvTitel.setText(kampagne.getBonusbetrag() + " €");
            binding.tvDatum.setText(getString(R.string.fuer_den_zeitraum, kampagne.getBonusscheckZeitVon(), kampagne.getBonusscheckZeitBis()));
            binding.tvGutscheincode.setText(kampagne.getBonusscheckCode());

            try {
                // The barcode is 20 pixels narrower than the screen (1080 gives 1060), and
                // getDimension gives pixels as a float that the cast truncates; on WriterException
                // the image view stays empty.
                Bitmap barcodeBitmap = Util.encodeAsBitmap(kampagne.getBonusscheckCode(), breiteBilder - 20, (int) getResources().getDimension(R.dimen.barcode_hoehe));
                binding.ivBarcode.setImageBitmap(barcodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            binding.buttonGutscheinEntwerten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
                    params.add(new Pair<String, String>("query", "einloesen"));
                    params.add(new Pair<String, String>("uid", Daten.getUid(getActivity())));
                    params.add(new Pair<String, String>("hash", Daten.getPwHash(getActivity())));
                    // The id goes out as a decimal string, so 42 becomes "42".
                    params.add(new Pair<String, String>("kid", kampagneId + ""));


                    FetchJSONTask task = new FetchJSONTask(getActivity(), params, "fetchdata/");
                    task.delegate = delegate;
                    task.execute();
                }
            });

        }

        return binding.getRoot();
    }

    public void processFinish(String resultJSON) {
        // A null result shows nothing and leaves the user on this screen; any non-null string
        // opens the dialog, because its content is not inspected.
        if (resultJSON != null) {
            String title = getString(R.string.vielen_dank);
            String text = getString(R.string.wir_freuen_uns_ueber_ihren_einkauf);

            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Fragment startFragment = new StartFragment();
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                            // Back stack entries are popped before the start screen is shown.
                            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                                fragmentManager.popBackStack();
                            }

                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // add, not replace, puts the start fragment over whatever is left in
                            // the container, and addToBackStack records that step.
                            fragmentTransaction.add(R.id.container, startFragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        }
    }
}
