package unnamed;

/** Precondition checks of the Hilt-generated bases (Hilt's Preconditions.checkState). */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
