/*
 * Shows the customer card: the name from Daten, a photo, and the customer number as both text and
 * a barcode image. The photo URL carries the uid, password hash and customer number as query
 * parameters. Picasso loads it with both its network and memory caches skipped, so every opening
 * fetches the image again. The barcode is drawn by Util.encodeAsBitmap, sized to the screen width
 * minus 20 and the barcode_hoehe dimension.
 */
package de.galvodor.modehausappwellner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.zxing.WriterException;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKundenkarteBinding;

public class KundenkarteFragment extends Fragment {

    private FragmentKundenkarteBinding binding;
    private final String TAG = "KundekarteFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The action bar title needs the host activity to be a MainActivity; any other host fails
        // the cast.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kundenkarte, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenkarte));

        // Name
        binding.tvName.setText(Daten.getVorname(getActivity()) + " " + Daten.getNachname(getActivity()));

        // Foto
        String url = Util.fotoServer("https://app.shop.example/") + "typo3conf/ext/solphp_include/classes/load_image.php?uid=" +
                Daten.getUid(getActivity()) + "&hash=" +
                Daten.getPwHash(getActivity()) + "&kundennummer=" +
                Daten.getKundennummer(getActivity());
        Log.d(TAG,"Bildlink erstellt");
        Picasso.with(getActivity())
                .load(url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(binding.ivFoto);

        // Kundennummer und Barcode
        String kundenNummer = Daten.getKundennummer(getActivity());
        binding.tvKundennummer.setText(kundenNummer);

        // For example, a 1080-pixel-wide screen gives a barcode 1060 pixels wide.
        int barcodeBreite = Daten.getScreenWidth() - 20;
        try {
            Bitmap barcodeBitmap = Util.encodeAsBitmap(kundenNummer, barcodeBreite,(int) getResources().getDimension(R.dimen.barcode_hoehe));
            binding.ivBarcode.setImageBitmap(barcodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

}
