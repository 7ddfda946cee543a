package unnamed

import com.google.gson.annotations.SerializedName

/** Body of the comment list calls (comments, best-comments). */
class CommentsResponse(@SerializedName("comments") val comments: List<Comment> = emptyList())
