/*
 * Shows the profile menu either for the signed-in customer or, when the arguments carry
 * mitarbeiter_zugriff 1, for a customer picked by a staff member. onCreateView reads the
 * arguments, fills in the name, shows or hides rows for the mode, wires each row to a sub-screen
 * and loads the profile photo with Picasso. Every row click goes through newFragment, which passes
 * the staff-mode arguments on and swaps the sub-screen into the activity's container on the back
 * stack.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenBinding;

public class MeineDatenFragment extends Fragment {

    private FragmentMeineDatenBinding binding;
    private final String TAG = "MeineDatenFragment";
    /**
     * Set only from the arguments; it decides the name source, which rows are visible, which
     * clicks are wired and whose customer number the photo request carries.
     */
    private boolean mitarbeiterZugriff = false;
    /**
     * These four values are only used when mitarbeiterZugriff is true, and newFragment forwards
     * them unchanged to the sub-screens.
     */
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";
    private String registrierungscode = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meine_daten, container, false);

        Util.showEmailWarning(getActivity(), MeineDatenFragment.this);

        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 for a missing key, so only an explicit 1 turns staff mode on;
            // with no arguments at all the fields keep their defaults and the screen shows the
            // signed-in customer.
            mitarbeiterZugriff = bundle.getInt("mitarbeiter_zugriff") == 1;
            kundennummer = bundle.getString("kundennummer");
            kundenname = bundle.getString("kundenname");
            kundenvorname = bundle.getString("kundenvorname");
            registrierungscode = bundle.getString("registrierungscode");
        }

        if (mitarbeiterZugriff) {
            // Staff mode takes the name from the arguments and reveals the notes and registration
            // code rows together with their divider lines.
            binding.tvName.setText(kundenvorname + " " + kundenname);
            binding.tvNotizen.setVisibility(View.VISIBLE);
            binding.lineNotizen.setVisibility(View.VISIBLE);
            binding.tvRegistrierungscode.setVisibility(View.VISIBLE);
            binding.lineRegistrierungscode.setVisibility(View.VISIBLE);
        } else {
            // Customer mode reads the stored first and last name instead of the arguments.
            binding.tvName.setText(Daten.getVorname(getActivity()) + " " + Daten.getNachname(getActivity()));
            binding.tvNotizen.setVisibility(View.GONE);
            binding.lineNotizen.setVisibility(View.GONE);
            binding.tvRegistrierungscode.setVisibility(View.GONE);
            binding.lineRegistrierungscode.setVisibility(View.GONE);
        }

        binding.tvFotoUndAdresse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeineDatenFotoAdresseFragment fragment = new MeineDatenFotoAdresseFragment();
                // No arguments are set here; newFragment adds them, and only in staff mode.
                newFragment(fragment);
            }
        });

        binding.tvPersoenlicherStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeineDatenPersoenlicherStyleFragment fragment = new MeineDatenPersoenlicherStyleFragment();
                newFragment(fragment);
            }
        });

        binding.tvLieblingsmarken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeineDatenLieblingsmarkenFragment fragment = new MeineDatenLieblingsmarkenFragment();
                newFragment(fragment);
            }
        });

        binding.tvGroessenangaben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeineDatenGroessenangabenFragment fragment = new MeineDatenGroessenangabenFragment();
                newFragment(fragment);
            }
        });

        // Password and settings are reachable only in customer mode; in staff mode their rows are
        // hidden and the notes and registration code rows get listeners instead.
        if (!mitarbeiterZugriff) {
            binding.tvPasswortAendern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeineDatenPasswortAendernFragment fragment = new MeineDatenPasswortAendernFragment();
                    newFragment(fragment);
                }
            });

            binding.tvEinstellungen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeineDatenEinstellungenFragment fragment = new MeineDatenEinstellungenFragment();
                    newFragment(fragment);
                }
            });
        } else {
            binding.tvPasswortAendern.setVisibility(View.GONE);
            binding.linePasswortAendern.setVisibility(View.GONE);
            binding.tvEinstellungen.setVisibility(View.GONE);
            binding.lineEinstellungen.setVisibility(View.GONE);
            binding.tvNotizen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeineDatenNotizenFragment fragment = new MeineDatenNotizenFragment();
                    newFragment(fragment);
                }
            });
            binding.tvRegistrierungscode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegistrierungscodeFragment fragment = new RegistrierungscodeFragment();
                    newFragment(fragment);
                }
            });
        }

        if (mitarbeiterZugriff) {
            // The staff branch takes the customer number from the selected customer held by Daten,
            // not from the kundennummer argument; uid and hash belong to the signed-in user in
            // both branches.
            String urlString = Util.fotoServer("https://app.fashionstore.example/") + "typo3conf/ext/solphp_include/classes/load_image.php?uid="
                    + Daten.getUid(getActivity()) + "&hash=" + Daten.getPwHash(getActivity()) + "&kundennummer="
                    + Daten.getAusgewaehlterKunde().getKundennummer();
            // Hash nicht mitloggen
            Log.d(TAG, "Bildlink: " + urlString.substring(0, urlString.indexOf("&hash=")));
            // NO_CACHE for the HTTP disk cache and the memory cache makes Picasso fetch a newly
            // uploaded photo again.
            Picasso.with(getActivity()).load(urlString).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(binding.ivFoto);
        } else {
            // Same URL as the staff branch except for the customer number. The concatenation
            // always contains "&hash=", so the log cut is safe from a -1 index: for
            // ...?uid=5&hash=ab&kundennummer=7 only ...?uid=5 is logged.
            String urlString = Util.fotoServer("https://app.fashionstore.example/") + "typo3conf/ext/solphp_include/classes/load_image.php?uid="
                    + Daten.getUid(getActivity()) + "&hash=" + Daten.getPwHash(getActivity()) + "&kundennummer="
                    + Daten.getKundennummer(getActivity());
            // Hash nicht mitloggen
            Log.d(TAG, "Bildlink: " + urlString.substring(0, urlString.indexOf("&hash=")));
            Picasso.with(getActivity()).load(urlString).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(binding.ivFoto);
        }

        return binding.getRoot();
    }

    /**
     * Opens a sub-screen in place of this one. In staff mode it attaches the flag as 1 plus all
     * four customer values, so the sub-screen also works on the selected customer; in customer
     * mode the sub-screen gets no arguments.
     */
    private void newFragment(Fragment fragment) {
        if (mitarbeiterZugriff) {
            Bundle bundle = new Bundle();
            bundle.putInt("mitarbeiter_zugriff", 1);
            bundle.putString("kundennummer", kundennummer);
            bundle.putString("kundenname", kundenname);
            bundle.putString("kundenvorname", kundenvorname);
            bundle.putString("registrierungscode", registrierungscode);
            fragment.setArguments(bundle);
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace takes this fragment's view out of R.id.container, and addToBackStack records the
        // transaction so Back reverses it and onCreateView runs again for this screen.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
