/*
 * Relays an interstitial ad's listener callbacks to a required callbacks object, and passes the
 * load event also to an optional listener that can be set later.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdWrapper {
  public InterstitialAd interstitialAd;
  public InterstitialAdCallbacks wrapperListener;
  public AdLoadedListener listener;
  /**
   * wrapperListener is used without a null check, so it must be non-null from construction;
   * listener may stay null.
   */
  public AdListener adListener = new AdListener() {
    @Override
    public void onAdLoaded() {
      // On load, wrapperListener is notified before the optional listener.
      wrapperListener.onAdLoaded();
      if (listener != null) {
        listener.onAdLoaded();
      }
    }

    @Override
    public void onAdClicked() {
      wrapperListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
      wrapperListener.onAdClosed();
    }

    @Override
    public void onAdOpened() {
      wrapperListener.onAdOpened();
    }
  };

  public InterstitialAdWrapper(InterstitialAd interstitialAd, InterstitialAdCallbacks wrapperListener) {
    this.interstitialAd = interstitialAd;
    this.wrapperListener = wrapperListener;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setListener(AdLoadedListener listener) {
    this.listener = listener;
  }
}
