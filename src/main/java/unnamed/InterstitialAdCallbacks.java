package unnamed;

/**
 * The interstitial ad events that InterstitialAdWrapper forwards.
 */
public interface InterstitialAdCallbacks {
    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();
}
