/*
 * Shows one bonus-check campaign, loaded from the local database by the kampagne_id argument, and
 * leads on to redeeming it. On creation it reports the campaign as opened, picks an image matching
 * the screen width or builds a carousel of slider images, and fills the bonus texts. The redeem
 * button opens KampagneBonusscheckEinloesenFragment unless the campaign is already redeemed.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneBonusscheckDetailBinding;

public class KampagneBonusscheckDetailFragment extends Fragment implements AsyncResponse {

    private FragmentKampagneBonusscheckDetailBinding binding;

    /**
     * Passed to Util.setKampagneGeoeffnet; any reply reaches processFinish, which only logs it.
     */
    private final AsyncResponse delegate = this; // Rückgabe-Interface

    private final String TAG = "KampBonusDetailFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // grafische Elemente laden und Activity anpassen
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_bonusscheck_detail, container, false);

        Util.showEmailWarning(getActivity(), this);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.bonusscheck));

        // Requires arguments holding kampagne_id; a missing key yields 0 from Bundle.getInt.
        final int kampagneId = getArguments().getInt("kampagne_id");

        DBHandler db = new DBHandler(getActivity());

        final Kampagne kampagne = db.getKampagneById(kampagneId);

        db.close();

        // With no matching campaign, the layout is returned without any data filled in.
        if (kampagne != null) {

            // Kampagne als geöffnet markieren
            Util.setKampagneGeoeffnet(getActivity(), kampagneId, delegate);

            // The resolution key is the screen width as text, so 1080 becomes "1080". If the list
            // lacks that key, the last listed resolution is used, and an empty list makes get(-1)
            // throw IndexOutOfBoundsException.
            int screenwidth = Daten.getScreenWidth();

            // Auflösung des Kampagnenbilds bestimmen
            String aufloesung = "" + screenwidth;

            // Größe nicht verfügbar?
            if (!kampagne.getAufloesungen().contains(aufloesung)) {
                // Nutze letzte Auflösung
                aufloesung = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
            }

            // URL der Titel-Bilder ermitteln
            String titelSlider = kampagne.getTitel_slider();
            // Entries are split on a literal pipe. "a.jpg|b.jpg" gives two images and the
            // carousel, while a single entry or an empty string gives one element and the
            // single-image path.
            String[] bilder = titelSlider.split("\\|"); // Liste initialisieren
            if (kampagne.getTitel_slider().isEmpty() || bilder.length <= 1) {
                // The URL is joined with no separators; for example, "img/" + "top_" + "1080" +
                // ".jpg" gives img/top_1080.jpg.
                String bildUrl = kampagne.getBild_pfad() + kampagne.getTitel_bild() + aufloesung + kampagne.getBild_typ();
                Picasso.with(getActivity()).load(bildUrl).into(binding.ivKampagnenBild); // Kampagnenbild verbinden
            } else {
                for (String bildUrl : bilder) {
                    ImageView iv = new ImageView(getActivity());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Slider entries are loaded as full URLs as they stand, without the resolution
                    // logic.
                    Picasso.with(getActivity()).load(bildUrl).into(iv); // Bild laden

                    binding.viewFlipper.addView(iv); // Bild zum ViewFlipper hinzufuegen
                    binding.viewFlipper.setVisibility(View.VISIBLE);

                    // Once any slider image exists, the single image view is hidden so only the
                    // carousel shows.
                    binding.ivKampagnenBild.setVisibility(View.GONE);

                    // Animation aktivieren
                    binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
                    binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);

                    // Bilderkarussel starten
                    binding.viewFlipper.startFlipping();
                }
            }

            binding.tvKampagneTitel.setText(kampagne.getBonusbetrag() + " €");

            binding.tvKampagneText.setText(kampagne.getBeschreibung());

            binding.tvKampagneDatum.setText(getString(R.string.fuer_den_zeitraum, kampagne.getBonusscheckZeitVon(), kampagne.getBonusscheckZeitBis()));

            binding.tvBonusUmsatz.setText(getString(R.string.bonusscheck_umsatz, kampagne.getBonusscheckUmsatz()));
            // The text is set first; the line is then hidden when the revenue value is null or
            // empty.
            if (kampagne.getBonusscheckUmsatz() == null || kampagne.getBonusscheckUmsatz().isEmpty()) {
                binding.tvBonusUmsatz.setVisibility(View.GONE);
            } else {
                binding.tvBonusUmsatz.setVisibility(View.VISIBLE);
            }

            // Weiter zur Bon-Eingabe-Seite
            binding.buttonGutscheinEinloesen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Fragment fragment = new KampagneBonusscheckEinloesenFragment();

                    Bundle args = new Bundle();
                    args.putInt("kampagne_id", kampagneId);
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Replacing the container and adding the step to the back stack lets Back
                    // return to this screen; the campaign id travels in the new fragment's
                    // arguments.
                    ft.replace(R.id.container, fragment);
                    ft.addToBackStack(null);

                    ft.commit();
                }
            });

            // Bereits eingelöste Kampagne: Button deaktivieren
            if (kampagne.isEingeloest() == true) {
                // A disabled button delivers no clicks, so the listener set above cannot start
                // redemption again.
                binding.buttonGutscheinEinloesen.setText(getString(R.string.bereits_eingeloest));
                binding.buttonGutscheinEinloesen.setEnabled(false);
            }
        }

        return binding.getRoot();

    }

    @Override
    public void processFinish(String output) {
        Log.d(TAG, "Output: " + output);
    }
}
