package unnamed;

import android.content.Context;

/**
 * What a ContextLoader holds: a context, a text value and a scope.
 */
public class ContextHolder {
    public final Context context;
    public final String text;
    public final ScopeSettings.Scope scope;

    public ContextHolder(Context context, String text, ScopeSettings.Scope scope) {
        this.context = context;
        this.text = text;
        this.scope = scope;
    }

    public Context getContext() {
        return context;
    }
}
