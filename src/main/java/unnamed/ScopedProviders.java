/*
 * Memoizes a javax.inject Provider with double-checked locking. of never wraps an existing wrapper
 * twice, and get calls the delegate at most once.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Wraps a provider so that its value is created once and then shared.
 */
public final class ScopedProviders<T> implements Provider<T> {
    /**
     * A sentinel unlike any real value, so a delegate that returns null still has its null cached.
     */
    private static final Object UNINITIALIZED = new Object();

    private Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProviders(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> Provider<T> of(Provider<T> delegate) {
        StringUtils.checkNotNull(delegate);
        if (delegate instanceof ScopedProviders) {
            return delegate;
        }
        return new ScopedProviders<>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The delegate is never read again once instance holds a value, so dropping it
                    // lets it be collected.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
