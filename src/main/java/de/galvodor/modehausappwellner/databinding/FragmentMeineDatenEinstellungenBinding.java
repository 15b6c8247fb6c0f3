/*
 * Keeps three CheckBoxes and two Spinners of one inflated layout as public final fields. The
 * constructor passes the binding component, root and field count to the base class first, then
 * stores each view once, so the references cannot change for the life of the binding.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

/** Views aus fragment_meine_daten_einstellungen.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenEinstellungenBinding extends StaticLayoutBinding {
    public final CheckBox cbPost;
    public final CheckBox cbTelefon;
    public final CheckBox cbEmailNewsletter;
    public final Spinner spinnerBonusscheck;
    public final Spinner spinnerLieblingsberater;

    protected FragmentMeineDatenEinstellungenBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox cbPost,
            CheckBox cbTelefon,
            CheckBox cbEmailNewsletter,
            Spinner spinnerBonusscheck,
            Spinner spinnerLieblingsberater) {
        super(bindingComponent, root, localFieldCount);
        this.cbPost = cbPost;
        this.cbTelefon = cbTelefon;
        this.cbEmailNewsletter = cbEmailNewsletter;
        this.spinnerBonusscheck = spinnerBonusscheck;
        this.spinnerLieblingsberater = spinnerLieblingsberater;
    }
}
