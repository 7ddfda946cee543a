/*
 * Holds one puzzle event parsed from JSON through Gson's @SerializedName keys, and derives display
 * values from it: completion percent, progress count, remaining time until endAt measured against
 * the device clock, and whether it has ended. The derived getters read the fields each time they
 * are called and keep no state. Equality and hashing cover all sixteen fields.
 */
package unnamed

import com.quatavo.model.PuzzleState
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class Puzzle : Serializable{
    @SerializedName("id")
    var puzzleId: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("puzzle_count")
    var puzzleCount: Int = 0

    @SerializedName("priority")
    var priority: Int? = null

    @SerializedName("puzzle_image")
    var puzzleImage: String? = null

    @SerializedName("reward_title")
    var rewardTitle: String? = null

    /**
     * Gson fills this using the names "0", "1" or "2" declared on the enum constants. Like pieces,
     * reading it before it is set throws, and equals, hashCode and toString all read it.
     */
    @SerializedName("reward_type")
    lateinit var rewardType: PuzzleRewardType

    @SerializedName("complete_max_count")
    var completeMaxCount: Int? = null

    @SerializedName("complete_user_count")
    var completeUserCount: Int? = null

    @SerializedName("start_at")
    var startAt: Date? = null

    @SerializedName("end_at")
    var endAt: Date? = null

    @SerializedName("status")
    var status: PuzzleState? = null

    @SerializedName("pieces")
    lateinit var pieces: ArrayList<Int>

    @SerializedName("complete_count")
    var completeCount: Int = 0

    @SerializedName("completed")
    var completed: Boolean = false

    @SerializedName("shared")
    var shared: Boolean? = null

    val completionPercent: String
        get() {
            val completeCount: Int = completeCount
            val puzzleCount: Int = puzzleCount
            // Integer division truncates: 2 of 3 pieces gives 200 / 3 = 66, so "66%". A zero count
            // on either side returns "0%" without dividing by zero.
            return if (completeCount == 0 || puzzleCount == 0)
                "0%"
            else
                "" + 100 * completeCount / puzzleCount + "%"
        }

    val remainingTimeText: String
        get() {
            if (endAt == null) {
                return "00일 00시간 00분 남음"
            }

            // endAt is a mutable property, so Kotlin cannot smart-cast it after the null check;
            // the elvis copies it into a non-null local.
            val deadline: Date = endAt ?: return "00일 00시간 00분 남음"

            // remaining time in seconds
            var remainingTime: Long = (deadline.time-TimeUtil.getDeviceDate()) / 1000

            // A passed deadline shows all-zero fields instead of negative numbers.
            if (remainingTime < 0) return "00일 00시간 00분 남음"

            // Example: 90061 seconds left gives day 1, remainder 3661 gives hour 1, and remainder
            // 61 gives min 1, shown as "01일 01시간 01분 남음".
            val day = remainingTime / (24 * 3600)
            remainingTime %= (24 * 3600)
            val hour = (remainingTime / 3600) % 24
            remainingTime %= 3600
            val min = remainingTime / 60 % 60

            // String.format uses the default locale and pads each field to two digits; days above
            // 99 print in full.
            val dayText = String.format("%02d일", day)
            val hourText = String.format("%02d시간", hour)
            val minText = String.format("%02d분", min)
            return "$dayText $hourText $minText 남음"
        }
    val isEnded: Boolean
        get() {
            if (endAt == null)
                return true

            val deadline: Date = endAt ?: return true

            // Integer division means a deadline under one second away, such as 999 ms, gives 0 and
            // already counts as ended.
            val remainingTime: Long = (deadline.time-TimeUtil.getDeviceDate()) / 1000

            if (remainingTime <= 0)
                return true

            // While time remains, only status END marks the puzzle ended; a null status does not.
            return if (status != null && status == PuzzleState.END) true else false
        }

    val progressText: String
        get() {
            val completeCount: Int = completeCount
            val puzzleCount: Int = puzzleCount
            // For 2 of 5 pieces this gives "2 / 5".
            return String.format("%d / %d", completeCount, puzzleCount)
        }

    enum class PuzzleRewardType(val type: Int) {
        /**
         * Gson matches these names when reading the enum; type repeats the same number as an Int.
         */
        @SerializedName("0")
        COUPON(0),
        @SerializedName("1")
        TICKET_CASHOUT_CASH(1),
        @SerializedName("2")
        CASH(2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Puzzle) return false

        if (puzzleId != other.puzzleId) return false
        if (title != other.title) return false
        if (puzzleCount != other.puzzleCount) return false
        if (priority != other.priority) return false
        if (puzzleImage != other.puzzleImage) return false
        if (rewardTitle != other.rewardTitle) return false
        if (rewardType != other.rewardType) return false
        if (completeMaxCount != other.completeMaxCount) return false
        if (completeUserCount != other.completeUserCount) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false
        if (status != other.status) return false
        // Dates compare by their millisecond time, and pieces compare element by element, in
        // order.
        if (pieces != other.pieces) return false
        if (completeCount != other.completeCount) return false
        if (completed != other.completed) return false
        if (shared != other.shared) return false

        return true
    }

    override fun hashCode(): Int {
        var result = puzzleId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + puzzleCount
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (puzzleImage?.hashCode() ?: 0)
        result = 31 * result + (rewardTitle?.hashCode() ?: 0)
        result = 31 * result + rewardType.hashCode()
        result = 31 * result + (completeMaxCount?.hashCode() ?: 0)
        result = 31 * result + (completeUserCount?.hashCode() ?: 0)
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (endAt?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + pieces.hashCode()
        result = 31 * result + completeCount
        // completed adds 1 or 0, and each nullable field adds 0 when null, matching the null-aware
        // checks in equals.
        result = 31 * result + (if (completed) 1 else 0)
        result = 31 * result + (shared?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Puzzle(id=$puzzleId, title=$title, puzzleCount=$puzzleCount, priority=$priority, puzzleImage=$puzzleImage" +
                ", rewardTitle=$rewardTitle, rewardType=$rewardType, completeMaxCount=$completeMaxCount, completeUserCount=$completeUserCount" +
                ", startAt=$startAt, endAt=$endAt, status=$status, pieces=$pieces, completeCount=$completeCount" +
                ", completed=$completed, shared=$shared)"
    }


}
