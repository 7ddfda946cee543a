/*
 * Predicate whose test hands each value to PredicateUtils.matches; and, or and negate are also
 * built through PredicateUtils.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class DelegatingPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object t) {
        return PredicateUtils.matches(t);
    }
}
