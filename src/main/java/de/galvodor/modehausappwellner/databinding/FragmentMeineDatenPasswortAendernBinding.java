/*
 * Keeps two EditTexts and a Button of one inflated layout as public final fields, assigned once in
 * the constructor after the base class gets the binding component, root and field count.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Views aus fragment_meine_daten_passwort_aendern.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenPasswortAendernBinding extends StaticLayoutBinding {
    public final EditText etPasswortNeu;
    public final EditText etPasswortNeuWiederholung;
    public final Button buttonSpeichern;

    /**
     * Both EditText parameters share a type, so nothing but their position keeps them apart.
     */
    protected FragmentMeineDatenPasswortAendernBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etPasswortNeu,
            EditText etPasswortNeuWiederholung,
            Button buttonSpeichern) {
        super(bindingComponent, root, localFieldCount);
        this.etPasswortNeu = etPasswortNeu;
        this.etPasswortNeuWiederholung = etPasswortNeuWiederholung;
        this.buttonSpeichern = buttonSpeichern;
    }
}
