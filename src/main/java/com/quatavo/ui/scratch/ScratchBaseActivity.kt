/*
 * Adds shared helpers to scratch screens built on the MVP activity base. One helper turns winner
 * records into a single styled line of text. Another shows a purchase confirmation dialog that
 * runs the caller's action only when the user confirms. A not-enough-cash alert sends the user to
 * the offerwall through launchPurchase, and the progress dialog is hidden when the activity is
 * destroyed.
 */
package com.quatavo.ui.scratch

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.quatavo.model.ScratchDisplay
import com.quatavo.ui.mvp.MvpBaseActivity
import com.braroto.moves.R

import unnamed.OfferwallLauncher
import unnamed.ScratchDateFormatter
import unnamed.ScratchProduct
import unnamed.ScratchPurchaseDialog
import unnamed.formatWithSuffix

abstract class ScratchBaseActivity<T> : MvpBaseActivity<T>() {

    // Winners are listed from last to first, each followed by its date in gray
    fun buildWinnerMessage(winners: List<ScratchDisplay>): Spannable {
        // An empty list gets a fixed prompt with no spans, so no color lookup happens.
        return if (winners.isEmpty()) SpannableString("지금 행운 티켓으로 당첨의 기회를 잡아보세요!")
        else
            SpannableStringBuilder().apply {
                for (i in winners.indices.reversed()) {
                    val winner = winners[i]
                    // The builder is empty before the first entry, so the five-space separator
                    // only goes between entries.
                    if (length > 0) append("     ")
                    append("${winner.name}님이 ${winner.rewardItem}에 당첨되었습니다!   ")
                    // The position is captured before the date is appended, so the span covers
                    // only the date. For example, if the builder holds 40 characters, the gray
                    // span runs from 40 to the new length.
                    val index = length
                    append(ScratchDateFormatter.format(winner.date))
                    // EXCLUSIVE_EXCLUSIVE keeps the separator and the next winner's text, appended
                    // later at the span's end, from turning gray.
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ScratchBaseActivity, R.color.gray500)), index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
    }

    fun animateScratch(scratch: ScratchProduct, action: () -> Unit) {
        ScratchPurchaseDialog(this).apply {
            setTitle(scratch.cost.formatWithSuffix("캐시").run { "${this}로 도전!" })
            subTitle = R.string.scratch_purchase_sub_title
            // The dialog holds the action and runs it only from its positive button. Cancelling
            // never calls it.
            positiveButtonAction = action
            show()
        }
    }

    // Tells the user there is not enough cash and offers a way to earn more
    fun hideProgress() {
        showAlertDialog(resources.getString(R.string.scratch_not_enough_money_sub_title),
                resources.getString(R.string.scratch_not_enough_money_title),
                resources.getString(R.string.scratch_not_enough_money_positive),
                onOkAction = { launchPurchase() },
                cancelButtonText = resources.getString(R.string.scratch_not_enough_money_negative))
    }

    fun launchPurchase() {
        OfferwallLauncher.open()
    }

    /**
     * The progress dialog is hidden before the superclass teardown runs.
     */
    override fun onDestroy() {
        hideProgressDialog()
        super.onDestroy()
    }
}
