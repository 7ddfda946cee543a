/*
 * Shows a list of quests with a random-reward button, a progress gauge, a countdown label and a
 * rotating reward message, and serves as the view a presenter drives. onCreate wires the list, the
 * reward button and the message switcher and builds a QuestListPresenter with this activity; the
 * presenter field is filled only through setPresenter, and the lifecycle callbacks depend on that
 * having happened. Each quest click logs an analytics event, opens that quest's link and then
 * notifies the presenter, with any exception logged and sent to Crashlytics. Two dialog fields
 * track the tarot and reward popups so lifecycle callbacks can check and dismiss them.
 */
package com.quatavo.ui.quest

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quatavo.AbstractMainApplication
import com.quatavo.model.Quest
import com.quatavo.ui.BaseActivity
import com.quatavo.ui.mvp.MvpBaseActivity
import com.quatavo.ui.webview.QuatavoWebViewActivity
import com.facebook.ads.NativeAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.widget.HeaderView
import com.braroto.moves.R
import unnamed.ActivityQuestBinding
import unnamed.AnalyticsHelper
import unnamed.AppConfigStore2
import unnamed.AvailabilityState
import unnamed.CustomDialog2
import unnamed.DeviceIdProvider
import unnamed.DialogRandomRewardBinding
import unnamed.DimenUtils
import unnamed.FanNativeAdLoader
import unnamed.RecommendAd
import unnamed.Logger2
import unnamed.MaxNativeAdManager
import unnamed.PangleFeedAdLoader
import unnamed.QuestAdapter
import unnamed.QuestListPresenter
import unnamed.QuestPresenter
import unnamed.QuestListView
import unnamed.RandomReward
import unnamed.RecommendAdAdapter
import unnamed.RecommendAdItemDecoration
import unnamed.RewardMessage
import unnamed.SpacingItemDecoration
import unnamed.TarotCardDialog
import unnamed.ToastUtils
import unnamed.setHtmlTextAndShowNext

class QuestActivity : MvpBaseActivity<QuestPresenter>(), QuestListView {

    /**
     * Any access before setPresenter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: QuestPresenter
    /**
     * The ad index from AppConfigStore2 is read once, when the activity object is constructed.
     */
    private val adapter = QuestAdapter(this, AppConfigStore2.getFanNativeAdIndexInQuests())
    /**
     * Null until the first showQuests call, so the first status received always refreshes the
     * binding.
     */
    private var rewardStatus: AvailabilityState? = null
    private lateinit var binding: ActivityQuestBinding

