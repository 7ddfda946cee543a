/*
 * Holds a time deal parsed from JSON by Gson and derives display values from it. The discount
 * percent compares consumerCost with salesCost. The discount amount comes from the summed option
 * counts. The timing methods compare the live start and end dates against
 * TimeUtil2.currentTimeMillis() and never return negative remaining time.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class TimeDeal (
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("cost")
    val cost: Int = 0,
    @SerializedName("sales_cost")
    val salesCost: Int = 0,
    @SerializedName("max_reward")
    val maxReward: Int = 0,
    @SerializedName("image_path")
    val imagePath: String = "",
    @SerializedName("image_path_list")
    val imagePathList: List<String> = arrayListOf(),
    @SerializedName("time_deal_id")
    val timeDealId: Int = 0,
    @SerializedName("store_item_id")
    val storeItemId: Int = 0,
    @SerializedName("before_open_url")
    val beforeOpenUrl: String = "",
    @SerializedName("consumer_cost")
    val consumerCost: Int = 0,
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("link_url")
    val linkUrl: String? = "",
    @SerializedName("live_start_date")
    val liveStartDate: Date = Date(),
    @SerializedName("live_end_date")
    val liveEndDate: Date = Date(),
    @SerializedName("option")
    var options: ArrayList<TimeDealOption> = arrayListOf(),
    @SerializedName("image_link_list")
    val imageLinkList: ArrayList<ImageLink> = arrayListOf()
) : Serializable {
    var selected: Boolean = false

    fun getDiscountPercent(): String {
        val diffCost = consumerCost - salesCost
        // With consumerCost 10000 and salesCost 7500, the 2500 difference gives 25, so the result
        // is "25%", with fractions cut off; a zero or negative difference returns discountLabel
        // instead.
        return if (diffCost.toFloat() > 0) "${(((diffCost / consumerCost.toFloat()) * 100).toInt())}%" else discountLabel
    }

    /**
     * Sums orderCount over all options, giving 0 when the list is empty.
     */
    fun getSumOptionConsumerCost(): Int = options.sumOf { it.orderCount }

    fun getSumOptionCost() : Int = options.sumOf { it.orderTargetCount}

    /**
     * Fallback text for getDiscountPercent, starting at "0%".
     */
    var discountLabel: String = "0%"

    fun isLive(): Boolean {
        val currentTime = TimeUtil2.currentTimeMillis()
        // Both bounds are inclusive, so the deal counts as live exactly at its start and end
        // instants.
        return this.liveStartDate.time <= currentTime && this.liveEndDate.time >= currentTime
    }

    fun getRemainingMillis(lastTime: Long): Long {
        val remainingTime = lastTime - TimeUtil2.currentTimeMillis()
        // A lastTime 3000 ms ahead gives 3000, and any past time gives 0.
        return if (remainingTime <= 0) 0 else remainingTime
    }

    fun getRemainingUntilEnd(): Long {
        return getRemainingMillis(this.liveEndDate.time)
    }

    fun getRemainingUntilStart(): Long {
        return getRemainingMillis(this.liveStartDate.time)
    }

    fun getDiscountAmount(): Int {
        // Sums orderTargetCount minus sums orderCount, with a negative result clamped to 0.
        val discount = this.getSumOptionCost() - this.getSumOptionConsumerCost()
        return if (discount < 0) {
            0
        } else {
            discount
        }
    }
}
