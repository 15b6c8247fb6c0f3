/*
 * Passes the views with ids etEmail and buttonAbsenden, found under root, to
 * FragmentPasswortVergessenBinding; a missing id leaves its field null.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentPasswortVergessenBindingImpl extends FragmentPasswortVergessenBinding {

    public FragmentPasswortVergessenBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.etEmail),
                (Button) root.findViewById(R.id.buttonAbsenden));
    }
}
