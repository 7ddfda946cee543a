/*
 * Comment record filled from JSON by Gson. It is Serializable and compared by value over all nine
 * fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentComment : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("nickname")
    var nickname: String = ""

    @SerializedName("updated_at")
    var updatedAt: String = ""

    /**
     * The JSON key content maps to commentText, and the is_liked and is_best keys below map to
     * liked and best.
     */
    @SerializedName("content")
    var commentText: String = ""

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("children_count")
    var childrenCount: Int = 0

    @SerializedName("is_liked")
    var liked: Boolean = false

    @SerializedName("is_best")
    var best: Boolean = false

    @SerializedName("likes_count")
    var likesCount: Int = 0

    /**
     * Two comments are equal only when every field matches, so a changed like count, status or
     * text makes them differ. The identity check ends early when both sides are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentComment) return false

        if (id != other.id) return false
        if (nickname != other.nickname) return false
        if (updatedAt != other.updatedAt) return false
        if (commentText != other.commentText) return false
        if (status != other.status) return false
        if (childrenCount != other.childrenCount) return false
        if (liked != other.liked) return false
        if (best != other.best) return false
        return likesCount == other.likesCount
    }

    /**
     * Folds in the same nine fields that equals compares, multiplying by 31 at each step and
     * counting booleans as 1 or 0, so equal comments get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + nickname.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + commentText.hashCode()
        result = 31 * result + status
        result = 31 * result + childrenCount
        result = 31 * result + (if (liked) 1 else 0)
        result = 31 * result + (if (best) 1 else 0)
        result = 31 * result + likesCount
        return result
    }

    /**
     * The output is labelled Comment and prints liked and best under the names isLiked and isBest.
     */
    override fun toString(): String {
        return "Comment(id=$id, nickname=$nickname, updatedAt=$updatedAt, commentText=$commentText," +
                " status=$status, childrenCount=$childrenCount, isLiked=$liked, isBest=$best, likesCount=$likesCount)"
    }
}
