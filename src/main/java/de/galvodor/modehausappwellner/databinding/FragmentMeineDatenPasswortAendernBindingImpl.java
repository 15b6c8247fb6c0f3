/*
 * Supplies FragmentMeineDatenPasswortAendernBinding with its three views found under root.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenPasswortAendernBindingImpl extends FragmentMeineDatenPasswortAendernBinding {

    public FragmentMeineDatenPasswortAendernBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Swapping the two EditText lookups would compile and exchange the fields; an id absent
        // from root gives a null field.
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.etPasswortNeu),
                (EditText) root.findViewById(R.id.etPasswortNeuWiederholung),
                (Button) root.findViewById(R.id.buttonSpeichern));
    }
}
