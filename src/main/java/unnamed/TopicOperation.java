package unnamed;

/** A pending topic (un)subscription of TopicsStore's queue, kept as its topic (the shape of FCM's TopicOperation). */
public final class TopicOperation {
    private final String topic;

    public TopicOperation(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    /** The operation stored as s, or null when there is none. */
    public static TopicOperation fromString(String s) {
        return s == null ? null : new TopicOperation(s);
    }
}
