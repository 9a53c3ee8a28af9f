package android.databinding;

/**
 * Supplies instance binding adapters to the bindings. All of this app's adapters are static, so
 * it declares none.
 */
public interface DataBindingComponent {
}
