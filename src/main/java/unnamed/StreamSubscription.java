package unnamed;

/**
 * Demand is signalled through request(n), and cancel ends the subscription.
 */
public interface StreamSubscription {

    /**
     * Requests {@code n} more items.
     */
    public void request(long n);

    /**
     * Cancels the subscription.
     */
    public void cancel();


}
