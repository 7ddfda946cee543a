/*
 * Holds a native item's text, links, play types and video aspect ratio.
 */
package unnamed

data class CoviNativeItem (
  val logo: String,
  val title: String,
  val bodyCopy: String,
  val videoAspectRatio: VideoAspectRatio,
  val playTypes: List<NativeItemField>,
  val thumbnailUrl: String,
  val clickLandingUrl: String,
  val clickTrackingUrl: String
) {

  enum class VideoAspectRatio(val ratio: String) {

    UNKNOWN(ratio = "unknown"),

    RATIO_16_TO_9(ratio = "16:9"),

    RATIO_9_TO_16(ratio = "9:16");

    @Suppress("unused")
    companion object {

      /**
       * Only an exact string matches: "9:16" gives RATIO_9_TO_16, while "4:3" or "16x9" gives
       * UNKNOWN.
       */
      fun fromRatio(ratio: String) = values().find { it.ratio == ratio } ?: UNKNOWN

    }

  }

}
