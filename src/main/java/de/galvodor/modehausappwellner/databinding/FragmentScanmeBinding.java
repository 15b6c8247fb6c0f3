/*
 * Keeps the one button that the code uses. A subclass passes it in after the base constructor has
 * tagged the root, and the final reference is set exactly once.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;

/** Views aus fragment_scanme.xml, die der Code verwendet. */
public abstract class FragmentScanmeBinding extends StaticLayoutBinding {
    public final Button buttonScanStarten;

    protected FragmentScanmeBinding(Object bindingComponent, View root, int localFieldCount,
            Button buttonScanStarten) {
        super(bindingComponent, root, localFieldCount);
        this.buttonScanStarten = buttonScanStarten;
    }
}
