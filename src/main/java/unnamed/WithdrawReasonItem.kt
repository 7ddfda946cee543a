/*
 * Gson-mapped withdrawal reason, pairing a numeric id with its question.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WithdrawReasonItem(
    @SerializedName("id") val id: Int,
    @SerializedName("question") val question: String
)
