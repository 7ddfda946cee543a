package unnamed

import com.google.gson.annotations.SerializedName

/** An AccuWeather location; its Key names it in the condition and air-quality calls. */
data class AccuLocation(
    @SerializedName("Key")
    val key: String,
    @SerializedName("LocalizedName")
    val localizedName: String? = null
)
