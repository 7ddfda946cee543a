package unnamed;

import android.view.View;

/**
 * An ad session as {@link SessionRegistry} holds it (declared nowhere in the first commit): its id,
 * the ad view it measures and the publisher that hands the session's native view state to the
 * measurement script.
 */
public interface TrackedSession {
    String getSessionId();

    View getAdView();

    StatePublisher getStatePublisher();

    /** Publishes a view-state JSON string taken at the given time. */
    interface StatePublisher {
        void publishState(String state, long timestamp);
    }
}
