/*
 * Holds a ListView and a TextView of one inflated layout as public final fields; the constructor
 * passes the binding component, root and field count to the base class before storing them once.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** Views aus fragment_mitarbeiter_kundensuche_liste.xml, die der Code verwendet. */
public abstract class FragmentMitarbeiterKundensucheListeBinding extends StaticLayoutBinding {
    public final ListView lvSuchergebnis;
    public final TextView tvAnzahlSuchergebnisse;

    protected FragmentMitarbeiterKundensucheListeBinding(Object bindingComponent, View root, int localFieldCount,
            ListView lvSuchergebnis,
            TextView tvAnzahlSuchergebnisse) {
        super(bindingComponent, root, localFieldCount);
        this.lvSuchergebnis = lvSuchergebnis;
        this.tvAnzahlSuchergebnisse = tvAnzahlSuchergebnisse;
    }
}
