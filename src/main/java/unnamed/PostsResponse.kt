package unnamed

import com.google.gson.annotations.SerializedName

/** Body of the post list calls (category posts, channel posts). */
class PostsResponse(@SerializedName("posts") val posts: List<Post> = emptyList())
