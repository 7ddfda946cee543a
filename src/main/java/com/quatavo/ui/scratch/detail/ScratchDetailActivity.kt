/*
 * Shows one scratch ticket and runs the scratch-and-reveal flow. onCreate reads the ticket or its
 * id from the intent, builds the presenter and starts it. The presenter then calls the show
 * methods to fill in the product, winners, user info and result. scratchResult is the shared
 * state: it is set when a result arrives, which enables scratching. It is cleared once the reveal
 * listener has shown the result dialog, and while it is set, pressing back asks for confirmation.
 * The dialog's buttons end the activity with a cancelled or an OK result that carries a next-page
 * extra.
 */
package com.quatavo.ui.scratch.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.view.children

import com.bumptech.glide.Glide
import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult
import com.quatavo.ui.scratch.ScratchBaseActivity
import com.quatavo.ui.widget.ScratchImageView
import com.braroto.moves.R

import unnamed.AccountRefresher
import unnamed.AppPrefs
import unnamed.CustomDialog2
import unnamed.Logger2
import unnamed.ScratchDetailPresenterApi
import unnamed.ScratchDetailBinding
import unnamed.ScratchDetailPresenter
import unnamed.ScratchDetailView
import unnamed.ScratchProduct
import unnamed.ScratchResultBinding
import unnamed.formatInt

class ScratchDetailActivity : ScratchBaseActivity<ScratchDetailPresenterApi>(), ScratchDetailView {

    companion object {
        @JvmField
        val TAG22 = Logger2.tagFor(ScratchDetailActivity::class.java)!!
    }

    private lateinit var binding: ScratchDetailBinding
    private lateinit var presenter: ScratchDetailPresenterApi
    /**
     * This is non-null only between showScratchResult and showResult. It gates both the reveal
     * dialog and the back-press confirmation.
     */
    private var scratchResult: ScratchResult? = null
    private val revealListener = ResultRevealListener()

    private inner class ResultRevealListener : ScratchImageView.OnRevealListener {
        // A reveal after showResult has cleared the pending result shows nothing, so the dialog
        // appears at most once per result.
        override fun onReveal(view: ScratchImageView) {
            binding.scratchLayout.clearScratch()
            scratchResult?.let { showResult(it) }
        }
    }

    fun showResult(scratchResult: ScratchResult) {
        val resultBinding = ScratchResultBinding.inflate(layoutInflater)
        // Both branches load an image and show the dialog. They differ only in whether the
        // container is visible, the image path and the title strings.
        if (scratchResult.isSuccess) {
            resultBinding.container.visibility = View.VISIBLE
            Glide.with(this)
                    .load(scratchResult.successImagePath)
                    .into(resultBinding.resultImage)

            val title = resources.getString(R.string.scratch_result_success_title)
            val subTitle = resources.getString(R.string.scratch_result_success_sub_title)
            showResultDialog(title, subTitle, resultBinding.root)

        } else {
            resultBinding.container.visibility = View.GONE
            Glide.with(this)
                    .load(scratchResult.failImagePath)
                    .into(resultBinding.resultImage)

            val title = resources.getString(R.string.scratch_result_fail_title)
            val subTitle = resources.getString(R.string.scratch_result_fail_sub_title)
            showResultDialog(title, subTitle, resultBinding.root)
        }
        // Clearing this lets back leave without confirmation and stops later reveals from opening
        // the dialog again.
        this.scratchResult = null
    }

    override fun showScratchResult(scratchResult: ScratchResult) {
        this.scratchResult = scratchResult
        binding.scratchLayout.setScratchEnabled(true)
        binding.purchaseButton.visibility = View.GONE

        // ImageView children are paired with paths by position, and other child views are skipped.
        // With three ImageViews and two paths, the third image is left as it was; extra paths are
        // ignored.
        binding.scratchLayout.children
                .filterIsInstance<ImageView>()
                .forEachIndexed { index, imageView ->
                    scratchResult.imagePaths.getOrNull(index)?.let {
                        Glide.with(imageView)
                                .load(it)
                                .into(imageView)
                    }
                }
    }

    override fun showDisplays(displays: List<ScratchDisplay>) {
        binding.displayText.text = buildWinnerMessage(displays)
        // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll the long
        // winner line.
        binding.displayText.isSelected = true
    }

    override fun showScratch(scratch: ScratchProduct) {
        Glide.with(this)
                .load(scratch.imagePath)
                .into(binding.productImage)

        binding.companyName.text = scratch.companyName
        binding.productName.text = scratch.productName
    }

