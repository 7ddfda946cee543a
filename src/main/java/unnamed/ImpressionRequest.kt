package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing an impression request.
 *
 * @property impressions List of impressions.
 */
data class ImpressionRequest(
	@SerializedName("impressions") val impressions: List<Impression>
) : Serializable
