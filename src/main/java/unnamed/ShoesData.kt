package unnamed

import androidx.annotation.DrawableRes

/**
 * 運動靴のクラス
 */
data class ShoesData(
    @DrawableRes
    val icon: Int,
    val label: String,
    val description: String
)
