/*
 * Gson model for a single live tile. Each property is read from the snake_case JSON key named in
 * its @SerializedName, and the nullable properties allow that key to be absent or null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and ignores Kotlin nullability, so a missing key for a non-null
 * property such as title can still leave null there. Code reading these fields should allow for
 * that.
 */
data class LiveTileResult(
    @SerializedName("allowed_version") val allowedVersion: String,
    @SerializedName("allowed_version_condition") val allowedVersionCondition: Int,
    @SerializedName("app_id") val appId: Int,
    @SerializedName("background_image_url") val backgroundImageUrl: String?,
    @SerializedName("badge_text") val badgeText: String?,
    @SerializedName("category") val category: Int,
    @SerializedName("colspan") val colspan: Int?,
    @SerializedName("content_theme") val contentTheme: Int?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("interstitial_max_count") val interstitialMaxCount: Int,
    @SerializedName("priority") val priority: Int,
    @SerializedName("rowspan") val rowspan: Int?,
    @SerializedName("style") val style: Int,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title") val title: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("uri") val uri: String?
)
