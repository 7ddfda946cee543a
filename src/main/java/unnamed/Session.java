package unnamed;

/**
 * A session that a SessionFactory creates from a ranked item; Lumberjack's sessions (id and start
 * time sent with every event by LumberjackTracker) are one kind.
 */
public interface Session {

    String getId();

    long getCreatedAt();
}
