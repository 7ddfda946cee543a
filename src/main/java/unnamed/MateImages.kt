package unnamed

import androidx.annotation.DrawableRes

/**
 * The drawables of one mate (MateManager.applyMateImages): big ones for the progress view (smile
 * when today's goal is reached), small ones for the mate list (smile when selected).
 */
class MateImages(
    @DrawableRes val bigDefaultRes: Int,
    @DrawableRes val bigSmileRes: Int,
    @DrawableRes val unselectedImageRes: Int,
    @DrawableRes val selectedImageRes: Int,
) {
    fun getDefault(): Int = bigDefaultRes

    fun getHappy(): Int = bigSmileRes
}

/** MateData.mateInfo holds the images MateManager attaches. */
typealias MateInfo = MateImages

/** The mate's messages as mates.json gives them (kept as parsed). */
typealias MateMessageList = Map<String, Any?>
