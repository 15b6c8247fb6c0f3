/*
 * Holds seventeen views of one inflated layout as public final fields: four Spinners, eleven
 * EditTexts, a TextView and a Button. A subclass looks each view up and passes it to the
 * constructor, which hands the binding component, root and field count to the base class first and
 * then stores every view once.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/** Views aus fragment_registrierung_lang.xml, die der Code verwendet. */
public abstract class FragmentRegistrierungLangBinding extends StaticLayoutBinding {
    public final Spinner spinnerAnrede;
    /**
     * spinnerTitel is a Spinner, whereas FragmentMeineDatenFotoAdresseBinding keeps its title
     * field etTitel as an EditText.
     */
    public final Spinner spinnerTitel;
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
    public final EditText etPasswort;
    public final TextView tvStammfiliale;
    public final Spinner spinnerStammfiliale;
    public final Button buttonRegistrieren;

    /**
     * Runs of same-typed parameters, such as the six EditTexts from etVorname to etOrt and the
     * five from etGeburtsdatum to etPasswort, let a subclass swap arguments without a compile
     * error, binding fields to the wrong views.
     */
    protected FragmentRegistrierungLangBinding(Object bindingComponent, View root, int localFieldCount,
            Spinner spinnerAnrede,
            Spinner spinnerTitel,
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
            EditText etPasswort,
            TextView tvStammfiliale,
            Spinner spinnerStammfiliale,
            Button buttonRegistrieren) {
        super(bindingComponent, root, localFieldCount);
        this.spinnerAnrede = spinnerAnrede;
        this.spinnerTitel = spinnerTitel;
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
        this.etPasswort = etPasswort;
        this.tvStammfiliale = tvStammfiliale;
        this.spinnerStammfiliale = spinnerStammfiliale;
        this.buttonRegistrieren = buttonRegistrieren;
    }
}
