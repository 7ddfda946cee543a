/*
 * Shows one puzzle piece handed over in the launching Intent, plays a loading animation over it
 * and returns the piece's details to the caller as the activity result. onCreate checks the extras
 * and passes them to showPuzzlePiece, which sets the result, wires the buttons, starts the banner
 * ads and fills the data binding. When the loading animation ends, its listener flips
 * loadingFinished, which is pushed into the binding. Banner loading tries ExelBid first and falls
 * back to a MAX banner on failure or exception. Back presses are ignored for the first two seconds
 * of the instance's life.
 */
package com.quatavo.ui.puzzle.pick

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.quatavo.ui.BaseActivity
import com.facebook.ads.AdView
import com.braroto.moves.R
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import unnamed.AnalyticsLogger
import unnamed.Logger
import unnamed.PuzzlePickBinding
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.setVisible

class PuzzlePickActivity : BaseActivity() {

    companion object {
        private val TAG = Logger.tag(PuzzlePickActivity::class.java)
    }

    private lateinit var binding: PuzzlePickBinding

    /**
     * Mirrors the binding's loading flag; it only ever changes from false to true, via the
     * animation listener.
     */
    private var loadingFinished = false
    private var maxAdView: MaxAdView? = null
    private var facebookAdView: AdView? = null
    /**
     * Both ids stay -1 unless onCreate finds the extras; logPageEnter and the click analytics
     * report whatever they hold at call time.
     */
    private var puzzleId = -1
    private var pieceIndex = -1

    private val backPressWindowMs = 2000
    /**
     * Set when the instance is constructed, slightly before onCreate, so the back-press window
     * counts from construction.
     */
    private val createdAtMillis: Long = System.currentTimeMillis()

