/*
 * Looks up the twelve views by id in the given root once, at construction, casts each to its
 * widget type and passes them to the base with no tracked fields.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import de.galvodor.modehausappwellner.R;

public class FragmentStartBindingImpl extends FragmentStartBinding {

    public FragmentStartBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The argument order must mirror the base constructor exactly. A missing id leaves that
        // field null, and a mismatched type throws ClassCastException before the base constructor
        // runs.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivDashboard),
                (ViewFlipper) root.findViewById(R.id.viewFlipper),
                (TextView) root.findViewById(R.id.tvHalloName),
                (TextView) root.findViewById(R.id.tvFashionInfos),
                (TextView) root.findViewById(R.id.tvEmailNichtBestaetigt),
                (LinearLayout) root.findViewById(R.id.llStart),
                (LinearLayout) root.findViewById(R.id.llStandort),
                (TextView) root.findViewById(R.id.tvStandortName),
                (ImageView) root.findViewById(R.id.ivStandortBild),
                (TextView) root.findViewById(R.id.tvStandortAdresse),
                (TextView) root.findViewById(R.id.tvStandortSortiment),
                (TextView) root.findViewById(R.id.tvMehrFiliale));
    }
}
