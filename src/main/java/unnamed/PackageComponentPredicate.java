/*
 * Predicate over ComponentName values that is bound to one package name. test casts its argument
 * and delegates the check to IntentSanitizer.Builder.m, and negate, and and or build composite
 * predicates through PredicateUtils.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class PackageComponentPredicate implements Predicate {

    public final String packageName;

    public PackageComponentPredicate(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final boolean test(Object o) {
        // Any argument that is not a ComponentName throws ClassCastException here.
        ComponentName name = (ComponentName) o;
        return IntentSanitizer.Builder.m(this.packageName, name);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
