/*
 * Runs the puzzle detail screen. It reads a puzzle id from the launch intent, hands it to
 * PuzzleDetailPresenter, and draws whatever the presenter calls back with: the summary image, the
 * placed pieces and the dialogs. Picking a piece goes through showBoard, which shows an
 * interstitial; when that closes it updates the in-memory puzzle and starts PuzzlePickActivity
 * with request code 2000. onActivityResult then places and blinks the new piece and may open the
 * reward popup. The banner area tries an ExelBid banner first and falls back to a MAX banner,
 * while updateBannerVisibility keeps the binding's banner flag in step with puzzle state.
 */
package com.quatavo.ui.puzzle.deatil

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quatavo.AbstractMainApplication
import com.quatavo.model.PuzzlePiece
import com.quatavo.model.PuzzleState
import com.quatavo.ui.mvp.MvpBaseActivity
import com.quatavo.ui.puzzle.pick.PuzzlePickActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.igaworks.ssp.AdPopcornSSP
import com.braroto.quatavo.ui.widget.BaseDialog
import com.braroto.moves.R
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener

import unnamed.AdManager
import unnamed.AnalyticsLogger
import unnamed.CustomDialog2
import unnamed.DeviceInfo
import unnamed.EventLog
import unnamed.PuzzlePresenter
import unnamed.InterstitialAdManager
import unnamed.Logger
import unnamed.PuzzleDetailBinding
import unnamed.PuzzleDetailPresenter
import unnamed.PuzzleSplitter
import unnamed.PuzzleView
import unnamed.Puzzle
import unnamed.RewardInfo
import unnamed.RewardPopupBinding
import unnamed.InterstitialSpace
import unnamed.setVisible

class PuzzleActivity : MvpBaseActivity<PuzzlePresenter>(), PuzzleView {

    companion object {
        /**
         * Log tag shared by the activity and its ad listeners.
         */
        private val TAG = Logger.tagOf(PuzzleActivity::class.java)
    }

    /**
     * Set by showSummary and changed by updatePickedPiece. While it is null, bindPuzzle and
     * addPickedPiece do nothing.
     */
    var puzzle: Puzzle? = null

    /**
     * The piece most recently added by addPickedPiece. clearPieceHighlight uses it to remove the
     * tint and stop the blinking.
     */
    var pickedPiece: PuzzlePiece? = null

    /**
     * Stored by updatePickedPiece before the pick screen opens, so onActivityResult can pass it to
     * showRewardPopup after the pick screen returns.
     */
    private var rewardInfo: RewardInfo? = null

    private lateinit var binding: PuzzleDetailBinding

    /**
     * The blink started in addPickedPiece, kept so clearPieceHighlight can cancel it.
     */
    private var pieceAnimation: Animation? = null

    /**
     * Holds the latest nickname or warning dialog, so that the button handlers and onDestroy can
     * dismiss it.
     */
    private var dialog: BaseDialog? = null

    /**
     * Assigned after the reward popup is shown. Its button listeners dismiss it through this
     * field, which is already set by the time a click arrives.
     */
    private var rewardDialog: CustomDialog2? = null

    /**
     * Mirrors the binding's bannerVisible flag so updateBannerVisibility can skip calls that
     * change nothing. It starts false.
     */
    private var bannerVisible = false

    /**
     * The MAX fallback banner. It is created only by setupMaxBanner and destroyed there or in
     * onDestroy.
     */
    private var adView: MaxAdView? = null

    /**
     * Lazy because it reads binding. It must not be touched before onCreate assigns binding, or
     * the lateinit access throws.
     */
    val imageHelper by lazy { PuzzleSplitter(this, binding.ivPuzzleImage) }

    /**
     * Indexed by piece position. It is filled by showPuzzlePieces and read by startPickActivity
     * and addPickedPiece.
     */
    var pieces = listOf<PuzzlePiece>()

    /**
     * Assigned in onCreate after binding exists, because imageHelper, which is passed in, needs
     * binding.
     */
    lateinit var presenter: PuzzlePresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The initial bannerVisible copied into the binding is false, so the first
        // updateBannerVisibility(true) takes effect.
        binding = PuzzleDetailBinding.inflate(layoutInflater).apply {
            activity = this@PuzzleActivity
            bannerVisible = this@PuzzleActivity.bannerVisible
        }
        setContentView(binding.root)

