package unnamed

import com.google.gson.annotations.SerializedName

/** Body of POST /api/v1/posts: the id of the post created. */
class UploadResult(@SerializedName("id") val id: Int)
