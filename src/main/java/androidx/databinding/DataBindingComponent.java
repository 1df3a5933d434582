package androidx.databinding;

/**
 * The application's binding component, which the binding classes and DataBindingUtil name. The
 * app's binding adapters are all static (BratanorBindingAdaptersKt), so it has no getters.
 */
public interface DataBindingComponent {
}
