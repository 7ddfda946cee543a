/*
 * Runs the home feed: a stream view of category posts and banners, a skeleton placeholder while
 * loading, header actions and a banner ad. setupHeader wires the header and the retry action, then
 * creates and starts a CategoryPostsPresenter, which reports back through the HomeView methods.
 * The hosting activity calls refreshStream on resume and pauseStream on pause. onDestroyView tears
 * down the ad, the stream and the presenter. The skeleton fades out when posts arrive or
 * refreshing is set, and fades back in on retry.
 */
package com.braroto.cashstagram.ui.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.ui.BaseFragment
import com.braroto.cashstagram.ui.channel.ChannelActivity
import com.braroto.cashstagram.ui.postedit.PostEditActivity
import com.braroto.moves.R
import com.onnuridmc.exelbid.ExelBidAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import unnamed.AnalyticsHelper
import unnamed.Banner
import unnamed.Category
import unnamed.CategoryPostsPresenter
import unnamed.ErrorViewType
import unnamed.AbstractFragmentHomeBinding
import unnamed.HomePresenter
import unnamed.HomeView
import unnamed.Post
import unnamed.autoClearValue
import unnamed.getStatusBarHeight
import unnamed.hide
import androidx.core.view.isVisible
import unnamed.Logger2.logError
import unnamed.Logger2.logInfo
import unnamed.Logger2

class HomeFragment : BaseFragment(), HomeView {
    /**
     * Assigned in inflateContent. Several methods below wrap binding access in try/catch and log
     * any failure.
     */
    private var binding by autoClearValue<AbstractFragmentHomeBinding>()
    override lateinit var presenter: HomePresenter

