/*
 * Data-binding adapters that turn coupon, puzzle, reward, HTML and quest values from layout
 * attributes into a TextView's text, typeface, text colour or background. Each function works on
 * its own, and data binding calls it with the current attribute values whenever they change.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import com.quatavo.model.PuzzleState
import com.quatavo.model.Quest
import com.braroto.moves.R
import java.text.SimpleDateFormat

@BindingAdapter("bind:coupon_expire_date", "bind:coupon_action_type" , requireAll = true)
fun bindCouponExpireDate(view: TextView, date: String?, couponActionType: Int) {
    // A null date returns early, so the view keeps the text it already had.
    if (date == null) return
    var text: String? = null
    // Gift card coupons show a fixed resource string and ignore the date. Other types parse the
    // date as yyyy-MM-dd and reformat it with a pattern held in a string resource.
    if (couponActionType == ShareRewardType.GOOGLE_GIFT_CARD.value)
        text = view.context.getString(R.string.coupon_frm_invalid_date)
    else {
        val expireDate = date.parseDate("yyyy-MM-dd")
        text = SimpleDateFormat(view.context.getString(R.string.coupon_frm_valid_date))
            .format(expireDate)
    }
    view.text = text
}

@BindingAdapter("app:puzzle_complete_user_count", "app:puzzle_complete_max_count", requireAll = true)
fun bindPuzzleCompleteCount(view: TextView, completeUserCount: Int?, completeMaxCount: Int?) {
    // Missing counts fall back to 0, so an unbound pair shows 0/0.
    val complete = completeUserCount?: 0
    val max = completeMaxCount?: 0
    view.text = "${NumberFormatter.format(complete)}/${NumberFormatter.format(max)}명 완성"
}

@BindingAdapter("app:puzzle_leftTime_background", "app:puzzle_ended", requireAll = false)
fun bindPuzzleLeftTimeBackground(view: TextView, state: PuzzleState?, ended: Boolean?) {
    // The ended flag wins over state. With requireAll false, either attribute may arrive null, and
    // a state that matches no branch leaves the background unchanged.
    when {
        ended == true -> view.setBackgroundResource(R.drawable.bg_puzzle_left_time_gray)
        state == PuzzleState.OPEN -> view.setBackgroundResource(R.drawable.bg_puzzle_left_time_blue)
        state == PuzzleState.PLAY -> view.setBackgroundResource(R.drawable.bg_puzzle_left_time_yellow)
        state == PuzzleState.COMPLETE -> view.setBackgroundResource(R.drawable.bg_puzzle_left_time_black)
    }
}

@BindingAdapter("app:puzzle_piece_count")
fun bindPuzzlePieceCount(view: TextView, count: Int?) {
    view.text = "${count ?: 0} 조각"
}

@BindingAdapter("bind:ticket_cashOut_price", "bind:user_reward", requireAll = true)
fun bindTicketCashOutPrice(view: TextView, price: Int?, userReward: Int?) {
    // Both values must be present; otherwise the existing text stays.
    if (price == null || userReward == null) return
    val text =
        if (userReward > -1 && price > 0) {
            val remain = price - userReward
            String.format("%d캐시 남음", if (userReward >= price) 0 else remain)

        } else {
            ""
        }
    view.text = text
}

@BindingAdapter("app:textFromHtml")
fun bindTextFromHtml(view: TextView, html: String?) {
    html?.let {
        // Escaped backslash-n sequences become real newlines first, and then each newline becomes
        // a br tag, because HTML parsing would otherwise collapse them into spaces.
        view.text = HtmlCompat.fromHtml(html.replace("\\n", "\n").replace("\n", "<br/>").replace("\n", "<br/>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

@BindingAdapter("app:spannableText")
fun bindSpannableText(view:TextView, spannable: CharSequence?) {
    spannable?.let { view.text = it }
}

/**
 * Data binding picks this overload when the bound value is a String. Any name other than bold or
 * italic gives a normal style, and the null typeface means the default font in that style.
 */
@BindingAdapter("android:textStyle")
fun bindTextStyle(view: TextView, textStyle: String) {
    val typeface = when (textStyle) {
        "bold" -> Typeface.BOLD
        "italic" -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
    view.setTypeface(null, typeface)
}

/**
 * Used when the bound value is an Int, which is passed straight through as a Typeface style
 * constant such as Typeface.BOLD.
 */
@BindingAdapter("android:textStyle")
fun bindTextStyleId(view: TextView, textStyle: Int) {
    view.setTypeface(null, textStyle)
}

@BindingAdapter("app:text_color_by_quest_status")
fun bindQuestStatusTextColor(view: TextView, status: Quest.QuestDisplayState) {
    val ctx = view.context
    // Quests with a missing app or a failure show red, unopened quests show blue, and every other
    // state shows gray.
    val colorRes = when (status) {
        Quest.QuestDisplayState.NOT_INSTALLED,
        Quest.QuestDisplayState.FAILED -> R.color.red100
        Quest.QuestDisplayState.NOT_OPENED -> R.color.blue100_new
        else -> R.color.gray700
    }
    view.setTextColor(ContextCompat.getColor(ctx, colorRes))
}
