package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 게시글 생성 요청 정보
 * */
data class CreatePostRequest(
        @SerializedName("attachments") var attachments: List<Attachment>,
        @SerializedName("description") var description: String,
        @SerializedName("tags") val tags: String,
        @SerializedName("type") val type: Post.PostType,
        @SerializedName("category_slug") val categorySlug: String? = null
) : Serializable
