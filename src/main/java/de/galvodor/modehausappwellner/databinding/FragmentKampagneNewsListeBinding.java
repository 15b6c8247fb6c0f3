package de.galvodor.modehausappwellner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views aus fragment_kampagne_news_liste.xml, die der Code verwendet. */
public abstract class FragmentKampagneNewsListeBinding extends ViewDataBinding {
    public final TextView tvKeineKampagnen;
    public final LinearLayout llNews;

    protected FragmentKampagneNewsListeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvKeineKampagnen,
            LinearLayout llNews) {
        super(bindingComponent, root, localFieldCount);
        this.tvKeineKampagnen = tvKeineKampagnen;
        this.llNews = llNews;
    }
}
