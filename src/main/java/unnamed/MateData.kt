/*
 * Holds one mate parsed by Gson under the serialized names, plus two client-side fields: a lazily
 * created loading flag and optional mate info. equals, hashCode and toString use only the five
 * constructor fields. isLoading and mateInfo never affect equality or hashing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName

class MateData(
    @SerializedName("cheer_section_list")
    val cheerSectionList: List<Int>,

    @SerializedName("id")
    val mateId: kotlin.Int,

    @SerializedName("mate_message_list")
    val mateMessageList: MateMessageList,

    @SerializedName("name")
    val mateName: kotlin.String,

    @SerializedName("target_step_count")
    val targetStepCount: kotlin.Int,
) {
    /**
     * The getter creates the LiveData on first read and keeps it, so reads never return null.
     * Assigning null only makes the next read create a fresh instance.
     */
    var isLoading: MutableLiveData<Boolean>? = null
        get() {
            if (field == null) {
                field = MutableLiveData()
            }

            return field
        }

    /**
     * Filled in after parsing and left out of equals and hashCode.
     */
    var mateInfo: MateInfo? = null

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }

        if (other !is MateData) {
            return false
        }

        // The id, name and target are checked first. Then the message list and cheer list are
        // compared with their own equals.
        if (this.mateId != other.mateId) {
            return false
        }

        if (this.mateName != other.mateName) {
            return false
        }

        if (this.targetStepCount != other.targetStepCount) {
            return false
        }

        if (this.mateMessageList != other.mateMessageList) {
            return false
        }

        if (this.cheerSectionList != other.cheerSectionList) {
            return false
        }

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Folds the same five fields as equals with multiplier 31, so equal objects hash equally.
        // Int overflow simply wraps.
        var result = this.mateId

        result = result * 31 + this.mateName.hashCode()
        result = result * 31 + this.targetStepCount
        result = result * 31 + this.mateMessageList.hashCode()
        result = result * 31 + this.cheerSectionList.hashCode()

        return result
    }

    override fun toString(): kotlin.String =
        "MateData(" +
            "mateId=${this.mateId}, " +
            "mateName=${this.mateName}, " +
            "targetStepCount=${this.targetStepCount}, " +
            "mateMessageList=${this.mateMessageList}, " +
            "cheerSectionList=${this.cheerSectionList})"
}
