package unnamed

import com.google.gson.annotations.SerializedName

/** Survey reasons offered before withdrawal (GET /api/auth/withdrawal_reason). */
data class WithdrawReasonResponse(
    @SerializedName("items") val items: ArrayList<WithdrawReasonItem> = arrayListOf()
)