    /**
     * Falls back to an empty referrer when the extra is absent or the intent is null.
     */
    override fun logPageEnter() {
        AnalyticsHelper.trackPage(pageName, "referrer", intent?.getStringExtra("referrer").orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.questList.adapter = adapter
        binding.questList.addItemDecoration(SpacingItemDecoration(DimenUtils.toPx("8dp").toInt(), DimenUtils.toPx("18dp").toInt()))
        binding.randomRewardButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // Ignore repeated clicks within 600 ms
                if (System.currentTimeMillis() - lastClickTime < 600) {
                    return
                }
                onRandomRewardClick()
                // The timestamp is taken after the handler returns, so the 600 ms window starts
                // when the previous click finished; clicks at 0 and 400 ms run once, a third at
                // 700 ms runs again.
                lastClickTime = System.currentTimeMillis()
            }
        })
        // Also configures the header's FAQ icon.
        reloadData()
        setTitleRes(R.string.quest_title)
        val fanNativeAdLoader = FanNativeAdLoader(this)
        val maxNativeAdManager = MaxNativeAdManager(this)
        val pangleFeedAdLoader = PangleFeedAdLoader(this)
        // The new presenter is not held in a local here.
        QuestListPresenter(this, maxNativeAdManager, fanNativeAdLoader, pangleFeedAdLoader)

        // Creates the child views that rewardBoard switches between, each with the same style, so
        // consecutive messages look alike.
        binding.rewardBoard.setFactory {
            TextView(this).apply {
                setTextColor(Color.parseColor("#212121"))
                textSize = 12f
                gravity = Gravity.CENTER
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                setPadding(DimenUtils.toPx("10dp").toInt(), 0, DimenUtils.toPx("10dp").toInt(), 0)
            }
        }
        // Both animations are stretched to 1000 ms, so each message change slides the old text out
        // and the new one in over one second.
        val animIn = AnimationUtils.loadAnimation(this, R.anim.slide_up_in)
        animIn.duration = 1000L
        binding.rewardBoard.inAnimation = animIn

        val animOut = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        animOut.duration = 1000L
        binding.rewardBoard.outAnimation = animOut
    }

    override fun onResume() {
        super.onResume()
        // presenter.onStart is skipped while the tarot dialog in loadingDialog is showing; onPause
        // applies the same check, so start and stop stay paired only if that dialog's visibility
        // does not change between the two callbacks.
        if (!(loadingDialog != null && loadingDialog!!.isShowing)) {
            presenter.onStart()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!(loadingDialog != null && loadingDialog!!.isShowing)) {
            presenter.onStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.refreshQuests()
        presenter.hideLoading()
        presenter.showNetworkError()
        // Safe calls make both dismissals no-ops when a dialog was never shown.
        loadingDialog?.dismiss()
        rewardDialog?.dismiss()
    }

    override fun reloadData() {
        super.reloadData()
        headerView.setColor(R.color.color_yellow_300)
        headerView.setVisibleRightIcon(true)
        headerView.setRightIcon(HeaderView.IconType.FAQ)
        // The FAQ icon opens the help page in a web view.
        headerView.setOnClickRightListener { openHelpPage() }
    }

    /**
     * If startActivity throws, for example because nothing handles the link, the presenter call is
     * skipped and the exception is only logged and recorded.
     */
    override fun onOpenClick(quest: Quest) {
        try {
            AnalyticsHelper.trackEvent("quest_click", pageName, "id", quest.id, "action", "open", "referrer", intent?.getStringExtra("referrer").orEmpty())
            startActivity(AbstractMainApplication.createLinkIntent(this, quest.landingUrl))
            presenter.showQuestReward(quest)
        } catch (E: Exception) {
            Logger2.d(BaseActivity.TAG, "error=%s", E.message)
            FirebaseCrashlytics.getInstance().recordException(E)
        }
    }

    /**
     * Same order as onOpenClick, but with installUrl and presenter.onQuestSelected.
     */
    override fun onInstallClick(quest: Quest) {
        try {
            AnalyticsHelper.trackEvent("quest_click", pageName, "id", quest.id, "action", "install", "referrer", intent?.getStringExtra("referrer").orEmpty())
            startActivity(AbstractMainApplication.createLinkIntent(this, quest.installUrl))
            presenter.onQuestSelected(quest)
        } catch (E: Exception) {
            Logger2.d(BaseActivity.TAG, "error=%s", E.message)
            FirebaseCrashlytics.getInstance().recordException(E)
        }
    }

    /**
     * Same order as onOpenClick, but with afterLandingUrl and presenter.showQuestComplete.
     */
    override fun onReopenClick(quest: Quest) {
        try {
            AnalyticsHelper.trackEvent("quest_click", pageName, "id", quest.id, "action", "reopen", "referrer", intent?.getStringExtra("referrer").orEmpty())
            startActivity(AbstractMainApplication.createLinkIntent(this, quest.afterLandingUrl))
            presenter.showQuestComplete(quest)
        } catch (E: Exception) {
            Logger2.d(BaseActivity.TAG, "error=%s", E.message)
            FirebaseCrashlytics.getInstance().recordException(E)
        }
    }

    override fun showAppNotInstalled() {
        ToastUtils.showToast(this, R.string.quest_app_not_installed)
    }

    /**
     * Nothing is shown when DeviceIdProvider reports unavailable. The dialog cannot be cancelled
     * and is kept in loadingDialog, which onResume and onPause check before calling the presenter.
     */
    override fun showTarotDialog(position: Int) {
        if (!DeviceIdProvider.isAvailable(this@QuestActivity)) {
            return
        }
        val tarotCardDialog = TarotCardDialog(this@QuestActivity)
        tarotCardDialog.setCancelable(false)
        tarotCardDialog.show()
        loadingDialog = tarotCardDialog
    }

    override fun showRandomReward(randomReward: RandomReward, recommendAds: List<RecommendAd>) {
        try {
            val viewRewardBinding = DialogRandomRewardBinding.inflate(layoutInflater)

            val message = SpannableStringBuilder(String.format("%s 축하드려요!", randomReward.rewardText))
            // The reward text is the first argument of the format, so the bold span runs from 0 to
            // its length; a five-character reward bolds characters 0 to 4.
            message.setSpan(StyleSpan(Typeface.BOLD), 0, randomReward.rewardText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewRewardBinding.titleText.text = message
            viewRewardBinding.descriptionText.text = "당첨된 랜덤 캐시는 즉시 적립됩니다.\n" + "다른 서비스를 통해 추가 캐시를 적립해보세요."
            viewRewardBinding.guideLayout.visibility = View.VISIBLE

            // An empty recommendation list hides the grid entirely.
            if (recommendAds.isEmpty()) {
                viewRewardBinding.recommendList.visibility = View.GONE
            } else {
                viewRewardBinding.recommendList.visibility = View.VISIBLE
                val gridAdAdapter = RecommendAdAdapter()
                // Dismisses the reward popup before opening the ad's link.
                gridAdAdapter.setOnItemClickListener { ad ->
                    rewardDialog?.dismiss()
                    val intent = AbstractMainApplication.createLinkIntent(this@QuestActivity, ad.linkUrl)
                    startActivity(intent)
                }
                viewRewardBinding.recommendList.apply {
                    adapter = gridAdAdapter
                    // A fresh binding is inflated on each call, so every grid gets exactly one
                    // decoration.
                    addItemDecoration(RecommendAdItemDecoration(DimenUtils.toPx("8dp").toInt()))
                    gridAdAdapter.setItems(recommendAds)
                }
            }

            // Falls back to ic_cash_yellow if the image fails to load.
            Glide.with(this)
                .load(randomReward.imageUrl)
                .error(R.drawable.ic_cash_yellow)
                .into(viewRewardBinding.rewardImage)
            val dialog = CustomDialog2.show(this) {
                setCancelable(false)
                setCustomView(viewRewardBinding.root)
                setRemovePadding(true)
                setPositiveButtonText(resources.getString(R.string.btn_ok))
                // The OK button dismisses the popup and then calls presenter.showLoading.
                setPositiveClickListener {
                    AnalyticsHelper.trackEvent("btn_ok", "random_reward_popup")
                    rewardDialog?.dismiss()
                    presenter.showLoading()
                }
            }
            dialog.show()
            // Width is applied after show(), at 83 percent of screen width; a 1080-pixel screen
            // gives 896 pixels.
            dialog.window?.let {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(it.attributes)
                layoutParams.width = (resources.displayMetrics.widthPixels * 0.83f).toInt()
                it.attributes = layoutParams
            }
            AnalyticsHelper.trackPage("random_reward_popup")
            // Stored only after every step succeeds; an earlier exception leaves the previous
            // value in place.
            rewardDialog = dialog
        } catch (E: Exception) {
            Logger2.d(BaseActivity.TAG, "error=%s", E.message)
            FirebaseCrashlytics.getInstance().recordException(E)
        }
    }

    override fun showUnavailable(quest: Quest) {
        AnalyticsHelper.trackEvent("unavailable", pageName, "id", quest.id, "referrer", intent?.getStringExtra("referrer").orEmpty())
        showNoUsimDialog()
    }

    override fun setProgress(progress: Float) {
        // With the maximum fixed at 1, the presenter's value is used as a fraction.
        binding.progressBar.setMaxValue(1f)
        binding.progressBar.setProgress(progress)
    }

    override fun showLeftTime(leftTime: String) {
        val text = "초기화까지 $leftTime"
        val spannable = SpannableString(text)
        // start is the first match of leftTime, which follows the six-character prefix; a
        // five-character leftTime spans 6 to 11 and is enlarged 1.28 times, coloured and bolded.
        val start = text.indexOf(leftTime)
        val end = text.indexOf(leftTime) + leftTime.length
        spannable.setSpan(RelativeSizeSpan(1.28f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff635f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.rewardText.text = spannable
    }

    override fun showRewardMessage(winResult: RewardMessage) {
        binding.rewardBoard.setHtmlTextAndShowNext(winResult.message)
    }

    override fun showQuests(quests: List<Quest>, rewardStatus: AvailabilityState) {
        adapter.setQuests(quests)
        updateRewardStatus(rewardStatus)
        // NOT_AVAILABLE shows the gauge and hides the reward button; every other state does the
        // opposite.
        if (rewardStatus == AvailabilityState.NOT_AVAILABLE) {
            binding.progressBar.visibility = View.VISIBLE
            binding.randomRewardButton.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.randomRewardButton.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the help page in QuatavoWebViewActivity, with a close-button theme and a fixed title;
     * failures are logged and recorded.
     */
    fun openHelpPage() {
        try {
            AnalyticsHelper.trackEvent("btn_help", pageName)
            val intent = Intent(this@QuestActivity, QuatavoWebViewActivity::class.java)
            intent.putExtra("theme", "has_right_close_button")
            intent.putExtra("ACTION_BAR_TITLE", "미션하고 적립받기란?")
            intent.putExtra("url", "https://api.service.example/api/v2/dynamic_pages/79")
            startActivity(intent)
        } catch (E: Exception) {
            Logger2.d(BaseActivity.TAG, "error=%s", E.message)
            FirebaseCrashlytics.getInstance().recordException(E)
        }
    }

    /**
     * The three ad callbacks only hand the loaded ad to the adapter, which decides where it
     * appears.
     */
    override fun showFanAd(nativeAd: NativeAd) {
        adapter.setFanNativeAd(nativeAd)
    }

    override fun showPangleAd(nativeAd: TTFeedAd) {
        adapter.setPangleNativeAd(nativeAd)
    }

    override fun showMaxAd(nativeAd: MaxNativeAdView) {
        adapter.setMaxNativeAd(nativeAd)
    }

    /**
     * Holds the most recent reward popup so the OK button, ad clicks and onDestroy can dismiss it.
     */
    private var rewardDialog: CustomDialog2? = null
    /**
     * Runs through the debounced button; on an unavailable device it only logs an event, otherwise
     * it logs the click and calls presenter.showEmpty.
     */
    fun onRandomRewardClick() {
        if (!DeviceIdProvider.isAvailable(this)) {
            AnalyticsHelper.trackEvent("unavailable", pageName, "referrer", intent?.getStringExtra("referrer").orEmpty())
            return
        }
        AnalyticsHelper.trackEvent("btn_random_reward", pageName, "referrer", intent?.getStringExtra("referrer").orEmpty())
        presenter.showEmpty()
    }

    private var loadingDialog: TarotCardDialog? = null
    override fun setPresenter(presenter: QuestPresenter) {
        this.presenter = presenter
    }

    /**
     * The binding is rebound only on a change; invalidateAll makes every bound expression
     * re-evaluate against the new state.
     */
    fun updateRewardStatus(value: AvailabilityState) {
        if (rewardStatus != value) {
            rewardStatus = value
            binding.viewModel = (value)
            binding.invalidateAll()
        }
    }
}
