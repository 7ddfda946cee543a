/*
 * The and, negate and or methods just call the Predicate interface defaults, so each combined
 * predicate still routes every element through test.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

// Predicate whose test is delegated to IntentSanitizer.Builder.
public final class ObjectPredicate implements Predicate {
  @Override
  public Predicate and(Predicate predicate) {
    return Predicate.super.and(predicate);
  }

  @Override
  public Predicate negate() {
    return Predicate.super.negate();
  }

  @Override
  public Predicate or(Predicate predicate) {
    return Predicate.super.or(predicate);
  }

  @Override
  public final boolean test(Object input) {
    return IntentSanitizer.Builder.l(input);
  }
}
