/*
 * Holds twelve final view references supplied by a subclass and assigned once after the base
 * constructor has tagged the root. The binding only stores them: texts, images, visibility and
 * flipping are all set by the code that uses it.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/** Views aus fragment_start.xml, die der Code verwendet. */
public abstract class FragmentStartBinding extends StaticLayoutBinding {
    public final ImageView ivDashboard;
    /**
     * A ViewFlipper shows one of its own children at a time, and the binding keeps only the
     * flipper itself.
     */
    public final ViewFlipper viewFlipper;
    public final TextView tvHalloName;
    public final TextView tvFashionInfos;
    public final TextView tvEmailNichtBestaetigt;
    public final LinearLayout llStart;
    /**
     * The four fields after this container are declared and passed together, in this same order.
     */
    public final LinearLayout llStandort;
    public final TextView tvStandortName;
    public final ImageView ivStandortBild;
    public final TextView tvStandortAdresse;
    public final TextView tvStandortSortiment;
    public final TextView tvMehrFiliale;

    /**
     * The twelve parameters are positional and seven are TextViews, so a swap among those compiles
     * unnoticed and binds the wrong view.
     */
    protected FragmentStartBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivDashboard,
            ViewFlipper viewFlipper,
            TextView tvHalloName,
            TextView tvFashionInfos,
            TextView tvEmailNichtBestaetigt,
            LinearLayout llStart,
            LinearLayout llStandort,
            TextView tvStandortName,
            ImageView ivStandortBild,
            TextView tvStandortAdresse,
            TextView tvStandortSortiment,
            TextView tvMehrFiliale) {
        super(bindingComponent, root, localFieldCount);
        this.ivDashboard = ivDashboard;
        this.viewFlipper = viewFlipper;
        this.tvHalloName = tvHalloName;
        this.tvFashionInfos = tvFashionInfos;
        this.tvEmailNichtBestaetigt = tvEmailNichtBestaetigt;
        this.llStart = llStart;
        this.llStandort = llStandort;
        this.tvStandortName = tvStandortName;
        this.ivStandortBild = ivStandortBild;
        this.tvStandortAdresse = tvStandortAdresse;
        this.tvStandortSortiment = tvStandortSortiment;
        this.tvMehrFiliale = tvMehrFiliale;
    }
}
