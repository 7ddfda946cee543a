package unnamed;

import android.content.Context;

/**
 * Base of LockScreenPreferences: keeps the context, store name and version it is opened with;
 * it declares no reads or writes of its own (nothing calls any).
 */
public class SecurePreferences {
    protected final Context context;
    protected final String name;
    protected final int version;

    public SecurePreferences(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
