/*
 * Adapts the static IntentSanitizer.Builder.a check to a Predicate, passing each key straight
 * through.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentKeyPredicate implements Predicate<String> {
    @Override
    public final boolean test(String key) {
        return IntentSanitizer.Builder.a(key);
    }
}
