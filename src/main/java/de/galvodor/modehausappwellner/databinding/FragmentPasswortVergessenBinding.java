/*
 * Exposes one EditText and one Button of one inflated layout as public final fields, assigned once
 * by the constructor from views that a subclass finds.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Views aus fragment_passwort_vergessen.xml, die der Code verwendet. */
public abstract class FragmentPasswortVergessenBinding extends StaticLayoutBinding {
    public final EditText etEmail;
    public final Button buttonAbsenden;

    protected FragmentPasswortVergessenBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etEmail,
            Button buttonAbsenden) {
        super(bindingComponent, root, localFieldCount);
        this.etEmail = etEmail;
        this.buttonAbsenden = buttonAbsenden;
    }
}
