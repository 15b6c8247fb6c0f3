/*
 * Holds fourteen views of one inflated layout as public final fields: one ImageView, nine
 * TextViews and four fields typed only as View. Each View field directly follows a TextView with
 * the same suffix, such as tvNotizen and lineNotizen. All fields are set once in the constructor
 * from arguments a subclass looks up, after the base constructor has received the binding
 * component, root and field count.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views aus fragment_meine_daten.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenBinding extends StaticLayoutBinding {
    public final ImageView ivFoto;
    public final TextView tvName;
    public final TextView tvFotoUndAdresse;
    public final TextView tvPersoenlicherStyle;
    public final TextView tvLieblingsmarken;
    public final TextView tvGroessenangaben;
    public final TextView tvNotizen;
    /**
     * Typed as plain View, so whatever view class the layout uses for this id is accepted; only
     * View methods are available without a further cast.
     */
    public final View lineNotizen;
    public final TextView tvRegistrierungscode;
    public final View lineRegistrierungscode;
    public final TextView tvPasswortAendern;
    public final View linePasswortAendern;
    public final TextView tvEinstellungen;
    public final View lineEinstellungen;

    /**
     * Parameter order mirrors the field order, and the subclass passes its lookups in exactly this
     * order.
     */
    protected FragmentMeineDatenBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivFoto,
            TextView tvName,
            TextView tvFotoUndAdresse,
            TextView tvPersoenlicherStyle,
            TextView tvLieblingsmarken,
            TextView tvGroessenangaben,
            TextView tvNotizen,
            View lineNotizen,
            TextView tvRegistrierungscode,
            View lineRegistrierungscode,
            TextView tvPasswortAendern,
            View linePasswortAendern,
            TextView tvEinstellungen,
            View lineEinstellungen) {
        super(bindingComponent, root, localFieldCount);
        this.ivFoto = ivFoto;
        this.tvName = tvName;
        this.tvFotoUndAdresse = tvFotoUndAdresse;
        this.tvPersoenlicherStyle = tvPersoenlicherStyle;
        this.tvLieblingsmarken = tvLieblingsmarken;
        this.tvGroessenangaben = tvGroessenangaben;
        this.tvNotizen = tvNotizen;
        this.lineNotizen = lineNotizen;
        this.tvRegistrierungscode = tvRegistrierungscode;
        this.lineRegistrierungscode = lineRegistrierungscode;
        this.tvPasswortAendern = tvPasswortAendern;
        this.linePasswortAendern = linePasswortAendern;
        this.tvEinstellungen = tvEinstellungen;
        this.lineEinstellungen = lineEinstellungen;
    }
}
