/*
 * Finds the WebView by id in the root at construction and hands it to the base with zero tracked
 * fields. A missing id gives null.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    public FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (WebView) root.findViewById(R.id.webView));
    }
}
