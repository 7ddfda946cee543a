// Stand-in for the AdMob interstitial preload (play-services-ads is not on the class path): nothing
// loads, as with no fill, so InterstitialAdManager.isReady() stays false.
package unnamed

object AdUtils {
    @JvmStatic
    fun loadInterstitial(listener: Any?) {
    }
}
