/*
 * Shows one invitation campaign chosen by the "kampagne_id" argument. onCreateView loads the
 * campaign from the local database and reports it as opened through Util.setKampagneGeoeffnet. It
 * shows either an image slideshow or a single title image, along with the title, description,
 * event date and an optional time range. Two buttons send accept (1) or decline (0) through
 * Util.setEinladungAngenommen. This fragment is passed as the AsyncResponse delegate to both
 * calls, and its processFinish ignores the result.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneEinladungDetailBinding;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class KampagneEinladungDetailFragment extends Fragment implements AsyncResponse {

    private FragmentKampagneEinladungDetailBinding binding;
    private final String TAG = "KampEinladDetailFrag";
    /**
     * Lets the anonymous click listeners pass this fragment, not themselves, as the response
     * handler.
     */
    private final AsyncResponse delegate = this;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_einladung_detail, container, false);

        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.einladungen));

        // Declared final so the click listeners can capture it; a missing argument yields 0.
        final int kampagne_id = getArguments().getInt("kampagne_id");

        DBHandler db = new DBHandler(getActivity());
        Kampagne kampagne = db.getKampagneById(kampagne_id);
        db.close();

        if (kampagne != null) {
            // Runs each time the view is created for an existing campaign, so returning to this
            // screen reports it again.
            Util.setKampagneGeoeffnet(getActivity(), kampagne_id, delegate);

            int breiteBilder = Daten.getScreenWidth();
            String breiteGerundet = breiteBilder + "";
            String breite = "";

            // An exact width match in the resolution list is used, otherwise its last entry; an
            // empty list throws IndexOutOfBoundsException.
            if (kampagne.getAufloesungen().contains(breiteGerundet)) {
                breite = breiteGerundet;
            } else {
                breite = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
            }

            // The slider holds image URLs separated by "|", which split treats as a regex and so
            // must escape. "a.jpg|b.jpg" gives two URLs and the flipper, while "a.jpg" or "" gives
            // one element and the single image.
            String[] imageUrls = kampagne.getTitel_slider().split("\\|");

            if (!kampagne.getTitel_slider().isEmpty() && imageUrls.length > 1) {
                Log.d(TAG, "kampagne.getTitel_slider(): " + kampagne.getTitel_slider());

                for(String url : imageUrls)
                {
                    // Each URL gets its own ImageView loaded by Picasso. Visibility, animations
                    // and startFlipping are set again on every pass, which ends in the same state
                    // as setting them once.
                    ImageView image = new ImageView(getActivity());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Picasso.with(getActivity()).load(url).into(image);
                    binding.viewFlipper.addView(image);
                    binding.viewFlipper.setVisibility(View.VISIBLE);
                    binding.ivKampagnenBild.setVisibility(View.GONE);
                    binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
                    binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);
                    binding.viewFlipper.startFlipping();
                }
            } else {
                // Only the single-image path uses the width-specific title image; slider URLs are
                // loaded as given.
                String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + breite + kampagne.getBild_typ();
                Picasso.with(getActivity()).load(url).into(binding.ivKampagnenBild);
            }

            binding.tvKampagneTitel.setText(kampagne.getTitel());
            binding.tvKampagneText.setText(kampagne.getBeschreibung());
            binding.tvKampagneDatum.setText(getString(R.string.wann) + ": " + Util.isoDateToGerman(kampagne.getEinladung_datum_veranstaltung()));

            // A negative duration hides the time line. Otherwise the end is start plus duration,
            // so 18:30 with 90 minutes shows 18:30 to 20:00, each time followed by the uhr string.
            if (kampagne.getEinladungDauer() < 0) {
                binding.tvKampagneZeit.setVisibility(View.GONE);
            } else {
                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                // Throws IllegalArgumentException if the stored value does not match "yyyy-MM-dd
                // HH:mm:ss".
                DateTime startTime = fmt.parseDateTime(kampagne.getEinladung_datum_veranstaltung());
                DateTime endTime = startTime.plusMinutes(kampagne.getEinladungDauer());
                String strZeit = getString(R.string.zeit) + ": " + DateTimeFormat.forPattern("HH:mm").print(startTime) + " " + getString(R.string.uhr) + " - " + DateTimeFormat.forPattern("HH:mm").print(endTime) + " " + getString(R.string.uhr);
                binding.tvKampagneZeit.setText(strZeit);
            }

            binding.buttonIchKomme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 marks the invitation as accepted, and the decline button below sends 0.
                    Util.setEinladungAngenommen(getActivity(), kampagne_id, delegate, 1);
                }
            });

            binding.buttonIchKommeNicht.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.setEinladungAngenommen(getActivity(), kampagne_id, delegate, 0);
                }
            });
        }

        return binding.getRoot();
    }

    /**
     * The reply to the opened report and to accept or decline is ignored, so the screen does not
     * change after either button.
     */
    public void processFinish(String resultJSON) {
    }
}
