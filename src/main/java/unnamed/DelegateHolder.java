package unnamed;

/**
 * Base of ContextLoader: keeps the delegate it reads through and the number it was made with.
 */
public class DelegateHolder<T> {
    public final T delegate;
    public final int value;

    public DelegateHolder(T delegate, int value) {
        this.delegate = delegate;
        this.value = value;
    }

    public T getDelegate() {
        return delegate;
    }
}
