/*
 * Keeps the single WebView reference, set once after the base constructor tags the root. Loading
 * pages and changing settings are left to the binding's users.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;

/** Views aus fragment_webview.xml, die der Code verwendet. */
public abstract class FragmentWebviewBinding extends StaticLayoutBinding {
    public final WebView webView;

    protected FragmentWebviewBinding(Object bindingComponent, View root, int localFieldCount,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
