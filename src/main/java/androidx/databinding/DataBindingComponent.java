package androidx.databinding;

/**
 * The component interface that the data binding runtime passes to bindings. The layouts declare no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
