package unnamed;

/** The result of a callback that gives nothing back (callers return null). */
public final class VoidResult {
    private VoidResult() {
    }
}
