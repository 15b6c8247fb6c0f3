/*
 * Stores four EditTexts and two Buttons of one inflated layout as public final fields, assigned
 * once after the base constructor receives the binding component, root and field count.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Views aus fragment_mitarbeiter_kundensuche.xml, die der Code verwendet. */
public abstract class FragmentMitarbeiterKundensucheBinding extends StaticLayoutBinding {
    public final EditText etKundennummer;
    public final EditText etKundenname;
    public final EditText etKundenvorname;
    public final EditText etPlz;
    public final Button buttonSuchen;
    public final Button buttonScanKundenkarte;

    /**
     * The four EditText parameters and the two Button parameters each share a type, so exchanging
     * two of them compiles and binds each field to the other's view.
     */
    protected FragmentMitarbeiterKundensucheBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etKundennummer,
            EditText etKundenname,
            EditText etKundenvorname,
            EditText etPlz,
            Button buttonSuchen,
            Button buttonScanKundenkarte) {
        super(bindingComponent, root, localFieldCount);
        this.etKundennummer = etKundennummer;
        this.etKundenname = etKundenname;
        this.etKundenvorname = etKundenvorname;
        this.etPlz = etPlz;
        this.buttonSuchen = buttonSuchen;
        this.buttonScanKundenkarte = buttonScanKundenkarte;
    }
}