    private val loadingAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // onResume replays the animation, so this can fire more than once; setLoadingFinished
        // ignores every call after the first.
        override fun onAnimationEnd(animation: Animator) {
            setLoadingFinished(true)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_fadeout)
    }

    override fun logPageEnter() {
        AnalyticsLogger.trackPage(pageName,
                "puzzle_id", puzzleId,
                "puzzle_piece_index", pieceIndex)
    }

    /**
     * Example: a press 1500 ms after construction is swallowed; one at 2500 ms reaches the default
     * handling, which finishes with the result set in showPuzzlePiece.
     */
    override fun onBackPressed() {
        // 최초 생성 시 2초간은 back press 무시
        if (System.currentTimeMillis() - createdAtMillis > backPressWindowMs) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PuzzlePickBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = this.intent
        if (intent != null) {
            // Only piece_index and piece_image are required; the other extras fall back to false,
            // and puzzle_id to -1.
            if (intent.hasExtra("piece_index") && intent.hasExtra("piece_image")) {
                pieceIndex = intent.getIntExtra("piece_index", -1)
                // Any parcelable that is not a Bitmap is passed on as null, so the binding gets no
                // image.
                val pieceImage = intent.getParcelableExtra<Parcelable>("piece_image")
                val pieceWidthLarge = intent.getBooleanExtra("piece_width_large", false)
                val duplicated = intent.getBooleanExtra("piece_duplicated", false)
                val completed = intent.getBooleanExtra("piece_completed", false)
                puzzleId = intent.getIntExtra("puzzle_id", -1)
                showPuzzlePiece(
                        puzzleId,
                        pieceIndex,
                        if (pieceImage is Bitmap) pieceImage else null,
                        pieceWidthLarge,
                        duplicated,
                        completed)
            } else {
                // Without the required extras the screen cannot be built, so it shows an error
                // toast and closes.
                showConnectionError()
            }
        } else {
            showConnectionError()
        }
    }

    override fun onDestroy() {
        // All three banner views are destroyed here; the ExelBid view belongs to the layout and is
        // always present.
        facebookAdView?.destroy()

        binding.exelbidBannerView.destroy()

        maxAdView?.destroy()
        maxAdView = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the loading animation on every resume, including the first, after
        // showPuzzlePiece has already started it.
        binding.loadingView.playAnimation()
    }

    private fun showConnectionError() {
        ToastUtils.show(this, R.string.err_connection_refused)
        finish()
    }

    private fun loadExelBidBanner() {
        try {
            // The ad unit id must be set before loadAd is called.
            binding.exelbidBannerView.setAdUnitId(resources.getString(R.string.exelbid_banner_puzzle_pick))
            binding.exelbidBannerView.loadAd()

            // The banner area is shown before any result arrives and hidden again only on failure.
            binding.exelbidBannerView.setVisible(true)
            binding.bannerAdContainer.setVisible(true)

            binding.exelbidBannerView.setAdListener(object : OnBannerAdListener {
                override fun onAdFailed(error: ExelBidError, statusCode: Int) {
                    Logger.error(TAG, "error=errorCode(%s), statusCode(%d)", error, statusCode)
                    binding.exelbidBannerView.setVisible(false)
                    binding.bannerAdContainer.setVisible(false)
                    // On an ExelBid failure the area is hidden, then the MAX banner is tried in
                    // its place.
                    loadMaxBanner()
                }

                override fun onAdLoaded() {
                    Logger.debug(TAG, "onAdLoaded")
                    binding.bannerAdContainer.setVisible(true)
                }

                override fun onAdClicked() {
                    Logger.debug(TAG, "onAdClicked")
                }
            })
        } catch (e: Exception) {
            Logger.error(TAG, "error=%s", e)
            // An exception anywhere in the ExelBid setup also falls back to MAX.
            loadMaxBanner()
        }
    }

    private fun loadMaxBanner() {
        try {
            // Removes and destroys any earlier MAX view, so the container never holds two of them.
            maxAdView?.let {
                binding.bannerAdContainer.removeView(it)
                it.destroy()
            }
            maxAdView = null

            val placementId = getString(R.string.max_puzzle_banner_placement_id)
            // With a blank placement id no MAX banner is created and the container keeps its
            // current visibility.
            if (StringUtils.isBlank(placementId)) return

            val adView = MaxAdView(placementId, this).apply {
                setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd) {
                        Logger.debug(TAG, "onAdExpanded")
                    }

                    override fun onAdCollapsed(ad: MaxAd) {
                        Logger.debug(TAG, "onAdCollapsed")
                        hideMaxBanner()
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                        Logger.debug(TAG, "onAdLoaded")
                        binding.bannerAdContainer.setVisible(true)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        Logger.debug(TAG, "onAdDisplayed")
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        Logger.debug(TAG, "onAdHidden")
                        hideMaxBanner()
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        Logger.debug(TAG, "onAdLoadFailed")
                        hideMaxBanner()
                    }

                    override fun onAdClicked(ad: MaxAd) {
                        Logger.debug(TAG, "onAdClicked")
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        Logger.debug(TAG, "onAdDisplayFailed")
                        hideMaxBanner()
                    }

                    // Reads the field, not the local adView, so it acts on whichever view is
                    // current when the callback runs.
                    private fun hideMaxBanner() {
                        binding.bannerAdContainer.setVisible(false)
                        maxAdView?.setVisible(false)
                    }
                })
                layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
            }

            binding.bannerAdContainer.addView(adView)
            adView.loadAd()

            // The field is assigned only after loadAd, once the view is in the container.
            maxAdView = adView

            binding.bannerAdContainer.setVisible(true)
        } catch (e: Exception) {
            Logger.error(TAG, "error=%s", e)
        }
    }

    private fun setLoadingFinished(finished: Boolean) {
        // Skips redundant updates, so the binding is refreshed only when the state actually
        // changes.
        if (loadingFinished == finished) return

        loadingFinished = finished
        binding.setLoading(finished)
        // Forces the binding to apply the change now instead of on the next frame.
        binding.executePendingBindings()
    }

    private fun showPuzzlePiece(puzzleId: Int,
                                pieceIndex: Int,
                                pieceImage: Bitmap?,
                                pieceWidthLarge: Boolean,
                                duplicated: Boolean,
                                completed: Boolean) {
        hideActionBar()

        // The result is set up front, so any later finish (set button or a late back press)
        // returns RESULT_OK with these four extras; the image is not sent back.
        val intent = Intent()
        intent.putExtra("piece_duplicated", duplicated)
        intent.putExtra("puzzle_id", puzzleId)
        intent.putExtra("piece_index", pieceIndex)
        intent.putExtra("piece_completed", completed)

        this.setResult(Activity.RESULT_OK, intent)

        binding.imageContainer.setOnClickListener {
            AnalyticsLogger.trackEvent(pageName,
                    "puzzle_image_click",
                    "puzzle_id", puzzleId,
                    "puzzle_piece_index", pieceIndex)
        }

        binding.setButton.let {
            it.setOnClickListener {
                AnalyticsLogger.trackEvent(pageName,
                        "set_btn_click",
                        "puzzle_id", puzzleId,
                        "puzzle_piece_index", pieceIndex)
                finish()
            }

            // Returning true consumes non-finger events, so stylus or mouse taps never reach the
            // click listener and cannot finish the screen.
            it.setOnTouchListener { _, event ->
                // consume touch events that do not come from a finger
                event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER
            }
        }

        loadExelBidBanner()

        binding.loadingView.let {
            // Duplicated pieces get the old-piece animation, new ones the new-piece animation.
            it.setAnimation(if (duplicated) {
                R.raw.puzzle_loadingold_animation
            } else {
                R.raw.puzzle_loadingnew_animation
            })
            it.addAnimatorListener(loadingAnimatorListener)
        }

        // Progress is one-based: piece index 0 shows 1, and the default -1 shows 0.
        binding.setProgress(pieceIndex + 1)
        binding.setBitmap(pieceImage)
        binding.setShowAd(pieceWidthLarge)
        // Normally false here, because the animation has not yet ended.
        binding.setLoading(loadingFinished)
        binding.setShowHint(duplicated)
        // Marks every binding expression for re-evaluation so all values set above are rendered
        // together.
        binding.invalidateAll()
        binding.loadingView.playAnimation()
    }
}
