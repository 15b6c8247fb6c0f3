/*
 * Resolves the five views of FragmentMeineDatenNotizenBinding under root by id.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenNotizenBindingImpl extends FragmentMeineDatenNotizenBinding {

    public FragmentMeineDatenNotizenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // ivFoto and tvName use the same ids as other bindings; the search is limited to this
        // root, so each binding gets the view from its own layout. A missing id yields null.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivFoto),
                (TextView) root.findViewById(R.id.tvName),
                (EditText) root.findViewById(R.id.etNotiz),
                (Button) root.findViewById(R.id.buttonSpeichern),
                (LinearLayout) root.findViewById(R.id.llNotizen));
    }
}
