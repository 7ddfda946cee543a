/*
 * Gson reads and writes each constant as the string form of its type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class RecommendAdInventory(val type: Int) {
    @SerializedName("1")
    TICKET_CASH_OUT(1),

    @SerializedName("2")
    QUEST(2);
}
