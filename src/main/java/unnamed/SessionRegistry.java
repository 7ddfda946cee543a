package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The process-wide registry of OM ad sessions that the state tasks publish to and whose ad views
 * {@link ObstructionCollector} reads (declared nowhere in the first commit). The OM SDK's session
 * class is not in the build, so no session is ever added here.
 */
public class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();

    private final ArrayList<TrackedSession> sessions = new ArrayList<>();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    /** A live, read-only view. */
    public Collection<TrackedSession> getSessions() {
        return Collections.unmodifiableCollection(sessions);
    }
}
