package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 게시글 댓글 등록 요청
 */
data class CreatePostCommentRequest(
    @SerializedName("key") private val key: String,
    @SerializedName("content") private val commentText: String,
    @SerializedName("url") private var url: String?,
    @SerializedName("parent_id") private var parentId: Int?
) : Serializable
