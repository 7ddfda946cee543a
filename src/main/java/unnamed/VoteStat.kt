/*
 * Serializable vote result for one attachment, filled by Gson; equals, hashCode and toString use
 * only attachmentId and totalCnt, so stats that differ only in percent compare equal.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VoteStat : Serializable {
    @SerializedName("attachment_id")
    var attachmentId = 0
        private set

    @SerializedName("total_cnt")
    var totalCnt = 0
    private var percent = 0
    fun getPercent(): Int {
        return percent
    }

    fun setPercent(percent: Int) {
        // Setting the value it already holds leaves the field untouched.
        if (this.percent != percent) {
            this.percent = percent
        }
    }

    /**
     * A percent of 42 reads as "42%".
     */
    val percentText: String
        get() = "$percent%"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoteStat) return false
        return if (attachmentId != other.attachmentId) {
            false
        } else totalCnt == other.totalCnt
    }

    override fun hashCode(): Int {
        var result = attachmentId
        result = 31 * result + totalCnt
        return result
    }

    override fun toString(): String {
        return "VoteStat(attachmentId=$attachmentId, totalCnt=$totalCnt)"
    }
}