    override fun showUserInfo(nickname: String, amount: Int) {
        binding.userInfo.run {
            this.nickname.text = nickname
            this.amount.text = amount.formatInt()
        }
    }

    override fun onBackPressed() {
        // While a result is still unrevealed, leaving needs confirmation. Otherwise back acts at
        // once.
        scratchResult?.run {
            showAlertDialog(resources.getString(R.string.scratch_exit_sub_title),
                    resources.getString(R.string.scratch_exit_title),
                    onOkAction = { super.onBackPressed() },
                    cancelButtonText = resources.getString(R.string.btn_cancel))
        } ?: run { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScratchDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.scratchLayout.run {
            // Scratching stays off until showScratchResult enables it, so the user cannot scratch
            // before a result exists.
            setScratchEnabled(false)
            setRevealPercent(0.8f)
            setRevealListener(revealListener)
        }

        // Taps within 600 ms of the last accepted tap are dropped.
        binding.purchaseButton.setOnClickListener(DebouncedClickListener(600, this))

        reloadData()
        val scratchId = intent.getIntExtra("extra_scratch_id", -1)
        // If the ticket extra is missing and the id is the -1 default, the activity finishes and
        // onCreate returns early. With no ticket but an id of 5, the ERROR marker is used and the
        // presenter is asked for step 5.
        val scratch = intent.getSerializableExtra("extra_scratch") as? ScratchProduct
                ?: if (scratchId != -1) ScratchProduct.ERROR
                else return finish()

        val nickname = AppPrefs.getUserId()
        val refresher = AccountRefresher.getInstance(this)
        // The new presenter is not kept here. Its constructor must hand itself back through
        // setPresenter before the next line; otherwise the lateinit field throws.
        ScratchDetailPresenter(this, nickname, refresher)

        // A ticket passed in full is used directly. Only the ERROR marker falls back to looking it
        // up by id.
        if (scratch != ScratchProduct.ERROR) presenter.showResult(scratch)
        else presenter.showStep(scratchId)

        (intent.getSerializableExtra("extra_scratch_result") as? ScratchResult)?.let {
            showScratchResult(it)
        }
        presenter.onStart()
    }

    override fun onDestroy() {
        // onCreate can return through finish before the presenter is set, so the guard avoids
        // touching an uninitialized lateinit.
        if (::presenter.isInitialized) presenter.onStop()
        super.onDestroy()
    }

    private class DebouncedClickListener(private val debounceInterval: Long, private val activity: ScratchDetailActivity) : View.OnClickListener {
        private var previousEventTime: Long = 0
        override fun onClick(v: View) {
            // The timestamp is updated only on accepted taps. If a tap is accepted at 1000 ms, a
            // tap at 1500 ms is ignored and one at 1600 ms is accepted.
            if (System.currentTimeMillis() - previousEventTime < debounceInterval) return
            activity.presenter.dismissDialog()
            previousEventTime = System.currentTimeMillis()
        }
    }

    override fun setPresenter(presenter: ScratchDetailPresenterApi) {
        this.presenter = presenter
    }

    fun showResultDialog(title: String, subTitle: String, view: View) {
        // The button listeners read this variable at click time, not at creation. That is why it
        // can be assigned after the dialog is built.
        var dialog: CustomDialog2? = null

        val resultDialog = CustomDialog2.show(this) {
            setTitle(title)
            setSubtitle(subTitle)
            setCancelable(false)
            setBottomView(view)
            setNegativeButtonText(this@ScratchDetailActivity.resources.getString(R.string.btn_scratch_move_to_list))
            setNegativeClickListener {
                dialog?.dismiss()
                finishCancelled()
            }
            setPositiveButtonText(this@ScratchDetailActivity.resources.getString(R.string.btn_scratch_move_to_coupon))
            setPositiveClickListener {
                dialog?.dismiss()
                finishWithCoupon()
            }
        }
        resultDialog.show()
        // Until this assignment, a button click would skip dismiss through the null check but
        // still finish the activity.
        dialog = resultDialog
    }

    fun finishCancelled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun finishWithCoupon() {
        // RESULT_OK carries the next-page extra, which the caller can read to open the coupon
        // page.
        setResult(RESULT_OK, Intent().putExtra("extra_next_page", "csld://perform?action_type=2&uri=coupon&parent=true"))
        finish()
    }
}
