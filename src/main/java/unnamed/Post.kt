/*
 * Gson-mapped post model holding attachments, counts, channel, type, status and optional vote and
 * badge data, plus display strings derived from them. Both nested enums are read from JSON by the
 * string in their SerializedName, so a post_type of "2" becomes VOTE. The count texts are rebuilt
 * from the mutable counts on each read. The creation time text is formatted on demand and falls
 * back to an empty string.
 */
package unnamed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.braroto.quatavo.util.GsonUtils
import java.io.Serializable
import java.util.Date

/**
 * 게시물
 * */
data class Post(
        @SerializedName("id") val postId: Int,
        @SerializedName("attachments") var attachments: List<Attachment>,
        @SerializedName("description") val description: String,
        @SerializedName("tags") val tags: String,
        @SerializedName("channel") var channel: Channel,
        @SerializedName("view_cnt") val viewCnt: Int,
        @SerializedName("like_cnt") var likeCount: Int,
        @SerializedName("comment_cnt") var commentCount: Int,
        @SerializedName("report_cnt") val reportCnt: Int,
        @SerializedName("comments") val comments: List<Comment>,
        @SerializedName("post_type") val postType: PostType,
        @SerializedName("status") val status: PostStatus,
        @JsonAdapter(GsonUtils.BooleanAdapter::class)
        @SerializedName("liked") var liked: Boolean,
        @SerializedName("created_at") val createdAt: Date,
        @SerializedName("updated_at") val updatedAt: Date,
        @SerializedName("vote_info") var voteInfo: VoteInfo? = null,
        @SerializedName("badge_info") val badgeInfo: BadgeInfo? = null
) : Serializable {

    /**
     * Computed on every read, so it follows later changes to commentCount; a count of 12 gives
     * "12".
     */
    val commentCountText: String
        get() = "$commentCount"

    val likeCountText: String
        get() = "$likeCount"

    /**
     * 게시물 타입
     * */
    enum class PostType(private val type: Int) : Serializable {
        /**
         * Gson matches this enum by the SerializedName string, not by the Int passed to the
         * constructor.
         */
        @SerializedName("0")
        UNKNOWN(0), // 알 수 없음
        @SerializedName("1")
        NORMAL(1),  // 게시물
        @SerializedName("2")
        VOTE(2),  // 투표
    }

    /**
     * 게시물 상태
     * */
    enum class PostStatus(private val type: Int) : Serializable {
        @SerializedName("0")
        UNKNOWN(0), // 알 수 없음
        @SerializedName("1")
        NORMAL(1),  // 정상
        @SerializedName("2")
        REMOVED(2),  // 삭제됨
    }

    val createdAtText: String
        get() = formatCreatedAt()

    /**
     * Any exception from the formatter is logged through AnalyticsHelper and turned into an empty
     * string instead of reaching the caller.
     */
    private fun formatCreatedAt(): String {
        return try {
            PrettyTimeFormatter().format(createdAt)
        } catch (e: Exception) {
            AnalyticsHelper.logMessage(e.message)
            ""
        }
    }

}
