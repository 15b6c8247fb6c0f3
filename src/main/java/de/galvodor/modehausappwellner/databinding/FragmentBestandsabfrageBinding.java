package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/** Views aus fragment_bestandsabfrage.xml, die der Code verwendet. */
public abstract class FragmentBestandsabfrageBinding extends ViewDataBinding {
    public final EditText etEan;
    public final Button buttonScan;
    public final WebView webView;

    protected FragmentBestandsabfrageBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etEan,
            Button buttonScan,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.etEan = etEan;
        this.buttonScan = buttonScan;
        this.webView = webView;
    }
}
