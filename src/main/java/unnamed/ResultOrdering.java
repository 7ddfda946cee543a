/*
 * Orders values of F by mapping each one through a function and comparing the results with another
 * ordering. Example: with a length function and natural order, "ab" sorts before "abc" because 2 <
 * 3. Equality and the hash both depend on the function and the ordering, so two instances built
 * from equal parts are equal.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

@GwtCompatible(serializable = true)
public final class ResultOrdering<F, T> extends Ordering<F> implements Serializable {
  public final Function<F, ? extends T> function;
  public final Ordering<T> ordering;

  public ResultOrdering(Function<F, ? extends T> function, Ordering<T> ordering) {
    this.function = Preconditions.checkNotNull(function);
    this.ordering = Preconditions.checkNotNull(ordering);
  }

  @Override
  public int compare(F left, F right) {
    // The function runs once per argument on every comparison, so a sort applies it many times.
    return ordering.compare(function.apply(left), function.apply(right));
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ResultOrdering) {
      ResultOrdering<?, ?> that = (ResultOrdering<?, ?>) object;
      return this.function.equals(that.function) && this.ordering.equals(that.ordering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(function, ordering);
  }

  @Override
  public String toString() {
    return ordering + ".onResultOf(" + function + ")";
  }

  private static final long serialVersionUID = 0;
}
