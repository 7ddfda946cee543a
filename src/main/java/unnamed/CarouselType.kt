/*
 * Carousel layout kinds whose Gson names "1", "2" and "3" match their type numbers.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class CarouselType (val type: Int) {
    @SerializedName("1") CAROUSEL(1),
    @SerializedName("2") LIST(2),
    @SerializedName("3") ICON(3)
}
