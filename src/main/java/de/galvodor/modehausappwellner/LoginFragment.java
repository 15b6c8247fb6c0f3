/*
 * Login screen. Two text links open the forgot-password and registration fragments. Both are added
 * on top of the login and put on the back stack. The login button stores the email under
 * "username", then sends user and password as Pair objects to "logincheck/" through FetchJSONTask,
 * with this fragment as its delegate. processFinish treats a response containing both "uid" and
 * "login" as a successful login. It passes that response to Util.parseLoginJson with the
 * activity's fragment manager, then calls Util.sendMobileToken with this fragment.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.galvodor.modehausappwellner.databinding.FragmentLoginBinding;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragment extends Fragment implements AsyncResponse {

    /**
     * Set in onCreateView; the login click listener reads the email and password fields through
     * it.
     */
    private FragmentLoginBinding binding;
    private final String TAG = "LoginFragment";
    /**
     * This fragment as the callback set on each FetchJSONTask, so its result arrives in
     * processFinish.
     */
    private final AsyncResponse delegate = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.login));

        binding.tvPasswortVergessen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passwort vergessen oeffnen
                Fragment fragment = new PasswortVergessenFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container, fragment);
                // Zum BackStack hinzufuegen, um bei Back Button Login zu sehen
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();

            }
        });

        binding.tvNeuHier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Registrierung oeffnen
                Fragment fragment = new RegistrierungFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container, fragment);
                // Zum BackStack hinzufuegen, um bei Back Button Login zu sehen
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();

            }
        });

        binding.buttonAnmelden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Eingaben holen
                String email = binding.etEmail.getText().toString();
                // The email is stored before the request is sent, so it stays saved even if the
                // login fails.
                Daten.setStringVar(getActivity(), "username", email);

                String passwort = binding.etPasswort.getText().toString();

                // Post-Parameter laden, Wert zuweisen und Request senden
                ArrayList<Pair> params = new ArrayList<>();
                params.add(new Pair("user", email));
                params.add(new Pair("password", passwort));
                FetchJSONTask fetchJSONTask = new FetchJSONTask(getActivity(), params, "logincheck/");
                fetchJSONTask.delegate = delegate;
                // Runs asynchronously; the response arrives later in processFinish, not here.
                fetchJSONTask.execute();

            }
        });

        return binding.getRoot();
    }


    /**
     * Wird aufgerufen, wenn FetchJSONTask fertig ist
     *
     * @param output JSON-String als Ergebnis der HTTP-Abfrage
     */
    @Override
    public void processFinish(String output) {

        Log.d(TAG, "output: " + output);

        // This is a plain substring check rather than a parsed test. A null response, or one
        // lacking either word, does nothing and shows no message.
        if (output != null && output.contains("uid") && output.contains("login")) {

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Util.parseLoginJson(output, getActivity(), fragmentManager);

            // Mobile Token senden
            Util.sendMobileToken(getActivity(), this);

        }

    }

}
