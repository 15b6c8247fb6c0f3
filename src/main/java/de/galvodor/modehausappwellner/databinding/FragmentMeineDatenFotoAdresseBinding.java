/*
 * Holds sixteen views of one inflated layout as public final fields: an ImageView, a TextView, two
 * Spinners, eleven EditTexts and a Button. A subclass finds each view and passes it to the
 * constructor, which hands the binding component, root and field count to the base class before
 * storing the views once.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

/** Views aus fragment_meine_daten_foto_adresse.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenFotoAdresseBinding extends StaticLayoutBinding {
    public final ImageView ivFoto;
    public final TextView tvFotoAendern;
    public final Spinner spinnerAnrede;
    public final EditText etTitel;
    public final EditText etVorname;
    public final EditText etNachname;
    public final EditText etStrasse;
    public final EditText etHausnummer;
    public final EditText etPlz;
    public final EditText etOrt;
    public final Spinner spinnerLand;
    public final EditText etGeburtsdatum;
    public final EditText etTelefon;
    public final EditText etMobil;
    public final EditText etEmail;
    public final Button buttonSpeichern;

    /**
     * Eleven EditText parameters share one type, and spinnerLand sits between etOrt and
     * etGeburtsdatum, so the compiler checks only types: any two EditText arguments can be
     * exchanged without an error, and each field would then hold the other's view.
     */
    protected FragmentMeineDatenFotoAdresseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivFoto,
            TextView tvFotoAendern,
            Spinner spinnerAnrede,
            EditText etTitel,
            EditText etVorname,
            EditText etNachname,
            EditText etStrasse,
            EditText etHausnummer,
            EditText etPlz,
            EditText etOrt,
            Spinner spinnerLand,
            EditText etGeburtsdatum,
            EditText etTelefon,
            EditText etMobil,
            EditText etEmail,
            Button buttonSpeichern) {
        super(bindingComponent, root, localFieldCount);
        this.ivFoto = ivFoto;
        this.tvFotoAendern = tvFotoAendern;
        this.spinnerAnrede = spinnerAnrede;
        this.etTitel = etTitel;
        this.etVorname = etVorname;
        this.etNachname = etNachname;
        this.etStrasse = etStrasse;
        this.etHausnummer = etHausnummer;
        this.etPlz = etPlz;
        this.etOrt = etOrt;
        this.spinnerLand = spinnerLand;
        this.etGeburtsdatum = etGeburtsdatum;
        this.etTelefon = etTelefon;
        this.etMobil = etMobil;
        this.etEmail = etEmail;
        this.buttonSpeichern = buttonSpeichern;
    }
}
