package unnamed

import com.google.gson.annotations.SerializedName

/** Answer of a ticket cash-out: the texts of the success dialog. */
data class TicketCashOutResult(
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = ""
)
