/*
 * Gson-mapped data for creating a channel, using the @SerializedName keys. Only displayName is
 * non-null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data
class CreateChannelRequest(
    @SerializedName("description")
    val description: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("sns")
    val sns: List<Any>?,
) : Serializable
