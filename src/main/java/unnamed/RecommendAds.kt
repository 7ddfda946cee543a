package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Recommended ads of an inventory: the primary group shown as a carousel and the secondary group
 * shown as list rows.
 */
data class RecommendAds(
    @SerializedName("carousel_ads") private val carousel: List<ItemModel2>? = null,
    @SerializedName("list_type_ads") private val listType: List<ItemModel2>? = null
) {
    val carouselAds: List<ItemModel2>
        get() = carousel ?: emptyList()
    val listTypeAds: List<ItemModel2>
        get() = listType ?: emptyList()
    val primaryAds: List<ItemModel2>
        get() = carouselAds
    val secondaryAds: List<ItemModel2>
        get() = listTypeAds
    val ads: List<ItemModel2>
        get() = carouselAds + listTypeAds
}
