/*
 * Holds four CheckBoxes and one Button from one inflated layout as final public fields. They are
 * set once through the protected constructor that the Impl subclass calls after looking the views
 * up.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/** Views aus fragment_filial_auswahl.xml, die der Code verwendet. */
public abstract class FragmentFilialAuswahlBinding extends StaticLayoutBinding {
    public final CheckBox cbHausOldenburg;
    public final CheckBox cbHausLeer;
    public final CheckBox cbHausVegesack;
    public final CheckBox cbHausLohne;
    public final Button buttonUebernehmen;

    /**
     * The four CheckBox parameters share one type, so only their position decides which field
     * receives which box. A reordered call compiles but swaps fields. Null arguments are stored
     * unchanged.
     */
    protected FragmentFilialAuswahlBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox cbHausOldenburg,
            CheckBox cbHausLeer,
            CheckBox cbHausVegesack,
            CheckBox cbHausLohne,
            Button buttonUebernehmen) {
        super(bindingComponent, root, localFieldCount);
        this.cbHausOldenburg = cbHausOldenburg;
        this.cbHausLeer = cbHausLeer;
        this.cbHausVegesack = cbHausVegesack;
        this.cbHausLohne = cbHausLohne;
        this.buttonUebernehmen = buttonUebernehmen;
    }
}
