package androidx.databinding;

/**
 * Leere Komponente (sonst vom Data-Binding-Compiler erzeugt); die App hat keine BindingAdapter.
 */
public interface DataBindingComponent {
}
