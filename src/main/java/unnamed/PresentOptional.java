/*
 * The present case of Guava's Optional, wrapping a reference. Every accessor returns that
 * reference, and or(Optional) returns this instance, so fallbacks are never used. Each or method
 * still rejects a null argument.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.util.Collections;
import java.util.Set;

@GwtCompatible
public final class PresentOptional<T> extends Optional<T> {
  private static final long serialVersionUID = 0;

  public final T reference;

  public PresentOptional(T reference) {
    this.reference = reference;
  }

  @Override
  public boolean isPresent() {
    return true;
  }

  @Override
  public T get() {
    return reference;
  }

  @Override
  public T or(T defaultValue) {
    Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
    return reference;
  }

  @Override
  public Optional<T> or(Optional<? extends T> secondChoice) {
    Preconditions.checkNotNull(secondChoice);
    return this;
  }

  @Override
  public T or(Supplier<? extends T> supplier) {
    Preconditions.checkNotNull(supplier);
    return reference;
  }

  @Override
  public T orNull() {
    return reference;
  }

  @Override
  public Set<T> asSet() {
    return Collections.singleton(reference);
  }

  /**
   * Wraps the function's result in a new PresentOptional and throws NullPointerException if the
   * function returns null.
   */
  @Override
  public <V> Optional<V> transform(Function<? super T, V> function) {
    return new PresentOptional<V>(
        Preconditions.checkNotNull(
            function.apply(reference),
            "the Function passed to Optional.transform() must not return null."));
  }

  @Override
  public boolean equals(Object object) {
    // Equal only to another PresentOptional whose reference is equal; an absent Optional never
    // compares equal.
    if (object instanceof PresentOptional) {
      PresentOptional<?> other = (PresentOptional<?>) object;
      return reference.equals(other.reference);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A fixed offset is added to the reference's hash, so equal instances still hash alike.
    return 0x598df91c + reference.hashCode();
  }

  @Override
  public String toString() {
    return "Optional.of(" + reference + ")";
  }
}
