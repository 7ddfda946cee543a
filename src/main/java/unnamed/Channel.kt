/*
 * Gson-mapped, Serializable channel profile record whose JSON keys come from the SerializedName
 * annotations; the companion holds a fixed default instance.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.braroto.cashstagram.data.CashstagramData
import java.io.Serializable

/**
 * Follower count, following count and follow status are var, so they can be changed on the
 * instance after parsing; all other fields are fixed.
 */
data class Channel(
        @SerializedName("id")
        val id: Int,

        @SerializedName("display_name")
        val displayName: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("description")
        val description: String,

        @SerializedName("profile_image_url")
        val profileImageUrl: String,

        @SerializedName("background_image_url")
        val backgroundImageUrl: String,

        @SerializedName("post_cnt")
        val postCnt: Int,

        @SerializedName("follower_cnt")
        var followerCnt: Int,

        @SerializedName("following_cnt")
        var followingCnt: Int,

        @SerializedName("follow_status")
        var followStatus: FollowStatus,

        @SerializedName("sns")
        val sns: List<Any>
) : Serializable {
    /**
     * True only when id equals the channel id held in the shared data object.
     */
    fun isMyChannel(): Boolean {
        return id == CashstagramData.myChannelId
    }

    companion object {
        /**
         * Hard-coded values, with followStatus NONE and an empty sns list.
         */
        val default = Channel(
                1,
                "display",
                "name",
                "desc",
                "https://images.pexels.com/photos/414612/pexels-photo-414612.jpeg?cs=srgb&dl=beautiful-beauty-blue-414612.jpg&fm=jpg",
                "",
                4,
                5,
                6,
                FollowStatus.NONE,
                emptyList()
        )
    }
}
