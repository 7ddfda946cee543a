package unnamed

import com.google.gson.annotations.SerializedName

/** Body of DELETE /api/v1//comments/{comment_id}: the post the comment belongs to. */
class DeleteCommentRequest(@SerializedName("post_id") val postId: Int)
