/*
 * A source that passes values of type T to the subscriber given to subscribe.
 */
package unnamed;

public interface Subscribable<T> {
    void subscribe(ValueSubscriber<? super T> subscriber);
}
