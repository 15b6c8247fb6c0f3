package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMeineDatenEinstellungenBindingImpl extends FragmentMeineDatenEinstellungenBinding {

    public FragmentMeineDatenEinstellungenBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (CheckBox) root.findViewById(R.id.cbPost),
                (CheckBox) root.findViewById(R.id.cbTelefon),
                (CheckBox) root.findViewById(R.id.cbEmailNewsletter),
                (Spinner) root.findViewById(R.id.spinnerBonusscheck),
                (Spinner) root.findViewById(R.id.spinnerLieblingsberater));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
