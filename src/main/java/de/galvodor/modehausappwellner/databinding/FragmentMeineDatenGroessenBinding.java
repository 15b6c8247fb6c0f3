/*
 * Stores eleven views of one inflated layout as public final fields: three LinearLayouts and eight
 * Spinners. Each LinearLayout field directly precedes a Spinner with the same suffix, llBhs and
 * spinnerBhs for instance, while the other five Spinners have no LinearLayout field. The
 * constructor gives the binding component, root and field count to the base class, then stores
 * every view once.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

/** Views aus fragment_meine_daten_groessen.xml, die der Code verwendet. */
public abstract class FragmentMeineDatenGroessenBinding extends StaticLayoutBinding {
    public final LinearLayout llBhs;
    public final Spinner spinnerBhs;
    public final Spinner spinnerOberteile;
    public final LinearLayout llOberhemden;
    public final Spinner spinnerOberhemden;
    public final LinearLayout llSakkos;
    public final Spinner spinnerSakkos;
    public final Spinner spinnerHosen;
    public final Spinner spinnerJeans;
    public final Spinner spinnerJacken;
    public final Spinner spinnerSchuhe;

    /**
     * LinearLayout and Spinner arguments are interleaved, so moving a Spinner into a LinearLayout
     * slot fails to compile, but exchanging two Spinners does not.
     */
    protected FragmentMeineDatenGroessenBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llBhs,
            Spinner spinnerBhs,
            Spinner spinnerOberteile,
            LinearLayout llOberhemden,
            Spinner spinnerOberhemden,
            LinearLayout llSakkos,
            Spinner spinnerSakkos,
            Spinner spinnerHosen,
            Spinner spinnerJeans,
            Spinner spinnerJacken,
            Spinner spinnerSchuhe) {
        super(bindingComponent, root, localFieldCount);
        this.llBhs = llBhs;
        this.spinnerBhs = spinnerBhs;
        this.spinnerOberteile = spinnerOberteile;
        this.llOberhemden = llOberhemden;
        this.spinnerOberhemden = spinnerOberhemden;
        this.llSakkos = llSakkos;
        this.spinnerSakkos = spinnerSakkos;
        this.spinnerHosen = spinnerHosen;
        this.spinnerJeans = spinnerJeans;
        this.spinnerJacken = spinnerJacken;
        this.spinnerSchuhe = spinnerSchuhe;
    }
}
