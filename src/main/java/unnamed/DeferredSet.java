/*
 * Collects providers and resolves them into one set on the first get, calling each pending
 * provider once; providers added after that are resolved at once into the same set.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DeferredSet<T> implements Provider<Set<T>> {

  public volatile Set<T> set = null;
  public volatile Set<Provider<T>> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());

  public static DeferredSet<?> of(Collection<Provider<?>> providers) {
    return new DeferredSet<>((Set) providers);
  }

  public DeferredSet(Collection<Provider<T>> providers) {
    pendingProviders.addAll(providers);
  }

  public synchronized void addProvider(Provider<T> provider) {
    if (set == null) {
      pendingProviders.add(provider);
    } else {
      set.add(provider.get());
    }
  }

  @Override
  public Set<T> get() {
    // Double-checked locking on the volatile set lets only one thread create and fill it, and
    // because addProvider takes the same lock, additions wait until draining ends.
    if (set == null) {
      synchronized (this) {
        if (set == null) {
          set = Collections.newSetFromMap(new ConcurrentHashMap<>());
          drain();
        }
      }
    }
    // Callers get a read-only view backed by the live set, so later additions show through it.
    return Collections.unmodifiableSet(set);
  }

  public final synchronized void drain() {
    for (Provider<T> provider : pendingProviders) {
      set.add(provider.get());
    }
    pendingProviders = null;
  }
}
