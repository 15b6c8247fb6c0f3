/*
 * Supplies FragmentLoginBinding with views found under root by id.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // etEmail and etPasswort are both EditText, so exchanging their positions would compile
        // yet bind each field to the other's view; a missing id yields a null field.
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.etEmail),
                (EditText) root.findViewById(R.id.etPasswort),
                (Button) root.findViewById(R.id.buttonAnmelden),
                (TextView) root.findViewById(R.id.tvPasswortVergessen),
                (TextView) root.findViewById(R.id.tvNeuHier));
    }
}
