/*
 * Keeps a map view and four text views. A subclass passes them in, and they are assigned once
 * after the base constructor has tagged the root.
 */
package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.TextView;
import com.google.android.gms.maps.MapView;

/** Views aus fragment_standort_detail.xml, die der Code verwendet. */
public abstract class FragmentStandortDetailBinding extends StaticLayoutBinding {
    /**
     * The binding only stores the MapView and makes none of the lifecycle calls a MapView needs,
     * so whoever shows the map must forward them.
     */
    public final MapView map;
    public final TextView tvAdresse;
    public final TextView tvOeffnungszeiten;
    public final TextView tvKontakt;
    public final TextView tvUeberUns;

    protected FragmentStandortDetailBinding(Object bindingComponent, View root, int localFieldCount,
            MapView map,
            TextView tvAdresse,
            TextView tvOeffnungszeiten,
            TextView tvKontakt,
            TextView tvUeberUns) {
        super(bindingComponent, root, localFieldCount);
        this.map = map;
        this.tvAdresse = tvAdresse;
        this.tvOeffnungszeiten = tvOeffnungszeiten;
        this.tvKontakt = tvKontakt;
        this.tvUeberUns = tvUeberUns;
    }
}
