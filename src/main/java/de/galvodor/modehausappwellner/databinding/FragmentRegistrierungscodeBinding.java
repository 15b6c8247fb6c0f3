/*
 * Holds final references to two text views and an image view, which a subclass looks up and passes
 * in. Because the base constructor runs first, these fields are still unset while the root is
 * being tagged.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views aus fragment_registrierungscode.xml, die der Code verwendet. */
public abstract class FragmentRegistrierungscodeBinding extends StaticLayoutBinding {
    public final TextView tvName;
    public final ImageView ivQRCode;
    public final TextView tvCodeText;

    protected FragmentRegistrierungscodeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvName,
            ImageView ivQRCode,
            TextView tvCodeText) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.ivQRCode = ivQRCode;
        this.tvCodeText = tvCodeText;
    }
}
