package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler writes it): the runtime names this interface. The app's
 * binding adapters are all static, so it declares nothing.
 */
public interface DataBindingComponent {
}
