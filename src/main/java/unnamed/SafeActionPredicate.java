/*
 * Predicate over strings that casts its argument and hands the test to IntentSanitizer.Builder.j;
 * and, or and negate build composed predicates through PredicateUtils.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SafeActionPredicate implements Predicate {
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
    public final boolean test(Object obj) {
        // Passing a non-String throws ClassCastException.
        return IntentSanitizer.Builder.j((String) obj);
    }
}
