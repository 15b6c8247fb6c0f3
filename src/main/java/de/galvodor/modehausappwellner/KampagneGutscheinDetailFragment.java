/*
 * Shows one voucher campaign chosen by the "kampagne_id" argument. onCreateView calls
 * Util.showEmailWarning, sets the title, loads the campaign from the local database and reports it
 * as opened. It then shows a slideshow or a single image, the title, description and validity
 * date. The redeem button replaces this screen with KampagneGutscheinEinloesenFragment for the
 * same id. A voucher that is already redeemed gets a relabelled, disabled button, so that
 * navigation cannot start. processFinish ignores every reply.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneGutscheinDetailBinding;

public class KampagneGutscheinDetailFragment extends Fragment implements AsyncResponse {

    private FragmentKampagneGutscheinDetailBinding binding;

    /**
     * Gives the opened report this fragment as its AsyncResponse handler.
     */
    private final AsyncResponse delegate = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kampagne_gutschein_detail, container, false);

        Util.showEmailWarning(getActivity(), this);

        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.gutscheine));

        // Declared final so the click listener can pass it on; a missing argument yields 0.
        final int kampagne_id = getArguments().getInt("kampagne_id");

        DBHandler db = new DBHandler(getActivity());
        Kampagne kampagne = db.getKampagneById(kampagne_id);
        db.close();

        if(kampagne != null) {
            // Sent each time the view is created for an existing campaign, including after Back
            // from the redemption screen.
            Util.setKampagneGeoeffnet(getActivity(), kampagne_id, delegate);

            int breiteBilder = Daten.getScreenWidth();
            String breiteGerundet = breiteBilder + "";
            String breite = "";

            // An exact screen-width match is used, otherwise the last listed resolution; an empty
            // list throws IndexOutOfBoundsException.
            if (kampagne.getAufloesungen().contains(breiteGerundet)) {
                breite = breiteGerundet;
            } else {
                breite = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
            }

            // Splits on "|", escaped because split takes a regex; only two or more parts switch to
            // the flipper.
            String[] imageUrls = kampagne.getTitel_slider().split("\\|");

            if (!kampagne.getTitel_slider().isEmpty() && imageUrls.length > 1) {

                for(String url : imageUrls)
                {
                    ImageView image = new ImageView(getActivity());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Every slider image gets its own ImageView. The flipper settings are repeated
                    // on each pass, with the same end state as setting them once.
                    Picasso.with(getActivity()).load(url).into(image);
                    binding.viewFlipper.addView(image);
                    binding.viewFlipper.setVisibility(View.VISIBLE);
                    binding.ivKampagnenBild.setVisibility(View.GONE);
                    binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
                    binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);
                    binding.viewFlipper.startFlipping();
                }
            } else {
                String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + breite + kampagne.getBild_typ();
                Picasso.with(getActivity()).load(url).into(binding.ivKampagnenBild);
            }

            binding.tvKampagneTitel.setText(kampagne.getTitel());
            binding.tvKampagneText.setText(kampagne.getBeschreibung());
            // The validity date is converted by isoDateToGerman and placed after the gueltig_bis
            // label.
            binding.tvKampagneDatum.setText(getString(R.string.gueltig_bis) + " " + Util.isoDateToGerman(kampagne.getGueltig_bis()));

            binding.buttonGutscheinEinloesen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new KampagneGutscheinEinloesenFragment();
                    Bundle args = new Bundle();
                    args.putInt("kampagne_id", kampagne_id);
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    // replace plus addToBackStack lets Back return here, which rebuilds this view
                    // from the database.
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            // The redeemed flag comes from the database snapshot taken above. The listener is
            // attached before this check, but a disabled button does not fire it.
            if(kampagne.isEingeloest()) {
                binding.buttonGutscheinEinloesen.setText(getString(R.string.bereits_eingeloest));
                binding.buttonGutscheinEinloesen.setEnabled(false);
            }
        }

        return binding.getRoot();
    }

    /**
     * Replies to the opened report are ignored.
     */
    public void processFinish(String resultJSON) {
    }
}
