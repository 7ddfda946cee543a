package unnamed;

import java.util.UUID;

/** A Lumberjack session: started when an activity starts, its id and start time go with every event. */
public class Session {
    private final String id;
    private final long createdAt;

    public Session() {
        this.id = UUID.randomUUID().toString();
        this.createdAt = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
