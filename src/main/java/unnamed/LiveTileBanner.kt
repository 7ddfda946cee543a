/*
 * Describes one live-tile banner as Gson reads it from JSON, mapping each snake_case key to a
 * camelCase property through @SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The timestamps (created_at, start_at, end_at, updated_at) and allowed_version stay as the raw
 * strings from the JSON. Nothing here parses or compares them.
 */
data class LiveTileBanner(
    @SerializedName("allowed_version")
    val allowedVersion: String,
    @SerializedName("allowed_version_condition")
    val allowedVersionCondition: Int,
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("category")
    val category: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("interstitial_max_count")
    val interstitialMaxCount: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("start_at")
    val startAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("uri")
    val uri: String
)
