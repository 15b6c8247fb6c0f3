/*
 * Staff start screen with three buttons, each building the next fragment and handing it to
 * oeffnen, which swaps it into the activity's container with a back-stack entry. Customer search
 * opens with no arguments, the stock query gets only a title, and the outfit list gets a
 * web-service URL, a title and a prompt text.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentMitarbeiterBinding;

/**
 * Startseite fuer Mitarbeiter: Kundensuche, Bestandsabfrage und Outfit-Liste.
 */
public class MitarbeiterFragment extends Fragment {

    private FragmentMitarbeiterBinding binding;

    public MitarbeiterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mitarbeiter, container, false);

        // The title is set on each view creation, so coming back here via Back restores it after
        // another screen changed it.
        Util.setActionbarTitle(getActivity(), getString(R.string.mitarbeiter));

        binding.buttonKundensuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oeffnen(new MitarbeiterKundensucheFragment());
            }
        });

        binding.buttonBestandsabfrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From this screen the stock query receives only the "titel" argument.
                Fragment fragment = new BestandsabfrageFragment();
                Bundle args = new Bundle();
                args.putString("titel", getString(R.string.bestandsabfrage));
                fragment.setArguments(args);
                oeffnen(fragment);
            }
        });

        binding.buttonOutfits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outfit-Liste vom Webservice; ein Eintrag oeffnet die Bestandsabfrage
                Fragment fragment = new ListeAuswahlFragment();
                Bundle args = new Bundle();
                // The full address is built here from the base URL plus "outfits/", so
                // ListeAuswahlFragment receives a complete URL rather than a path.
                args.putString("ws_url", FetchJSONTask.getBaseUrl() + "outfits/");
                args.putString("titel", getString(R.string.outfits));
                args.putString("text", getString(R.string.bitte_waehlen_sie_ein_outfit));
                fragment.setArguments(args);
                oeffnen(fragment);
            }
        });

        return binding.getRoot();
    }

    private void oeffnen(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each button press pushes one back-stack entry, so Back returns to this screen.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
