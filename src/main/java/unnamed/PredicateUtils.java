/*
 * Builds androidx Predicates from others with raw types, so results are unchecked and callers must
 * keep element types matching themselves.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;
import androidx.core.util.Predicate;

/**
 * Combinators of androidx Predicates: and, or, negate, and the equality test behind isEqual.
 */
public final class PredicateUtils {
    private PredicateUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Predicate and(Predicate first, Predicate other) {
        ObjectsCompat.requireNonNull(other);
        // Short-circuits: other runs only when first passes; in or below, other runs only when
        // first fails.
        return t -> first.test(t) && other.test(t);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Predicate or(Predicate first, Predicate other) {
        ObjectsCompat.requireNonNull(other);
        return t -> first.test(t) || other.test(t);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }

    public static boolean areEqual(Object target, Object object) {
        // Null-safe: two nulls count as equal, one null as unequal.
        return ObjectsCompat.equals(target, object);
    }
}
