/*
 * Gson request body for a like; url and commentId are nullable, and Gson omits null fields by
 * default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class LikePostOrCommentRequest(
  @SerializedName("key")
  private val key: String,
  @SerializedName("url")
  private val url: String?,
  @SerializedName("comment_id")
  private val commentId: Int?,
  @SerializedName("liked")
  private val liked: Boolean
)
