/*
 * Looks up the ListView and TextView under root by id and casts them; a missing id leaves the
 * field null and a view of another class throws ClassCastException.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMitarbeiterKundensucheListeBindingImpl extends FragmentMitarbeiterKundensucheListeBinding {

    public FragmentMitarbeiterKundensucheListeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ListView) root.findViewById(R.id.lvSuchergebnis),
                (TextView) root.findViewById(R.id.tvAnzahlSuchergebnisse));
    }
}
