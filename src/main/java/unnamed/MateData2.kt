package unnamed

import com.google.gson.annotations.SerializedName

data class MateData2(
    @SerializedName("default_mate_id")
    val defaultMateId: Int,

    @SerializedName("mate_list")
    val mateList : MutableList<MateData>
) {
    /**
     * The printed name is MateDatas, not MateData2.
     */
    override fun toString(): String {
        return "MateDatas(defaultMateId=$defaultMateId, mateList=$mateList)"
    }
}
