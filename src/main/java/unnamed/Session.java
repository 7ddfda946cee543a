package unnamed;

/** A session that a SessionFactory creates from a ranked item. */
public interface Session {
}
