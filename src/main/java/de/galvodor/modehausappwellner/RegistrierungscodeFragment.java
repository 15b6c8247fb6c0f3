/*
 * Shows a customer's registration code. Customer number, names and code are read from the
 * arguments, and the screen is titled with the full name. When a code exists, a QR bitmap of
 * number and code is shown along with the code in upper case; otherwise a no-code text appears.
 */
package de.galvodor.modehausappwellner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.zxing.WriterException;

import de.galvodor.modehausappwellner.databinding.FragmentRegistrierungscodeBinding;

public class RegistrierungscodeFragment extends Fragment {
    private final String TAG = "RegistrierungscodeFrag";
    private boolean mitarbeiterZugriff = false;
    private String kundennummer = "";
    private String kundenname = "";
    private String kundenvorname = "";
    private String registrierungscode = "";
    private FragmentRegistrierungscodeBinding binding;



    public RegistrierungscodeFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_registrierungscode, container, false);

        // Titel der ActionBar setzen
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.kundenprofil));

        // Übergabe der Parameter von Fragment
        Bundle bundle = getArguments();
        if(bundle!=null) {
            // Only the int value 1 counts as employee access; a missing key reads as 0 and thus as
            // false.
            mitarbeiterZugriff = (bundle.getInt("mitarbeiter_zugriff")==1 ? true : false);
            kundennummer = bundle.getString("kundennummer");
            kundenname = bundle.getString("kundenname");
            kundenvorname = bundle.getString("kundenvorname");
            registrierungscode = bundle.getString("registrierungscode");
        }

        binding.tvName.setText(getString(R.string.registrierungscode_fuer,kundenvorname+" "+kundenname));

        int screenWidth = Daten.getScreenWidth();


        // Falls ein Registrierungscode vorhanden ist, wird der QR-Code angezeigt
        if(registrierungscode!=null&&!registrierungscode.isEmpty()) {
            try {
                Bitmap bitmap = Util.encodeAsQRBitmap(kundennummer+"_"+ registrierungscode, screenWidth,
                        screenWidth);
                binding.ivQRCode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            binding.tvCodeText.setText(registrierungscode.toUpperCase());
        } else {
            // Kein Code vorhanden

            binding.tvCodeText.setText(getString(R.string.kein_code_vorhanden));
        }



        return binding.getRoot();
    }








}//ENDE classe RegistrierungscodeFragment
