package unnamed

/**
 * A video post as the player screen shows it: the post, its group (shown as the content
 * provider), the ad size, its videos and the recommended videos. rewardTime is in seconds (0: the
 * reward is paid on completion).
 */
data class VideoDetail(
    val postId: Int,
    val adTitle: String?,
    val adDetailTitle: String?,
    val adId: Int,
    val width: Int,
    val height: Int,
    val videoUrl: List<VideoItem>,
    val videos: List<RecommendationVideo>,
    val cpLogoUrl: String? = null,
    val rewardTime: Int = 0,
    val recommendCount: Int = 0
) {
    /** The group title is the content provider's name. */
    val cpName: String?
        get() = adTitle

    val videoItems: List<VideoItem>
        get() = videoUrl

    val items: List<VideoItem>
        get() = videoUrl

    val recommendations: List<RecommendationVideo>
        get() = videos
}
