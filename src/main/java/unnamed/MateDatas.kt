/*
 * Gson model of a mate list response: the default mate id and the mutable list of mates.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MateDatas(
    @SerializedName("default_mate_id")
    val defaultMateId: Int,

    @SerializedName("mate_list")
    val mateList : MutableList<MateData>
) {
    override fun toString(): String {
        return "MateDatas(defaultMateId=$defaultMateId, mateList=$mateList)"
    }
}
