package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Recommended ads of an inventory: the primary group shown as a carousel and the secondary group
 * shown as list rows.
 */
data class RecommendAds(
    @SerializedName("carousel_ads") private val carousel: List<RecommendAd>? = null,
    @SerializedName("list_type_ads") private val listType: List<RecommendAd>? = null
) {
    val carouselAds: List<RecommendAd>
        get() = carousel ?: emptyList()
    val listTypeAds: List<RecommendAd>
        get() = listType ?: emptyList()
    val primaryAds: List<RecommendAd>
        get() = carouselAds
    val secondaryAds: List<RecommendAd>
        get() = listTypeAds
    val ads: List<RecommendAd>
        get() = carouselAds + listTypeAds
}
