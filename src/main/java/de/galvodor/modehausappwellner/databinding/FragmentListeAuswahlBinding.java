/*
 * Holds two TextViews and one ListView from one inflated layout as public final fields, assigned
 * once in the constructor. A subclass finds the views and hands them in, so the references never
 * change afterwards.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** Views aus fragment_liste_auswahl.xml, die der Code verwendet. */
public abstract class FragmentListeAuswahlBinding extends StaticLayoutBinding {
    public final TextView tvListeAuswahlTitel;
    public final TextView tvListeAuswahlText;
    public final ListView lvOutfits;

    protected FragmentListeAuswahlBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvListeAuswahlTitel,
            TextView tvListeAuswahlText,
            ListView lvOutfits) {
        super(bindingComponent, root, localFieldCount);
        this.tvListeAuswahlTitel = tvListeAuswahlTitel;
        this.tvListeAuswahlText = tvListeAuswahlText;
        this.lvOutfits = lvOutfits;
    }
}
