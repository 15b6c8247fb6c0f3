/*
 * Creates the binding for an already inflated root. It looks up each view by its R.id and casts it
 * to the field's type, passing zero as the local field count.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentBestandsabfrageBindingImpl extends FragmentBestandsabfrageBinding {

    public FragmentBestandsabfrageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById searches only root and its descendants and returns null for an absent id,
        // so a field can end up null. A view of another class makes the cast throw
        // ClassCastException.
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.etEan),
                (Button) root.findViewById(R.id.buttonScan),
                (WebView) root.findViewById(R.id.webView));
    }
}
