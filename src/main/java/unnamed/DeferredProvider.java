/*
 * Holds a value provider that may arrive after callers ask for it, and queues callbacks until
 * then. provide sets the provider once and runs the pending handler chain; whenAvailable either
 * runs a handler at once or chains it onto the pending one. The volatile provider is read without
 * locking on fast paths, handler changes happen under the object's lock, and handlers run outside
 * it.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class DeferredProvider<T> implements Provider<T>, Deferred<T> {
    public volatile Provider<T> provider;
    @GuardedBy("this")
    public DeferredHandler<T> handler;

    /**
     * Starting handler for create(); it does nothing, so the chain can grow without null checks.
     */
    public static final DeferredHandler<Object> NO_OP_HANDLER = p -> ignore(p);

    public static Object nullProvider() {
        return null;
    }

    /**
     * Sentinel compared by identity to tell whether provide has run; its get returns null, so
     * get() before provide yields null.
     */
    public static final Provider<Object> UNINITIALIZED_PROVIDER = DeferredProvider::nullProvider;

    public DeferredProvider(DeferredHandler<T> handler, Provider<T> provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <T> DeferredProvider<T> create() {
        return new DeferredProvider<>((DeferredHandler<T>) NO_OP_HANDLER, (Provider<T>) UNINITIALIZED_PROVIDER);
    }

    public static <T> DeferredProvider<T> ofProvider(Provider<T> provider) {
        // Already provided: no handler is kept, and whenAvailable runs handlers at once.
        return new DeferredProvider<>(null, provider);
    }

    @Override
    public T get() {
        return provider.get();
    }

    public void provide(Provider<T> p) {
        // A second call throws IllegalStateException.
        if (this.provider != UNINITIALIZED_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        DeferredHandler<T> toBeCalled;
        synchronized (this) {
            toBeCalled = this.handler;
            this.handler = null;
            this.provider = p;
        }
        // Runs the chain outside the lock, so handlers that call back into this object do not
        // block on it.
        toBeCalled.handle(p);
    }

    public static <T> void dispatchBoth(DeferredHandler<T> originalHandler, DeferredHandler<T> handler2, Provider<T> p) {
        // Older handler first, so handlers fire in the order they were registered.
        originalHandler.handle(p);
        handler2.handle(p);
    }

    @Override
    public void whenAvailable(@NonNull DeferredHandler<T> handler) {
        Provider<T> provider = this.provider;
        if (provider != UNINITIALIZED_PROVIDER) {
            handler.handle(provider);
            return;
        }
        synchronized (this) {
            provider = this.provider;
            // Rechecks under the lock because provide may have run since the unlocked read.
            if (provider != UNINITIALIZED_PROVIDER) {
                // already provided: handled below, outside the lock
            } else {
                DeferredHandler<T> originalHandler = this.handler;
                this.handler =
                        p -> {
                            dispatchBoth(originalHandler, handler, p);
                        };
                // Null tells the code below that the handler is queued and must not run now.
                provider = null;
            }
        }
        if (provider != null) {
            handler.handle(provider);
        }
    }

    public static void ignore(Provider provider) {
    }
}
