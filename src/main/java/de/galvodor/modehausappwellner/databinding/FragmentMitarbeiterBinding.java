/*
 * Holds three Buttons of one inflated layout as public final fields, set once in the constructor.
 * Since all three parameters are Buttons, the compiler cannot catch a subclass passing them in the
 * wrong order.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;

/** Views aus fragment_mitarbeiter.xml, die der Code verwendet. */
public abstract class FragmentMitarbeiterBinding extends StaticLayoutBinding {
    public final Button buttonKundensuche;
    public final Button buttonBestandsabfrage;
    public final Button buttonOutfits;

    protected FragmentMitarbeiterBinding(Object bindingComponent, View root, int localFieldCount,
            Button buttonKundensuche,
            Button buttonBestandsabfrage,
            Button buttonOutfits) {
        super(bindingComponent, root, localFieldCount);
        this.buttonKundensuche = buttonKundensuche;
        this.buttonBestandsabfrage = buttonBestandsabfrage;
        this.buttonOutfits = buttonOutfits;
    }
}
