/*
 * Holds an ImageView, a TextView, an EditText, a Button and a LinearLayout of one inflated layout
 * as public final fields. Every parameter has a different type, so the compiler rejects any
 * misordered argument from a subclass; the constructor calls the base class first and then stores
 * each view once.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views aus fragment_meine_daten_notizen.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenNotizenBinding extends StaticLayoutBinding {
    public final ImageView ivFoto;
    public final TextView tvName;
    public final EditText etNotiz;
    public final Button buttonSpeichern;
    public final LinearLayout llNotizen;

    protected FragmentMeineDatenNotizenBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivFoto,
            TextView tvName,
            EditText etNotiz,
            Button buttonSpeichern,
            LinearLayout llNotizen) {
        super(bindingComponent, root, localFieldCount);
        this.ivFoto = ivFoto;
        this.tvName = tvName;
        this.etNotiz = etNotiz;
        this.buttonSpeichern = buttonSpeichern;
        this.llNotizen = llNotizen;
    }
}
