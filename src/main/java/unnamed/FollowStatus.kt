package unnamed

import com.google.gson.annotations.SerializedName

/** 팔로우 상태 */
enum class FollowStatus(private val key: Int) {
    /** 팔로우 관계가 없음 */
    @SerializedName("0")
    NONE(0),

    /** 팔로잉 (내가 채널을 팔로우) */
    @SerializedName("1")
    FOLLOWING(1),

    /** 팔로워 (채널이 나를 팔로우) */
    @SerializedName("2")
    FOLLOWER(2),

    /** 맞팔 (서로 팔로우) */
    @SerializedName("3")
    FOLLOW_BACK(3);
}
