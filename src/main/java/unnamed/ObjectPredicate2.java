/*
 * A Predicate that tests each input against one fixed target by calling PredicateUtils.areEqual.
 * The and, or and negate methods hand off to PredicateUtils, which builds the combined predicates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Predicate;

/**
 * A predicate that compares its input against a stored target object.
 *
 * @see Predicate
 *
 */
public final class ObjectPredicate2 implements Predicate {

    public final Object target;

    /**
     * The target may be null and is kept as given.
     */
    public ObjectPredicate2(@Nullable final Object target) {
        this.target = target;
    }

    @Override
    public final boolean test(@Nullable final Object object) {
        // The stored target goes in as the first argument and the tested object as the second.
        return PredicateUtils.areEqual(target, object);
    }

    @Override
    @NonNull
    public Predicate and(@NonNull final Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    @NonNull
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    @NonNull
    public Predicate or(@NonNull final Predicate other) {
        return PredicateUtils.or(this, other);
    }
}
