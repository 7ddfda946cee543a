package unnamed

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v1/posts/{id}/share: the link that shares a post. */
class PostShareResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("share_url") val shareUrl: String
)
