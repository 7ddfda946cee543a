/*
 * Adapts a static check to the Predicate interface: test forwards each object to
 * IntentSanitizer.Builder.f, and or, negate and and combine predicates through PredicateDefaults.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {


    @Override
    public final boolean test(Object t) {
        return IntentSanitizer.Builder.f(t);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }
}
