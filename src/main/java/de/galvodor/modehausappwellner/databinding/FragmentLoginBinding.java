/*
 * Exposes two EditTexts, a Button and two TextViews of one inflated layout as public final fields.
 * The constructor first gives the binding component, root and field count to the base class, then
 * assigns each field once from arguments supplied by a subclass, which does the lookups.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/** Views aus fragment_login.xml, die der Code verwendet. */
public abstract class FragmentLoginBinding extends StaticLayoutBinding {
    public final EditText etEmail;
    public final EditText etPasswort;
    public final Button buttonAnmelden;
    public final TextView tvPasswortVergessen;
    public final TextView tvNeuHier;

    protected FragmentLoginBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etEmail,
            EditText etPasswort,
            Button buttonAnmelden,
            TextView tvPasswortVergessen,
            TextView tvNeuHier) {
        super(bindingComponent, root, localFieldCount);
        this.etEmail = etEmail;
        this.etPasswort = etPasswort;
        this.buttonAnmelden = buttonAnmelden;
        this.tvPasswortVergessen = tvPasswortVergessen;
        this.tvNeuHier = tvNeuHier;
    }
}
