/*
 * Holds serializable opt-out dialog texts; each getter returns the set value or, if null, a fixed
 * default.
 */
package co.vellezo.offerwall.data

import kotlinx.serialization.Serializable

@Serializable
class OptOutOption {
    var startButtonText: String? = null
    /**
     * Falls back to startButtonText before the fixed text.
     */
    var actionButtonText: String? = null
        get() = field ?: startButtonText ?: "처음이 아니에요"

    /**
     * The !! cannot fail, because the actionText getter always falls back to a default.
     */
    var title: String? = null
        get() = field ?: "이미 {ACTION_TEXT}한 적이 있나요?\n새로운 미션으로 바꿀 수 있어요".replace("{ACTION_TEXT}", actionText!!)

    var message: String? = null
        get() = field ?: "미션 바꾸기를 누르면 다른 미션으로 바뀌고, 이 미션은 다시 나오지 않아요."

    var positiveButtonText: String? = null
        get() = field ?: "미션 바꾸기"

    var negativeButtonText: String? = null
        get() = field ?: "안 바꿀래요"

    var actionText: String? = null
        get() = field ?: "참여"
}
