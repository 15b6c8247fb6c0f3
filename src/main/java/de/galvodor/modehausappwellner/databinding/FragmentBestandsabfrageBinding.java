/*
 * Holds final references to three views of one inflated layout, an EditText, a Button and a
 * WebView. FragmentBestandsabfrageBindingImpl fills them once through the protected constructor,
 * and callers read them as public fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

/** Views aus fragment_bestandsabfrage.xml, die der Code verwendet. */
public abstract class FragmentBestandsabfrageBinding extends StaticLayoutBinding {
    public final EditText etEan;
    public final Button buttonScan;
    public final WebView webView;

    /**
     * The three leading arguments go unchanged to the StaticLayoutBinding constructor before any
     * field is set. Each view is stored exactly as passed, including null.
     */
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
