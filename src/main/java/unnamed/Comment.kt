/*
 * Holds one comment as Gson reads it from JSON, with each property mapped by its serialized name,
 * the type read from the strings "0" to "2" and liked read through GsonUtils.BooleanAdapter. The
 * derived members compute their values on each access: isMine compares the comment's channel id
 * with CashstagramData.myChannelId, and the like count is shortened once it passes 1000.
 */
package unnamed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.braroto.quatavo.util.GsonUtils
import com.braroto.cashstagram.data.CashstagramData
import java.io.Serializable
import java.util.Date

data class Comment(
    @SerializedName("id") val id: Int,
    @SerializedName("type") var type: CommentType,
    @SerializedName("channel") val channel: Channel,
    @SerializedName("content") val content: String,
    @SerializedName("donations") val donations: Int?,
    @SerializedName("status") var status: Int,
    @SerializedName("parent_id") val parentId: Int,
    @SerializedName("like_cnt") var likeCount: Int,
    @JsonAdapter(GsonUtils.BooleanAdapter::class)
    @SerializedName("liked") var liked: Boolean,
    @SerializedName("attachment_id") var attachmentId: Int?,
    @SerializedName("created_at") val createdAt: Date
) : Serializable {

    /**
     * Gson picks each constant by its SerializedName string, so the JSON value "2" becomes BEST;
     * the private int is not what Gson matches.
     */
    enum class CommentType(private val type: Int) {
        @SerializedName("0") UNKNOWN(0),
        @SerializedName("1") NORMAL(1),
        @SerializedName("2") BEST(2);
    }

    /**
     * Read again on each access, so it follows any later change to CashstagramData.myChannelId.
     */
    val isMine: Boolean
        get() = CashstagramData.myChannelId == channel.id

    val likeCountText: String
        get() = getFormattedLikeCount()

    fun getTimeAgo(): String = PrettyTimeFormatter().format(createdAt)

    fun getFormattedLikeCount(): String {
        // Strictly greater than 1000, so 1000 shows as "1,000" while 1500 shows as "1.5k";
        // rounding makes 1999 show as "2.0k".
        if (likeCount > 1000) {
            val kCount = likeCount / 1000.0
            return String.format("%.1fk", kCount)
        } else {
            return String.format("%,d", likeCount)
        }
    }

    companion object {
        /**
         * JvmField exposes SAMPLE to Java as a static field; its createdAt is fixed once, when the
         * companion object is first initialized.
         */
        @JvmField
        val SAMPLE = Comment(
            id = 1,
            type = CommentType.NORMAL,
            channel = Channel.default,
            content = "You are handsome and nice \uD83E\uDD45\u26BD\uFE0F test string very long! what's up!",
            donations = 0,
            status = 1,
            parentId = -1,
            likeCount = 0,
            liked = false,
            attachmentId = null,
            createdAt = Date(System.currentTimeMillis())
        )
    }
}
