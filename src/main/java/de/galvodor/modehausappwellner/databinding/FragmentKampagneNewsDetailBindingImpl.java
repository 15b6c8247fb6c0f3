package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentKampagneNewsDetailBindingImpl extends FragmentKampagneNewsDetailBinding {

    public FragmentKampagneNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivKampagnenBild),
                (ViewFlipper) root.findViewById(R.id.viewFlipper),
                (TextView) root.findViewById(R.id.tvKampagneTitel),
                (TextView) root.findViewById(R.id.tvKampagneDatum),
                (WebView) root.findViewById(R.id.tvKampagneText),
                (ImageView) root.findViewById(R.id.ivNewsImage1),
                (TextView) root.findViewById(R.id.tvNewsText1),
                (LinearLayout) root.findViewById(R.id.llImages),
                (ImageView) root.findViewById(R.id.ivNewsImage6),
                (TextView) root.findViewById(R.id.tvNewsText6));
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
