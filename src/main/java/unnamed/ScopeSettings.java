package unnamed;

/**
 * Holds the scope a ContextLoader is made for (USER when none is given).
 */
public final class ScopeSettings {
    private ScopeSettings() {
    }

    public enum Scope {
        USER
    }
}
