/*
 * Product model read through Gson. Each property is bound to a snake_case JSON key by
 * SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScratchProduct(
        @SerializedName("id") val id: Int,
        @SerializedName("product_name") val productName: String,
        @SerializedName("company_name") val companyName: String,
        @SerializedName("image_path") val imagePath: String,
        @SerializedName("cost") val cost: Int,
        @SerializedName("priority") private val priority: Int
) : Serializable {

    /**
     * Labels the output "Scratch" and includes the private priority field.
     */
    override fun toString(): String =
        "Scratch(id=$id, productName=$productName, companyName=$companyName, imagePath=$imagePath, cost=$cost, priority=$priority)"

    companion object {
        /**
         * Fallback value marked by id -1 and priority -1, with an empty imagePath and zero cost.
         */
        val ERROR = ScratchProduct(-1, "error", "error", "", 0, -1)
    }
}