    /**
     * Called from HomeActivity.onPause; a failure is logged and reported to Crashlytics instead of
     * crashing.
     */
    fun pauseStream() {
        try {
            binding.streamView.stopImpressionTracking()
        } catch (e: Exception) {
            logError(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Tapping the title scrolls the stream back to the top. showError then installs the my-channel
     * header icon.
     */
    fun setUpTitleButton() {
        setTitleAction(R.string.taste_lab_title) {
            AnalyticsHelper.trackEvent(
                "btn_title",
                pageName
            )
            binding.streamView.scrollToPosition(0)
        }
        showError()
    }

    /**
     * Cleanup runs before super.onDestroyView. An exception from any step skips the remaining
     * steps, but it is logged and reported.
     */
    override fun onDestroyView() {
        try {
            destroyAdView()
            binding.streamView.release()
            presenter.detach()
        } catch (e: Exception) {
            logError(
                TAG,
                "error=%s",
                e.message
            )
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        super.onDestroyView()
    }

    /**
     * Tracks the create-post tap, then opens PostEditActivity.
     */
    override fun showEmptyState() {
        AnalyticsHelper.trackEvent(
            "btn_create_post",
            pageName
        )
        startActivity(
            Intent(activity, PostEditActivity::class.java)
        )
    }

    override fun showPosts(posts: List<Post>, category: Category) {
        binding.streamView.showPosts(posts, slug = category.slug)
        hideSkeleton()
    }

    override fun showBanners(banners: List<Banner>) {
        binding.streamView.setBanners(banners)
    }

    /**
     * At most one ad view exists at a time: loadBannerAd builds one only while this is null, and
     * destroyAdView resets it.
     */
    private var adView: ExelBidAdView? = null

    fun destroyAdView() {
        adView?.let {
            it.destroy()
        }

        adView = null
    }

    /**
     * Runs on every resume through refreshStream, but the null check means the ad is created and
     * loaded only once until destroyAdView runs. Nothing happens while the fragment has no
     * activity.
     */
    fun loadBannerAd() {
        try {
            if (adView == null) {
                activity?.let {
                    val container = binding.bannerAdContainer
                    val adListener = BannerAdListener(container)
                    val adView = ExelBidAdView(it).apply {
                        setAdUnitId(it.getString(R.string.exelbid_banner_cashstagram))
                        setAdListener(adListener)
                    }

                    container.addView(adView)
                    adView.loadAd()

                    // The local adView shadows the property; storing it here makes later calls
                    // skip creation.
                    this.adView = adView
                }
            }
        } catch (e: Exception) {
            logError(
                TAG,
                "error=%s",
                e.message
            )
        }
    }

    /**
     * On success it shows the ad container. On failure it empties and hides the container so no
     * blank space remains.
     */
    class BannerAdListener(
        val container: FrameLayout
    ): OnBannerAdListener {
        override fun onAdLoaded() {
            logInfo(TAG, "onAdLoaded()")
            container.visibility = View.VISIBLE
        }

        override fun onAdClicked() { }

        override fun onAdFailed(errorCode: ExelBidError?, statusCode: Int) {
            logError(
                TAG,
                "error=errorCode(%s), statusCode(%d)",
                errorCode,
                statusCode
            )
            container.removeAllViews()

            container.visibility = View.GONE
        }
    }

    override fun setupHeader() {
        super.setupHeader()

        setUpTitleButton()

        setUpRetryAction()

        // The presenter is assigned here, after the header and retry wiring, before start runs.
        // refreshStream, retry and onDestroyView rely on it being set.
        presenter = CategoryPostsPresenter(this)

        presenter.start()
    }

    override fun showCategories(categories: List<Category>) {
        // The value the stream view hands to the callback is passed to presenter.attach.
        binding.streamView.setCategories(categories) {
            presenter.attach(it)
        }
    }

    override fun showError() {
        // Uses the badged icon while CashstagramData.hasNewVotes is set. Tapping clears the flag
        // before opening the channel, so the next call picks the plain icon.
        setRightIconAction(
            if (CashstagramData.hasNewVotes) R.drawable.ic_mychannel_new else R.drawable.ic_mychannel
        ) {
            AnalyticsHelper.trackEvent(
                "btn_my_channel",
                pageName
            )
            CashstagramData.hasNewVotes = false
            openMyChannel()
        }
    }

    /**
     * Only true has an effect: the stream switches to the network-error view and the skeleton
     * fades out. False is ignored.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            binding.streamView.errorViewType = ErrorViewType.NETWORK_ERROR

            hideSkeleton()
        }
    }

    override fun openMyChannel() {
        // Opens ChannelActivity with the user's own channel id from CashstagramData.
        val intent = Intent(
            activity,
            ChannelActivity::class.java
        ).apply {
            putExtra("extra_channel_id", CashstagramData.myChannelId)
        }
        startActivity(intent)
    }

    /**
     * Called from HomeActivity.onResume. It re-initializes the presenter, resumes impression
     * tracking and makes sure a banner ad exists. If presenter is not assigned yet, the exception
     * is caught, logged and reported.
     */
    fun refreshStream() {
        try {
            presenter.init()

            binding.streamView.startImpressionTracking()

            loadBannerAd()
        } catch (e: Exception) {
            logError(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setUpRetryAction() {
        // The stream view's retry control calls back into retry.
        binding.streamView.retryAction = { retry() }
    }

    override fun retry() {
        // Fades the skeleton in over 200 ms only when it is hidden. SkeletonRetryListener makes it
        // visible at the animation start so the ramp from alpha 0 shows. presenter.release runs in
        // both cases.
        if (!binding.mboundView2.skeletonLayout.isVisible) {
            ObjectAnimator.ofFloat(binding.mboundView2.skeletonLayout, View.ALPHA, 0.0f, 1.0f).apply {
                addListener(SkeletonRetryListener(binding.mboundView2.skeletonLayout))
                duration = 200
                start()
            }
        }

        presenter.release()
    }

    private fun hideSkeleton() {
        // Mirrors retry: fades the skeleton out over 200 ms only while it is visible, and
        // SkeletonDismissListener hides it at the end.
        if (binding.mboundView2.skeletonLayout.isVisible) {
            ObjectAnimator.ofFloat(binding.mboundView2.skeletonLayout, View.ALPHA, 1.0f, 0.0f).apply {
                addListener(SkeletonDismissListener(binding.mboundView2.skeletonLayout))
                duration = 200
                start()
            }
        }
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractFragmentHomeBinding.inflate(inflater)
        // Passes this fragment to the binding as its view model.
        binding.setViewModel(this)
        // A slug that arrived before the view existed is applied once here and then cleared.
        pendingCategorySlug?.let {
            binding.streamView.preferredCategorySlug = it
            pendingCategorySlug = null
        }

        // Push the header below the status bar.
        context?.let { ctx ->
            (binding.headerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ctx.getStatusBarHeight()
        }

        // The placeholder starts out shown and stays until posts arrive or refreshing hides it.
        binding.mboundView2.skeletonLayout.showSkeleton()
        return binding.root
    }

    class SkeletonDismissListener(private val layout: SkeletonLayout):
        Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Restores the real content and hides the layout only after the fade ends, so the fade
            // itself stays visible.
            layout.showOriginal()
            layout.isVisible = false
        }

        override fun onAnimationStart(animation: Animator) { }

        override fun onAnimationCancel(animation: Animator) { }

        override fun onAnimationRepeat(animation: Animator) { }
    }

    class SkeletonRetryListener(private val layout: SkeletonLayout):
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // Visibility and skeleton mode are set when the animation starts, because the layout
            // is hidden at the moment retry begins fading it in.
            layout.isVisible = true
            layout.showSkeleton()
        }

        override fun onAnimationCancel(animation: Animator) { }

        override fun onAnimationEnd(animation: Animator) { }

        override fun onAnimationRepeat(animation: Animator) { }

    }

    /** A category asked for before this fragment has its view (HomeActivity.onCreate); applied once it has. */
    private var pendingCategorySlug: String? = null

    fun setPreferredCategory(value: String) {
        // Without a view the binding cannot be used, so the slug is stored for inflateContent;
        // otherwise it is applied directly.
        if (view == null) {
            pendingCategorySlug = value
            return
        }
        binding.streamView.preferredCategorySlug = value
    }

    companion object {
        /**
         * The !! throws when the class initializes if tagFor returns null.
         */
        val TAG = Logger2.tagFor(HomeFragment::class.java)!!
    }
}