        // A serialized puzzle extra wins over a string id. For example, "puzzle_id" = "42" gives
        // 42, and an intent with neither extra gives 0. Integer.valueOf throws on text that is not
        // a number.
        val (id, puzzle) = when {
            intent.hasExtra("puzzle") -> {
                val puzzle = intent.getSerializableExtra("puzzle") as Puzzle
                puzzle.puzzleId to puzzle
            }
            intent.hasExtra("puzzle_id") ->
                Integer.valueOf(intent.getStringExtra("puzzle_id")) to null
            else -> 0 to null
        }

        // Only sets the title. Any failure is logged and does not stop onCreate.
        reloadData()

        // Touches from anything other than a finger are consumed here and never reach the views
        // below.
        binding.touchLayer.setOnTouchListener { view, event ->
            isNotFingerTouch(view, event)
        }

        // The presenter gets only the id. The puzzle itself arrives later through showSummary.
        presenter = PuzzleDetailPresenter(this, id, imageHelper)
        // Started after the touch filter and binding are ready, since the presenter's callbacks
        // use both.
        presenter.onStart()
        setupExelBidBanner()

        AdPopcornSSP.init(this)
    }

    /**
     * Sets the screen title. An exception is logged rather than rethrown.
     */
    override fun reloadData() {
        try {
            setTitleRes(R.string.pick_puzzle_title)
        } catch (e: Exception) {
            Logger.error("LOG_TAG", "error=%s", e.message)
        }
    }

    /**
     * Does nothing while puzzle is null. invalidateAll forces every binding expression to
     * re-evaluate, because Puzzle is changed in place rather than replaced.
     */
    private fun bindPuzzle() {
        puzzle?.let {
            binding.puzzle = it
            binding.invalidateAll()
        }
    }

    /**
     * Shows the container before any result arrives. onAdFailed then hides it and moves to the MAX
     * fallback. An exception anywhere in setup takes the same fallback.
     */
    private fun setupExelBidBanner() {
        try {
            binding.exelbidBannerView.apply {
                setAdUnitId(this@PuzzleActivity.resources.getString(R.string.exelbid_banner_puzzle_pick))
                loadAd()

                setVisible(true)
                binding.bannerAdContainer.setVisible(true)

                setAdListener(object : OnBannerAdListener {
                    override fun onAdFailed(errorCode: ExelBidError?, statusCode: Int) {
                        Logger.error(TAG, "error=errorCode(%s), statusCode(%d)", errorCode, statusCode)
                        // Hides both the ExelBid view and its container before the MAX banner is
                        // built, so the failed slot does not stay visible.
                        setVisible(false)
                        binding.bannerAdContainer.setVisible(false)
                        setupMaxBanner()
                    }

                    override fun onAdLoaded() {
                        Logger.debug(TAG, "onAdLoaded")
                        binding.bannerAdContainer.setVisible(true)
                    }

                    override fun onAdClicked() {
                        Logger.debug(TAG, "onAdClicked")
                    }
                })
            }
        } catch (e: Exception) {
            Logger.error(TAG, "error=%s", e)
            setupMaxBanner()
        }
    }

    /**
     * Removes and destroys any earlier MAX view first, so repeated fallbacks never stack two
     * banners in the container. A blank unit id ends the method without creating a view.
     */
    private fun setupMaxBanner() {
        try {
            adView?.let {
                binding.bannerAdContainer.removeView(it)
                it.destroy()
            }

            adView = null

            val unitId = getString(R.string.max_puzzle_banner_placement_id)
            if (unitId.isBlank()) return

            val view = MaxAdView(unitId, this)
            view.apply {
                setListener(object : MaxAdViewAdListener {
                    // Hides both the container and the MAX view. It is used by every load,
                    // display, hide and collapse failure callback below.
                    private fun hideBanner() {
                        binding.bannerAdContainer.setVisible(false)
                        this@PuzzleActivity.adView?.setVisible(false)
                    }

                    override fun onAdLoaded(ad: MaxAd?) {
                        Logger.debug(TAG, "onAdLoaded")
                        binding.bannerAdContainer.setVisible(true)
                    }

                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        Logger.debug(TAG, "onAdLoadFailed")
                        hideBanner()
                    }

                    override fun onAdClicked(ad: MaxAd?) {
                        Logger.debug(TAG, "onAdClicked")
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                        Logger.debug(TAG, "onAdDisplayed")
                    }

                    override fun onAdHidden(ad: MaxAd?) {
                        Logger.debug(TAG, "onAdHidden")
                        hideBanner()
                    }

                    override fun onAdExpanded(ad: MaxAd?) {
                        Logger.debug(TAG, "onAdExpanded")
                    }

                    override fun onAdCollapsed(ad: MaxAd?) {
                        Logger.debug(TAG, "onAdCollapsed")
                        hideBanner()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        Logger.debug(TAG, "onAdDisplayFailed")
                        hideBanner()
                    }
                })

                // MATCH_PARENT makes the banner fill the container that holds it.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams = params
                binding.bannerAdContainer.addView(this)

                loadAd()
            }
            adView = view

            // Shown before loading finishes. A failed load hides it again through hideBanner.
            binding.bannerAdContainer.setVisible(true)
        } catch (e: Exception) {
            Logger.error(TAG, "error=%s", e)
        }
    }

    /**
     * A dialog that cannot be cancelled, with two buttons. Submit goes to openMarket and cancel
     * goes to closeDialogAndFinish, so both buttons end the activity.
     */
    override fun showNickname(message: String) {
        try {
            val tip = BaseDialog(this)
            tip.setTitleText(resources.getString(R.string.app_name))
            tip.setMessage(message)
            tip.setCancelable(false)

            tip.setSubmitText(resources.getString(R.string.app_update_ok))
            tip.setSubmitListener { openMarket(it) }

            tip.setCancelText(resources.getString(R.string.app_update_cancel))
            tip.setCancelListener { closeDialogAndFinish(it) }

            tip.show()
            dialog = tip
        } catch (e: Exception) {
            Logger.error(TAG, "error = %s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A null or blank message falls back to the connection-refused text. The single OK button
     * dismisses the dialog and finishes the activity.
     */
    override fun showWarning(message: String?) {
        try {
            val text = when {
                message.isNullOrBlank().not() -> message
                else ->  getString(R.string.err_connection_refused)
            }
            val tip = BaseDialog(this)
            tip.setTitleText(getString(R.string.app_name))
            tip.setMessage(text)
            tip.setCancelable(false)
            tip.setSubmitText(getString(R.string.popup_dlg_ok))
            tip.setSubmitListener { dismissAndFinish(it) }
            tip.hideCancelButton()
            tip.show()
            dialog = tip
        } catch (e: Exception) {
            Logger.error(TAG, "error = %s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * finish sits outside the try, so the activity closes even if there is no market handler and
     * startActivity throws.
     */
    fun openMarket(view: View) {
        try {
            dialog?.dismiss()

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (ex: Exception) {
            Logger.error(TAG, "error = %s", ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        finish()
    }

    /**
     * Cancel handler for the nickname dialog.
     */
    fun closeDialogAndFinish(view: View) {
        dialog?.dismiss()
        finish()

    }

    /**
     * OK handler for the warning dialog. A failure in dismiss is recorded but does not stop
     * finish.
     */
    fun dismissAndFinish(view: View) {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            Logger.error(TAG, "error = %s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        finish()
    }

    /**
     * The state update and the launch of the pick screen wait until the interstitial closes. The
     * progress dialog covers the time the ad is loading. Exceptions thrown while setting up the ad
     * are only logged.
     */
    override fun showBoard(puzzleId: Int, pieceIndex: Int, duplicated: Boolean, completed: Boolean, rewardInfo: RewardInfo?) {
        try {
            val adManager = AdManager.getInstance()
            adManager.logEvent(EventLog.Category.COMMON_CLIENT, TAG, "puzzle_pick_btn_click", true, "info1", "true")
            InterstitialAdManager.show(
                InterstitialSpace.PUZZLE,
                onCloseAction = {
                    updatePickedPiece(pieceIndex, duplicated, completed, rewardInfo)
                    startPickActivity(puzzleId, pieceIndex, duplicated, completed)
                },
                onLoading = { showProgressDialog() },
                onLoadingComplete = { hideProgressDialog() }
            )
        } catch (e: Exception) {
            Logger.error(TAG, "error =%s", e.message)
        }
    }

    /**
     * Without a USIM the pick is refused and a dialog is shown instead. Otherwise the banner is
     * hidden, the previous highlight is cleared and the presenter is asked to pick.
     */
    override fun showLevel(puzzleId: Int) {
        if (DeviceInfo.isUsimAvailable(this).not()) {
            AnalyticsLogger.trackEvent("unavailable", pageName, "puzzle_id", puzzleId)
            showNoUsimDialog()
            return
        }

        updateBannerVisibility(false)

        clearPieceHighlight()
        AnalyticsLogger.trackEvent("btn_pick", pageName, "puzzle_id", puzzleId)
        presenter.pickPiece(puzzleId)
    }

    /**
     * Rebinds the stored puzzle once loading ends.
     */
    override fun hideLoading() {
        bindPuzzle()
    }

    /**
     * Clears the highlight before leaving for the coupon screen through the app's link handler.
     */
    override fun showScore(puzzleId: Int) {
        AnalyticsLogger.trackEvent("btn_go_gift", pageName, "puzzle_id", puzzleId)
        clearPieceHighlight()
        startActivity(AbstractMainApplication.createLinkIntent(this, "csld://perform?action_type=2&uri=coupon&parent=true"))
    }

    /**
     * Reuses showWarning, so an empty state finishes the activity once OK is pressed.
     */
    override fun showEmptyState() {
        val message = getString(R.string.err_connection_failed)
        showWarning(message)
    }

    /**
     * Handles the result of the pick screen started with code 2000. A completed puzzle always
     * places the piece and opens the reward popup. A piece that is not a duplicate is only placed.
     * A duplicate on an unfinished puzzle changes nothing except possibly the banner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            // With no result intent, duplicated defaults to false and both ids default to -1.
            val duplicated = data?.getBooleanExtra("piece_duplicated", false) ?: false
            val puzzleId = data?.getIntExtra("puzzle_id", -1) ?: -1
            val pieceIndex = data?.getIntExtra("piece_index", -1) ?: -1

            when {
                puzzle?.status == PuzzleState.COMPLETE -> {
                    bindPuzzle()

                    addPickedPiece(pieceIndex)

                    val rewardType = puzzle?.rewardType ?: Puzzle.PuzzleRewardType.COUPON
                    showRewardPopup(puzzleId, rewardType, rewardInfo)
                }
                !duplicated -> {
                    bindPuzzle()
                    addPickedPiece(pieceIndex)
                }
            }

            // The banner is hidden only when the puzzle is complete and its reward is CASH. Every
            // other combination shows it.
            updateBannerVisibility(
                puzzle?.status != PuzzleState.COMPLETE || puzzle?.rewardType != Puzzle.PuzzleRewardType.CASH
            )
        }
    }

    /**
     * Positions the piece at its solved spot. It blinks the piece only while the puzzle is
     * unfinished. An index outside pieces, such as the -1 default, throws and is logged, and
     * nothing is added.
     */
    private fun addPickedPiece(pieceIndex: Int) {
        try {
            val puzzle = puzzle ?: return
            pickedPiece = pieces[pieceIndex]

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            pickedPiece?.let {
                // solvedRow becomes the left margin and solvedColumn the top margin, the same
                // mapping showPuzzlePieces uses.
                params.leftMargin = it.solvedRow
                params.topMargin = it.solvedColumn
                it.layoutParams = params
            } ?: return

            pickedPiece?.let {
                if (puzzle.status != PuzzleState.COMPLETE) {
                    it.setColorFilter(ContextCompat.getColor(this, R.color.blue10095_new))
                    // Fades from 1 to 0 and back. It runs 7 passes of 400 ms (the first pass plus
                    // 6 repeats), about 2800 ms in total.
                    pieceAnimation = with(AlphaAnimation(1.0f, 0.0f)) {
                        duration = 400
                        interpolator = LinearInterpolator()
                        repeatCount = 6
                        repeatMode = Animation.REVERSE
                        it.startAnimation(this)
                        this
                    }
                }

                // The piece is added whether or not it blinked, so a completed puzzle still shows
                // its last piece.
                binding.pieceContainer.addView(it)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "error =%s", e.message)
        }
    }

    /**
     * An index at or past the end of pieces shows the error toast and finishes instead of
     * launching. The piece drawable must be a BitmapDrawable, because its bitmap is sent in the
     * intent.
     */
    private fun startPickActivity(puzzleId: Int, pieceIndex: Int, duplicated: Boolean, completed: Boolean) {
        if (pieceIndex >= pieces.size) {
            val message = "알 수 없는 오류가 발생했습니다. 잠시 후 다시 시도해 주세요."
            showToast(message)
            finish()
            return
        }

        val pickIntent = Intent(this, PuzzlePickActivity::class.java)
        val bitmapDrawable = pieces[pieceIndex].drawable as BitmapDrawable
        pickIntent.putExtra("piece_image", bitmapDrawable.bitmap)
        pickIntent.putExtra("piece_index", pieceIndex)
        pickIntent.putExtra("piece_width_large", pieces[pieceIndex].placed)
        pickIntent.putExtra("piece_duplicated", duplicated)
        pickIntent.putExtra("puzzle_id", puzzleId)
        pickIntent.putExtra("piece_completed", completed)
        // The request code 2000 must match the check in onActivityResult.
        startActivityForResult(pickIntent, 2000)
        overridePendingTransition(R.anim.activity_fadein, R.anim.activity_stay)
    }

    /**
     * The analytics event fires even when rewardInfo is null, and then no popup is shown. With a
     * reward item, the positive button opens the item's landing link and the negative button
     * closes the popup. The fallback branch, which runs when item is null, offers only a closing
     * button.
     */
    private fun showRewardPopup(puzzleId: Int, rewardType: Puzzle.PuzzleRewardType, rewardInfo: RewardInfo?) {
        val pageName = pageName
        AnalyticsLogger.trackEvent(
            "pop_up_complete", pageName,
            "puzzle_id", puzzleId,
            "reward_type", rewardType.type,
            "has_reward_info", rewardInfo != null
        )

        if (rewardInfo == null) return

        val rewardPopupBinding = RewardPopupBinding.inflate(layoutInflater, null, false).apply {
            this.rewardInfo = rewardInfo
            invalidateAll()
        }

        // The dialog is built by the block below and shown explicitly afterwards.
        val listDialog = CustomDialog2.show(this) {
            setRemovePadding(true)

            setCustomView(rewardPopupBinding.root)

            setPositiveButtonTypeface(Typeface.NORMAL)

            val item = rewardInfo.item
            item?.let {

                setTitle(item.title)
                setPositiveClickListener {
                    AnalyticsLogger.trackEvent(
                        "btn_next", "puzzle_completed_reward_popup",
                        "reward_type", rewardType.type,
                        "title", item.title,
                        "landing_url", item.landingUrl
                    )
                    startActivity(AbstractMainApplication.createLinkIntent(this@PuzzleActivity, item.landingUrl))
                }

                setNegativeButtonTextColor(ContextCompat.getColor(this@PuzzleActivity, R.color.gray900))
                setNegativeButtonText(getString(R.string.btn_ok))
                setNegativeClickListener {
                    AnalyticsLogger.trackEvent(
                        "btn_close", "puzzle_completed_reward_popup",
                        "reward_type", rewardType.type
                    )
                    rewardDialog?.dismiss()
                }

            } ?: apply {

                setTitle(getString(R.string.btn_ok))
                setPositiveClickListener {
                    AnalyticsLogger.trackEvent(
                        "btn_close", "puzzle_completed_reward_popup",
                        "reward_type", rewardType.type
                    )
                    rewardDialog?.dismiss()
                }

            }

        }
        // Window attributes are changed after show so that they apply to the live window.
        listDialog.show()
        listDialog.window?.apply {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)

            // The width is 83% of the screen. For example, 1080 px gives 896 px after truncation.
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.83f).toInt()
            attributes = layoutParams
        }
        AnalyticsLogger.trackPage("puzzle_completed_reward_popup", "reward_type", rewardType.type)
        rewardDialog = listDialog
    }

    /**
     * Undoes the tint and blink from addPickedPiece. Both calls are no-ops when nothing has been
     * picked yet.
     */
    private fun clearPieceHighlight() {
        pickedPiece?.setColorFilter(null)
        pieceAnimation?.cancel()
    }

    /**
     * Changes the in-memory puzzle before the pick screen opens, so that onActivityResult sees the
     * updated status. A duplicate leaves the count and recorded indexes unchanged. A completion
     * marks the puzzle COMPLETE either way.
     */
    private fun updatePickedPiece(pieceIndex: Int, duplicated: Boolean, completed: Boolean, rewardInfo: RewardInfo?) {
        try {
            puzzle?.apply {
                if (completed) {
                    status = PuzzleState.COMPLETE
                }

                if (!duplicated) {
                    // Counts the new piece and records its index.
                    completeCount++
                    pieces.add(pieceIndex)
                }
            }

            this.rewardInfo = rewardInfo
        } catch (e: Exception) {
            Logger.error(TAG, "error =%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().recordException(Exception(
                "failed to update picked piece=$pieceIndex, puzzle=$puzzle"
            ))
        }
    }

    /**
     * An empty list is treated as a failure: the toast is shown and the activity finishes. Each
     * completed index is placed at its solved margins. For example, solvedRow 120 and solvedColumn
     * 80 give leftMargin 120 and topMargin 80. An out-of-range index stops the loop, but pieces
     * already added stay.
     */
    override fun showPuzzlePieces(completedPieces: List<Int>, pieces: List<PuzzlePiece>) {
        try {
            if (pieces.isEmpty()) {
                showToast("알 수 없는 오류가 발생했습니다. 잠시 후 다시 시도해 주세요.")
                finish()
                return
            }

            // Stored before placement, so later lookups by index use this same list.
            this.pieces = pieces

            for (pos in completedPieces.indices) {
                val index = completedPieces[pos]
                val piece = pieces[index]
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                params.leftMargin = piece.solvedRow
                params.topMargin = piece.solvedColumn
                piece.layoutParams = params

                binding.pieceContainer.addView(pieces[index])
            }
        } catch (e: Exception) {
            Logger.error(TAG, "error =%s", e.message)
        }
    }

    /**
     * Stores the puzzle, starts the image load, binds the puzzle straight away and sets the
     * banner. The image callback arrives later and then asks the presenter to split the pieces.
     */
    override fun showSummary(puzzle: Puzzle) {
        this.puzzle = puzzle

        var shouldDisplayBanner = false
        try {
            Glide.with(this)
                .asBitmap()
                .load(puzzle.puzzleImage)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Glide's bitmap pool is passed so that centerCrop can reuse bitmaps.
                        val bitmapPool = Glide.get(this@PuzzleActivity).bitmapPool
                        // The crop uses the ImageView's measured size, so the result depends on
                        // layout having run. The uncropped resource goes to showPieces.
                        val bitmap = TransformationUtils.centerCrop(
                            bitmapPool, resource,
                            binding.ivPuzzleImage.measuredWidth,
                            binding.ivPuzzleImage.measuredHeight
                        )

                        binding.ivPuzzleImage.setImageBitmap(bitmap)
                        presenter.showPieces(resource, puzzle)
                    }

                    // Nothing to release: the cropped bitmap stays on the ImageView.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } catch (e: Exception) {
            Logger.error(TAG, "error=%s", e.message)
        }

        binding.puzzle = puzzle
        binding.invalidateAll()

        // Same rule as in onActivityResult. Only a complete puzzle with a CASH reward hides the
        // banner.
        shouldDisplayBanner = when {
            puzzle.status != PuzzleState.COMPLETE -> true
            puzzle.rewardType != Puzzle.PuzzleRewardType.CASH -> true
            else -> false
        }

        updateBannerVisibility(shouldDisplayBanner)
    }

    /**
     * Returns early when the value is unchanged. Otherwise it updates the field and the binding,
     * and executePendingBindings applies the change at once rather than on the next frame.
     */
    private fun updateBannerVisibility(visible: Boolean) {
        if (bannerVisible == visible) return

        bannerVisible = visible
        binding.bannerVisible = visible
        binding.executePendingBindings()
    }

    /**
     * Any toast also brings the banner back.
     */
    override fun showToast(message: String) {
        super.showToast(message)

        updateBannerVisibility(true)
    }

    // Consumes every touch that does not come from a finger.
    private fun isNotFingerTouch(v: View, event: MotionEvent): Boolean {
        // Only the first pointer's tool type is checked. A finger returns false, so the touch
        // passes through.
        return event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER
    }

    /**
     * Page tracking is delegated to the presenter.
     */
    override fun logPageEnter() {
        presenter.trackPage()
    }

    /**
     * The back event is logged after super, which has already started finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsLogger.trackEvent("btn_back", pageName)
    }

    /**
     * Releases the interstitial, both dialogs, the ad SDK, the presenter and both banners before
     * super.onDestroy.
     */
    override fun onDestroy() {
        InterstitialAdManager.release()
        dialog?.dismiss()
        rewardDialog?.dismiss()
        AdPopcornSSP.destroy()

        presenter.onStop()
        binding.exelbidBannerView.destroy()
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * The presenter timer runs only while the screen is in the foreground. It stops here and
     * restarts in onResume.
     */
    override fun onPause() {
        super.onPause()

        presenter.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter.startTimer()
    }
}
