package com.braroto.quatavo.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.braroto.quatavo.util.GsonUtils

/**
 * Like and comment counts for a URL.
 *
 * Fields:
 * - url: URL this count belongs to
 * - likesCount: Number of likes
 * - commentsCount: Number of comments
 * - isLiked: Whether it has been liked
 */
class SocialCount
/**
 * Gson model for like and comment counts. likesCount and commentsCount are mutable and take part
 * in equals and hashCode.
 */
constructor(@field:SerializedName("url")
            val url: String,

            @field:SerializedName("likes_count")
            var likesCount: Int,

            @field:SerializedName("comments_count")
            var commentsCount: Int,

            @field:JsonAdapter(GsonUtils.BooleanAdapter::class)
            @field:SerializedName("liked")
            val isLiked: Boolean
) {

  // Gson uses this constructor; absent fields stay empty, zero and false.
  @Keep
  constructor(): this("", 0, 0, false)

  // region Override ------------------------------------------------------------------------------

  override fun equals(other: Any?): Boolean {

    if (this === other) return true
    if (other !is SocialCount) return false

    if (url != other.url) return false
    if (likesCount != other.likesCount) return false
    if (commentsCount != other.commentsCount) return false
    if (isLiked != other.isLiked) return false

    return true
  }

  // Changing either count changes the hash, so do not mutate an instance while it is a key in a
  // hash-based collection.
  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + likesCount
    result = 31 * result + commentsCount
    result = 31 * result + (if (isLiked) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "SocialCount(url=$url, likesCount=$likesCount, commentsCount=$commentsCount, isLiked=$isLiked)"
  }

  // endregion
}
