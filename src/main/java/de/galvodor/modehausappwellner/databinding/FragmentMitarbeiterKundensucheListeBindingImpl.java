package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentMitarbeiterKundensucheListeBindingImpl extends FragmentMitarbeiterKundensucheListeBinding {

    public FragmentMitarbeiterKundensucheListeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ListView) root.findViewById(R.id.lvSuchergebnis),
                (TextView) root.findViewById(R.id.tvAnzahlSuchergebnisse));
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
