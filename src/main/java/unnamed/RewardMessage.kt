/*
 * Chooses display text: Success builds a winner announcement from a reward win, while Default
 * holds one fixed text.
 */
package unnamed

import com.quatavo.model.RandomRewardWin

sealed class RewardMessage () {
    abstract val message: String

    data class Success(val randomRewardWin: RandomRewardWin) : RewardMessage() {
        override val message: String by lazy {
            // Names longer than five characters are cut, so "abcdefg" becomes "abcde..." while
            // "abcde" stays whole; the lazy message is built once per Success instance, on first
            // read.
            val winnerName = randomRewardWin.name.let { if (it.length > 5) it.take(5) + "..." else it }
            val date = randomRewardWin.date.dateStringCalendarFormat
            "$date ${winnerName}님이 <b>${randomRewardWin.rewardItem}</b>에 당첨되었습니다! ${EmojiUtils.fromCodePoint(128079)}${EmojiUtils.fromCodePoint(127995)}"
        }
    }

    object Default : RewardMessage() {
        override val message: String = "<b>첫 1,000캐시</b> 당첨자가 되어보세요 ${EmojiUtils.fromCodePoint(128170)}"
    }

    companion object {
        fun success(win: RandomRewardWin): RewardMessage = Success(win)

        val default: RewardMessage
            get() = Default
    }
}
