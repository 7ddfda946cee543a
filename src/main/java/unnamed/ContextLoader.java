/*
 * Wraps a ContextHolder, built from a context, a text value and a scope, in a DelegateHolder. The
 * shorter constructor defaults the scope to USER, and getContext reads through the delegate.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class ContextLoader extends DelegateHolder<ContextHolder> {

    public ContextLoader(@NonNull Context context, @NonNull String text, int unknownMediaDuration) {
        this(context, text, unknownMediaDuration, ScopeSettings.Scope.USER);
    }

    public ContextLoader(@NonNull Context context, @NonNull String text, int unknownMediaDuration, ScopeSettings.Scope signalsProvider) {
        super(new ContextHolder(context, text, signalsProvider), unknownMediaDuration);
    }

    public Context getContext() {
        return getDelegate().getContext();
    }
}
