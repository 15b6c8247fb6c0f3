/*
 * Shows the imprint screen by inflating its data-binding layout and setting the action bar title.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentImpressumBinding;

public class ImpressumFragment extends Fragment {

    private FragmentImpressumBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title step below casts the host to MainActivity, so hosting this fragment in any
        // other activity throws ClassCastException.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_impressum, container, false); // einfügen

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.impressum));

        return binding.getRoot(); // anzeigen
    }
}
