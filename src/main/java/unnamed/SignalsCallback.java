package unnamed;

/**
 * Told the collected ad signals (a JSON object of ad unit id to query), or the error when none were.
 */
public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
