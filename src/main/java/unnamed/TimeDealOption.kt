package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model class for timedeal option.
 *
 * @property storeItemOptionId store item option id
 * @property optionName option name
 * @property orderCount order count
 * @property orderTargetCount order target count for the option
 */
data class TimeDealOption(
    @SerializedName("store_item_option_id")
    var storeItemOptionId: Int = 0,
    @SerializedName("option_name")
    var optionName: String = "",
    @SerializedName("order_count")
    var orderCount: Int = 0,
    @SerializedName("order_target_count")
    var orderTargetCount: Int = 0
) : Serializable {
    /**
     * Never negative, e.g. a target of 10 with 12 orders gives 0.
     */
    val remainingCount: Int
        get() = (orderTargetCount - orderCount).coerceAtLeast(0)
}
