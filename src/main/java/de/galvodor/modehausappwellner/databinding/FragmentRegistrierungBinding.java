/*
 * Keeps four EditTexts and a Button of one inflated layout as public final fields, stored once
 * after the base constructor gets the binding component, root and field count.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Views aus fragment_registrierung.xml, die der Code verwendet. */
public abstract class FragmentRegistrierungBinding extends StaticLayoutBinding {
    public final EditText etPlz;
    public final EditText etEmail;
    public final EditText etPasswort;
    public final EditText etKundennummer;
    public final Button buttonWeiter;

    /**
     * The four EditText parameters are interchangeable to the compiler, so a subclass must keep
     * this exact order.
     */
    protected FragmentRegistrierungBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etPlz,
            EditText etEmail,
            EditText etPasswort,
            EditText etKundennummer,
            Button buttonWeiter) {
        super(bindingComponent, root, localFieldCount);
        this.etPlz = etPlz;
        this.etEmail = etEmail;
        this.etPasswort = etPasswort;
        this.etKundennummer = etKundennummer;
        this.buttonWeiter = buttonWeiter;
    }
}
