/*
 * Constructs FragmentMeineDatenBinding by resolving its fourteen ids under the given root.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenBindingImpl extends FragmentMeineDatenBinding {

    public FragmentMeineDatenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The (View) casts never fail because every view is a View, while the TextView and
        // ImageView casts throw ClassCastException if the layout holds another class under that
        // id. Several TextView arguments share one type, so a misplaced lookup compiles silently
        // and binds the wrong view. An id absent from root leaves its field null.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivFoto),
                (TextView) root.findViewById(R.id.tvName),
                (TextView) root.findViewById(R.id.tvFotoUndAdresse),
                (TextView) root.findViewById(R.id.tvPersoenlicherStyle),
                (TextView) root.findViewById(R.id.tvLieblingsmarken),
                (TextView) root.findViewById(R.id.tvGroessenangaben),
                (TextView) root.findViewById(R.id.tvNotizen),
                (View) root.findViewById(R.id.lineNotizen),
                (TextView) root.findViewById(R.id.tvRegistrierungscode),
                (View) root.findViewById(R.id.lineRegistrierungscode),
                (TextView) root.findViewById(R.id.tvPasswortAendern),
                (View) root.findViewById(R.id.linePasswortAendern),
                (TextView) root.findViewById(R.id.tvEinstellungen),
                (View) root.findViewById(R.id.lineEinstellungen));
    }
}
