/*
 * Gson-mapped measurement holding a numeric value, its unit text and unit type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AccuUnitValue(
    @SerializedName("Value")
    val value: Double,
    @SerializedName("Unit")
    val unit: String,
    @SerializedName("UnitType")
    val unitType: Int
)
