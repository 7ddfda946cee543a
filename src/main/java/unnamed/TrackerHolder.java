/*
 * Builds one BaseViewTracker and an ObstructionCollector wrapped around that same instance, and
 * exposes both as ViewProcessors so callers can pick the wrapped or the bare tracker.
 */
package unnamed;

public class TrackerHolder {
    public final BaseViewTracker base;
    public final ObstructionCollector wrapped;

    public TrackerHolder() {
        base = new BaseViewTracker();
        wrapped = new ObstructionCollector(base);
    }

    public ViewProcessor getWrappedTracker() {
        return wrapped;
    }

    public ViewProcessor getBaseTracker() {
        return base;
    }
}
