package unnamed;

import com.google.gson.annotations.SerializedName;

/** How often one interstitial ad was shown (stored as a JSON list by AppPrefs). */
public class InterstitialAdExposureInfo {
    @SerializedName("ad_id")
    public String adId;

    @SerializedName("count")
    public int count;
}
