/*
 * Holds one video post response as Gson maps it from JSON. It is Serializable so it can be passed
 * whole, and equality covers all five fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResponseVideoPost(
        @SerializedName("post_id")
        val postId: Int,
        @SerializedName("group_info")
        val groupInfo: GroupInfo,
        @SerializedName("ad_info")
        val adInfo: AdInfo?,
        @SerializedName("video")
        val video: List<VideoItem>,
        @SerializedName("recommend_video_list")
        val recommendVideoList: List<RecommendationVideo>
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseVideoPost) return false

        if (postId != other.postId) return false
        if (groupInfo != other.groupInfo) return false
        // adInfo is the only nullable field; == here treats two nulls as equal.
        if (adInfo != other.adInfo) return false
        // List equality compares element by element, so it relies on VideoItem and
        // RecommendationVideo equals.
        if (video != other.video) return false
        if (recommendVideoList != other.recommendVideoList) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, starting from postId. A null adInfo adds 0,
        // consistent with equals.
        var result = postId
        result = 31 * result + groupInfo.hashCode()
        result = 31 * result + (adInfo?.hashCode() ?: 0)
        result = 31 * result + video.hashCode()
        result = 31 * result + recommendVideoList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResponseVideoPost(id=$postId, groupInfo=$groupInfo, adInfo=$adInfo, video=$video, recommendVideoList=$recommendVideoList)"
    }


}
