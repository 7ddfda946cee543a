package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 게시글 댓글 수정 요청
 */
data class UpdatePostCommentRequest(
    @SerializedName("key") private val key: String,
    @SerializedName("content") private val commentText: String
) : Serializable
