/*
 * Gson-mapped result holding a message and a reward group id, compared field by field.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SwitchAccountResult {
    @SerializedName("message")
    private var message: String? = null

    @SerializedName("reward_group_id")
    private  var rewardGroupId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchAccountResult) return false

        if (message != other.message) return false
        if (rewardGroupId != other.rewardGroupId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null message hashes to 0 through Kotlin's nullable hashCode, and a null id adds 0. For
        // example, when both are null the hash is 0.
        var result = message.hashCode()
        result = 31 * result + (rewardGroupId ?: 0)
        return result
    }

    override fun toString(): String {
        return "SwitchAccountResult(message=$message, rewardGroupId=$rewardGroupId)"
    }
}
