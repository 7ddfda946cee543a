package unnamed;

/** Receives the values of a Subscribable. */
public interface ValueSubscriber<T> {
}
