/*
 * Runs the step-tracking screen: it shows today's walk, the selected mate, reward state and daily,
 * weekly or monthly statistics boards, and opens the dialogs tied to goal rewards, sharing,
 * reviews and notices. Data flows one way: onCreate subscribes to the ViewModel's LiveData, and
 * each stream goes to one private method that writes into the view binding or opens a dialog. Taps
 * and dialog callbacks flow back as ViewModel calls or as new activities. Dialogs chain through
 * the ViewModel: dismissing one calls a ViewModel method that can emit the stream that opens the
 * next, for example reward-complete, then share, then review. The binding must be inflated before
 * any observer is registered, because every handler writes into it.
 */
package com.braroto.moves.ui.statistics

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.quatavo.MainApplication
import com.quatavo.ui.InviteFriendActivity
import com.quatavo.ui.history.HistoryActivity
import com.quatavo.ui.main.MainActivity
import com.quatavo.ui.widget.NbtNoticeWebViewDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import com.braroto.moves.db.StepAchievement
import com.braroto.moves.ui.mate.SelectMateActivity

import unnamed.AccountManager
import unnamed.AnalyticsLogger
import unnamed.AppVersion
import unnamed.DialogStyle
import unnamed.FacebookHelper
import unnamed.DisplayUtils
import unnamed.LogUtil
import unnamed.MateData
import unnamed.MovesActivityBinding
import unnamed.NumberFormatter
import unnamed.PermissionManager
import unnamed.NoticePopup
import unnamed.StatisticsResult
import unnamed.StatisticsSummaryData
import unnamed.StatisticsBoardTooltipBinding
import unnamed.setLightStatusBar
import unnamed.updateSystemUiFlags
import unnamed.bindTextFromHtml
import unnamed.ToastUtils
import unnamed.StepTracker
import unnamed.StepUpPreferences
import unnamed.ViewUtils
import unnamed.observeWith as observe

import java.util.Locale

/**
 * 무브 화면
 */
class MovesActivity : Hilt_MovesActivity() {

    /**
     * Assigned once in onCreate before any observer or listener is set up; every update method
     * reads views from it, so none of them may run earlier.
     */
    private lateinit var binding: MovesActivityBinding

    /**
     * Created lazily on first access, which happens in the with block in onCreate, and kept across
     * configuration changes by the activity-scoped ViewModel store.
     */
    private val viewModel by viewModels<MovesViewModel>()

    /********************************************
     * SECTION - LifeCycle
     ********************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View Binding
        binding = MovesActivityBinding.inflate(layoutInflater)
        // Content is set before the observers below are registered, so a stream that already holds
        // a value finds the views in place when it delivers it.
        setContentView(binding.root)

        hideActionBar()
        setLightStatusBar(true)
        window.updateSystemUiFlags(true, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        // Adds the status bar height to the scroll view's existing top padding so content starts
        // below the status bar; e.g. 16 px of padding plus a 63 px status bar gives 79 px.
        ViewUtils.setPaddingTop(
            binding.scrollView,
            ViewUtils.getPaddingTop(binding.scrollView) + DisplayUtils.getStatusBarHeight(this)
        )
        // Only from API 30 up does the root get bottom padding equal to the navigation bar height,
        // converted with toInt, so content is not drawn under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewUtils.setPaddingBottom(binding.root, DisplayUtils.getNavigationBarHeight(this).toInt())
        }

        // ViewModel 의 LiveData 구독
        with(viewModel) {
            // Each stream below is bound to the activity's lifecycle and routed to exactly one
            // handler; the handlers are independent, so registration order does not matter.
            observe(getLoading()) {
                toggleProgressDialog(it)
            }
            observe(getUpdateEvent()) {
                updateWalkInfo(it)
            }
            observe(getPointInfo()) {
                setMateData(it)
            }
            observe(getEnabled()) {
                setAchievementState(it)
            }
            observe(getStepAchievement()) {
                updateAchievementReward(it)
            }
            // Accessed as a property rather than a getter; the header cash container stays hidden
            // until this stream delivers its first value.
            observe(currentPoints) {
                showHeaderCash(it)
            }
            observe(getShareEnabled()) {
                showAchievementMessage(it)
            }
            // The tab callback set further down only calls setPeriod; this observer then hides the
            // other boards, shows the chosen one and starts its load, so the selected tab always
            // comes from the ViewModel.
            observe(getPeriod()) {
                switchStatisticsTab(it)
            }
            observe(getChartItems()) {
                setStepCountChartValues(it)
            }
            observe(getStatisticsSummary()) {
                setStatisticsBoardSummary(it)
            }
            observe(getStatisticsResult()) {
                updateStatisticsBoards(it)
            }
            observe(getRewardPoints()) {
                showAchievementRewardCompleteDialog(it)
            }
            // The emitted value is not used; any emission opens the share dialog.
            observe(getPendingReward()) {
                showShareDialog(it)
            }
            observe(getErrorMessage()) {
                showToast(it)
            }
            observe(getFacebookShared()) {
                onFacebookShareSuccessful(it)
            }
            observe(getReviewPopup()) {
                showAchievementReviewDialog(it)
            }
            // Part of the notice chain: readiness leads to a permission check, then
            // showPopupNotice on the ViewModel, then a value on getCurrentNotice.
            observe(getPopupReady()) {
                checkPermissionAndLoadNotices(it)
            }
            // The explicit receiver keeps this call on the activity's showPopupNotice(notice) and
            // not on the ViewModel's same-named method that the with block puts in scope.
            observe(getCurrentNotice()) { notice ->
                this@MovesActivity.showPopupNotice(notice)
            }
        }

        // Changing the mate is handled by SelectMateActivity; onResume's refresh brings the new
        // mate back into this screen.
        binding.mateView.mateChangeClickListener = {
            AnalyticsLogger.logPageEvent(
                "btn_move_select_mate",
                pageName
            )
            startActivity(Intent(this@MovesActivity, SelectMateActivity::class.java))
        }
        // Feeds the selected period into the ViewModel; the period observer above reacts to it.
        binding.statisticsTabView.callback = {
            viewModel.setPeriod(it)
        }

        // Each listener object keeps its own lastClickTime, starting at 0 so the first tap always
        // passes. A tap less than 600 ms after the last accepted tap is dropped: accepted at 1000,
        // a tap at 1500 is ignored (1500 < 1600), a tap at 1600 goes through. The press animation
        // runs before the check, so dropped taps still animate.
        binding.headerLogoContainer.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.headerLogoContainer)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                AnalyticsLogger.logPageEvent("btn_move_quatavo_in_app", pageName)
                startActivity(Intent(this@MovesActivity, MainActivity::class.java))

                // Stamped only after an accepted tap, so the 600 ms window is measured from the
                // last accepted tap and not from the last touch.
                lastClickTime = curClickTime
            }
        })
        // Same 600 ms tap guard as the logo; this one opens the history screen.
        binding.headerCashContainer.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.headerCashContainer)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                AnalyticsLogger.logPageEvent("btn_move_history", pageName)
                startActivity(Intent(this@MovesActivity, HistoryActivity::class.java))

                lastClickTime = curClickTime
            }
        })
        // Enlarges the small caption icon's hit area by 20 dp in pixels before its listener is
        // attached.
        ViewUtils.expandTouchArea(binding.achievementRewardCaptionIcon, ViewUtils.dpToPx(20))
        binding.achievementRewardCaptionIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.achievementRewardCaptionIcon)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                showAchievementRewardCaptionDialog()

                lastClickTime = curClickTime
            }
        })

        // Same tap guard; opens the shoes dialog, whose tier image is picked in updateWalkInfo.
        binding.shoes.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.shoes)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                showStepShoesDialog()

                lastClickTime = curClickTime
            }
        })
        // Same tap guard; opens the invite screen.
        binding.inviteContainer.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.inviteContainer)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                AnalyticsLogger.logPageEvent("btn_move_invite_friend", pageName)
                startActivity(Intent(this@MovesActivity, InviteFriendActivity::class.java))

                lastClickTime = curClickTime
            }
        })
        // Same tap guard; shows today's accumulated reward read from preferences at tap time.
        binding.earnedRewardContainer.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.earnedRewardContainer)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                showCumulativeEarnedRewardDialog()

                lastClickTime = curClickTime
            }
        })
        // Same tap guard; the reward tap only asks the ViewModel to show an interstitial ad, and
        // any later reward flow comes back through the observed streams.
        binding.achievementRewardContainer.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.achievementRewardContainer)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                viewModel.showInterstitialAds()

                lastClickTime = curClickTime
            }
        })
        // Shows the same cumulative-reward dialog as the earned-reward container.
        binding.achievementRewardCompleteContainer.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.achievementRewardCompleteContainer)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }

                showCumulativeEarnedRewardDialog()

                lastClickTime = curClickTime
            }
        })

        // Whatever statuses the result map holds, the callback requests popup notices. When the
        // request call returns true, the notice request is also made right away below. Permissions
        // are checked again in checkPermissionAndLoadNotices before anything is shown.
        val permissionsRuntime = requestPermissionsWithCallback(
            object : PermissionManager.PermissionCallback {
                override fun onResult(permissionStatus: Map<String, Int>) {
                    viewModel.requestPopupNotice()
                }
            }
        )

        if (permissionsRuntime) {
            viewModel.requestPopupNotice()
        }

        val intent = intent
        // Exactly one entry event is logged: the "from" extra with its value when present,
        // otherwise a plain page entry.
        if (intent != null && intent.hasExtra("from")) {
            logEvent("from", intent.getStringExtra("from"))
        } else {
            logPageEnter()
        }
    }

    override fun onStartLoad() {
        super.onStartLoad()

        val intent = intent
        if (intent.hasExtra("tracking_name")) {
            // Logged each time onStartLoad runs while the launching intent carries a tracking_name
            // extra.
            AnalyticsLogger.logPageEvent(intent.getStringExtra("tracking_name"), pageName)
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes on every resume, so data changed on screens opened from here, such as the mate
        // or history, shows up on return.
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are passed on to the ViewModel so it can handle the results of screens started
        // from there.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }


    /********************************************
     * SECTION - Functions
     ********************************************/

    private fun setMateData(mate: MateData?) {
        // A null mate is passed to the view unchanged.
        binding.mateView.mateData = mate
    }

    /**
     * @param achieved 목표 달성 여부
     */
    private fun setAchievementState(achieved: Boolean) {
        // Each true emission asks the ViewModel for a review popup again; whether one actually
        // appears is decided there and arrives through getReviewPopup.
        binding.mateView.setAchievement(achieved)

        if (achieved) {
            viewModel.showAchievementReviewPopup()
        }
    }

    /**
     * Picks the congratulation texts, the gap view and the party animation on success, or the
     * support texts, with the gap removed, and the fire animation otherwise.
     */
    private fun showAchievementMessage(successful: Boolean) {
        if (successful) {
            binding.achievementCongratulatoryMessage1.setText(R.string.stepup_achievement_congratulatory_message_1)
            binding.achievementCongratulatoryMessage2.setText(R.string.stepup_achievement_congratulatory_message_2)
            ViewUtils.show(binding.achievementCongratulatoryMessageGap)
            binding.achievementEmoji.setAnimation(R.raw.lottie_emoji_partypopper)
        } else {
            binding.achievementCongratulatoryMessage1.setText(R.string.stepup_achievement_support_message_1)
            binding.achievementCongratulatoryMessage2.setText(R.string.stepup_achievement_support_message_2)
            ViewUtils.gone(binding.achievementCongratulatoryMessageGap)
            binding.achievementEmoji.setAnimation(R.raw.lottie_emoji_fire)
        }
        // Repeat settings are applied after the animation is chosen and before it starts, so
        // either animation loops forever from the start.
        binding.achievementEmoji.repeatCount = ValueAnimator.INFINITE
        binding.achievementEmoji.repeatMode = ValueAnimator.RESTART
        binding.achievementEmoji.playAnimation()
    }

    private fun onFacebookShareSuccessful(shared: Boolean) {
        // Logs the share to Facebook analytics and to the app's own analytics under the current
        // page name.
        FacebookHelper.logEvent(this, FacebookHelper.AnalyticsEvent.SHARE_COUPON_DETAIL)
        AnalyticsLogger.logPageEvent("post_facebook", pageName)
    }

    private fun setStatisticsBoardSummary(summary: StatisticsSummaryData) {
        binding.statisticsBoardSummaryView.statisticsBoardSummaryData = summary
    }

    private fun setStepCountChartValues(values: List<StepCountChartView.Data>) {
        binding.stepCountChartView.values = values
    }

    /**
     * @param notice 팝업으로 보여줄 Notice 데이터
     */
    private fun showPopupNotice(notice: NoticePopup) {
        // Creation or display failures are logged and sent to Crashlytics instead of crashing the
        // screen.
        try {
            val dialog = NbtNoticeWebViewDialog.createDialog(notice)
            // Dismissal asks the ViewModel for the next notice, so notices come up one at a time,
            // each after the previous one closes.
            dialog.setDismissAction { viewModel.showPopupNotice() }
            dialog.showIn(this@MovesActivity)
        } catch (e: Exception) {
            LogUtil.debug(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 권한이 있을 때만 팝업 공지를 보여줍니다.
     *
     * @param ready 팝업 공지 준비 여부
     */
    private fun checkPermissionAndLoadNotices(ready: Boolean) {
        val permissionManager = PermissionManager
        // When any required permission is missing, nothing is shown and the notice chain stops
        // here.
        if (!permissionManager.arePermissionsGranted(this@MovesActivity, permissionManager.requiredPermissions)) {
            return
        }
        viewModel.showPopupNotice()
    }


    /**
     * Null is ignored. An Int is taken as a string resource id and shown as that resource's text;
     * anything else is shown through toString, e.g. a String message as it is.
     */
    private fun showToast(messageObject: Any?) {
        if (messageObject == null) return

        if (messageObject is Int) {
            ToastUtils.showResource(this@MovesActivity, messageObject)
        } else {
            ToastUtils.showText(this@MovesActivity, messageObject.toString())
        }
    }

    private fun updateAchievementReward(achievement: StepAchievement?) {
        // Null achievement shows only the earned-reward group, because null?.getRewardStatus()
        // compares unequal to every status. A non-null one shows the reward group for NORMAL or
        // the complete group for USED; any other status hides all three groups.
        ViewUtils.setVisible(binding.groupEarnedReward, achievement == null)
        ViewUtils.setVisible(
            binding.groupAchievementReward,
            achievement?.getRewardStatus() == StepAchievement.RewardStatus.NORMAL
        )
        // Only the SHARE achievement type gets the share-specific title; null and every other type
        // get the plain reward title.
        binding.achievementRewardTitle.setText(
            if (achievement?.getAchievementType() == StepAchievement.AchievementType.SHARE) R.string.stepup_achievement_reward_for_share
            else R.string.stepup_achievement_reward
        )
        ViewUtils.setVisible(
            binding.groupAchievementRewardComplete,
            achievement?.getRewardStatus() == StepAchievement.RewardStatus.USED
        )
    }

    private fun showAchievementReviewDialog(state: AchievementReviewDialog.ReviewType?) {
        // Null emissions are skipped, so clearing the stream opens nothing.
        if (state == null) return

        when (state) {
            AchievementReviewDialog.ReviewType.FIRST_ACHIEVEMENT -> {
                AnalyticsLogger.logEvent(
                    "moves_rating_popup_view",
                    "showing_condition",
                    "achievement 1days"
                )
            }
            AchievementReviewDialog.ReviewType.TENTH_ACHIEVEMENT -> {
                AnalyticsLogger.logEvent(
                    "moves_rating_popup_view",
                    "showing_condition",
                    "achievement 10days"
                )
            }
            AchievementReviewDialog.ReviewType.TWENTIETH_ACHIEVEMENT -> {
                AnalyticsLogger.logEvent(
                    "moves_rating_popup_view",
                    "showing_condition",
                    "achievement 20days"
                )
            }
            // Logs the ViewModel's current reward points with Locale.US, e.g. 150 gives "reward
            // 150"; a null value is written as "null".
            AchievementReviewDialog.ReviewType.ADDITIONAL_REWARD_100_OVER -> {
                AnalyticsLogger.logEvent(
                    "moves_rating_popup_view",
                    "showing_condition",
                    String.format(Locale.US, "reward %s", viewModel.getRewardPoints().value)
                )
            }
            else -> {}
        }
        // The first callback opens the store page, with any failure logged and reported. The
        // second receives the chosen rating, logs it and opens a mail draft; a null rating is sent
        // as 0.
        val dialog = AchievementReviewDialog.create(
            state,
            {
                AnalyticsLogger.logPageEvent("btn_go_market_for_rating", pageName)

                try {
                    MainApplication.getInstance().goToMarket(this@MovesActivity)
                } catch (e: Exception) {
                    LogUtil.debug(TAG, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            },
            { rating: Int? ->
                AnalyticsLogger.logPageEventWithParam("btn_go_FAQ", pageName, "rating", rating)

                sendErrorReportEmail(rating ?: 0)
            }
        )
        dialog.showIn(this@MovesActivity)
    }

    /**
     * Builds a mailto URI whose subject and body are percent-encoded with Uri.encode, so spaces,
     * Korean text and newlines survive in the query string. ACTION_SENDTO with a mailto URI
     * targets mail apps only.
     */
    private fun sendErrorReportEmail(rating: Int) {
        try {
            val appVersionName = AppVersion("5.93.0")
            // Member lookup and string building sit in the outer try, so a failure there is only
            // logged and reported, and no mail is started.
            val member = AccountManager.getMember()

            val subject = "(별점${rating}점)"
            val content = "=======\n" +
                    "(기본정보)\n" +
                    "이메일: ${member.getEmail()}\n" +
                    "아이디: ${AccountManager.getUserId()}\n" +
                    "기기명: ${Build.MODEL}\n" +
                    "기기정보: ${Build.MANUFACTURER} ${Build.DEVICE}\n" +
                    "OS 버전: ${Build.VERSION.RELEASE}\n" +
                    "앱버전: ${appVersionName}\n" +
                    "Package: com.braroto.moves\n" +
                    "(별점정보)\n" +
                    "별점: ${rating}점\n" +
                    "=======\n\n"

            val uri = Uri.parse(
                "mailto:${getString(R.string.contact_email)}" +
                        "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(content)
            )
            val sendEmail = Intent(Intent.ACTION_SENDTO).apply {
                data = uri
            }

            // A failure to start a mail app, for example when no app handles the intent, shows a
            // one-button dialog that gives the contact address instead.
            try {
                startActivity(sendEmail)
            } catch (e: Exception) {
                val dialogAttr = Attributes(
                    buttonType = DialogStyle.ONE,
                    titleText = "이메일 전송 오류",
                    bodyText = "이메일 전송 어플리케이션을 사용할 수 없습니다. ${getString(R.string.contact_email)}로 직접 문의해주세요.",
                    primaryButtonTextRes = R.string.btn_ok
                )
                NbtDialog.newInstance(dialogAttr).showIn(
                    this@MovesActivity,
                    "error_dialog"
                )
            }
        } catch (e: Exception) {
            // Logging is itself wrapped, so an exception while reporting is logged once more
            // rather than escaping from this method.
            try {
                LogUtil.debug(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ex: Exception) {
                LogUtil.debug(TAG, "error=%s", ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    private fun showAchievementRewardCompleteDialog(achievementReward: Int) {
        AnalyticsLogger.logEvent("moves_achievement_event_view")

        // The title is formatted with the reward amount, e.g. 100 gives the resource text filled
        // with 100.
        val dialog = AchievementRewardCompleteDialog.createWithTitle(
            getString(
                R.string.stepup_achievement_reward_complete_dialog_title,
                achievementReward
            )
        )
        // Dismissal asks the ViewModel for the share step; that request can come back as a
        // getPendingReward emission, which opens showShareDialog.
        dialog.dismissCallback = {
            viewModel.showAchievementRewardShareDialog()
        }
        // Not cancelable, so back or an outside tap cannot close it without running the dismiss
        // step above.
        dialog.setCancelable(false)
        dialog.showIn(this@MovesActivity)
    }

    private fun showAchievementRewardCaptionDialog() {
        AchievementRewardCaptionDialog.createDefault().showIn(this@MovesActivity)
    }

    private fun showStepShoesDialog() {
        StepShoesDialog.create().showIn(this@MovesActivity)
    }

    private fun showCumulativeEarnedRewardDialog() {
        // Read from preferences each time the dialog opens, the same value updateWalkInfo shows in
        // the earned-reward text.
        val cumulativeRewards = StepUpPreferences.getAutoAccumulateRewardToday()
        val message = getString(R.string.stepip_cumulative_earned_reward, cumulativeRewards)

        CumulativeEarnedRewardDialog.create(message)
            .showIn(this@MovesActivity)
    }

    private fun showShareDialog(share: Boolean) {
        AnalyticsLogger.logPageEvent("show_share_popup", pageName)

        // The first argument lets the dialog ask the ViewModel which share apps are available.
        // Kakao and Band taps are logged here before sharing; the Facebook path logs in
        // onFacebookShareSuccessful once the ViewModel reports the share.
        val dialog = AchievementRewardShareDialog.create(
            viewModel::invalidateAvailableShareApp,
            {
                AnalyticsLogger.logPageEvent("btn_send_to_kakao_talk", pageName)

                viewModel.shareKakao()
            },
            {
                viewModel.shareFacebook(this@MovesActivity)
            },
            {
                AnalyticsLogger.logPageEvent("btn_send_to_band", pageName)

                viewModel.shareBand(this@MovesActivity)
            }
        )
        // Logged as a skip, then the ViewModel is asked for the additional-reward review popup,
        // which can come back through getReviewPopup.
        dialog.dismissCallback = {
            AnalyticsLogger.logPageEvent("btn_skip_share_popup", pageName)
            viewModel.showAdditionalRewardReviewPopup()
        }

        dialog.show(this@MovesActivity)
    }

    private fun showHeaderCash(cash: Int) {
        // The container is made visible on the first value, so it stays hidden until points
        // arrive.
        ViewUtils.show(binding.headerCashContainer)

        // 캐시 표시
        binding.headerCash.text = NumberFormatter.format(cash)
    }

    /**
     * @param loading 통신 로딩 상태
     */
    private fun toggleProgressDialog(loading: Boolean) {
        if (loading) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    private fun updateWalkInfo(walk: StepTracker.StepSnapshot?) {
        // Null snapshots are ignored, leaving the last walk info in place.
        if (walk == null) return

        binding.mateView.walkInfo = walk
        // The earned reward is read from preferences here, not from the snapshot, so it refreshes
        // whenever a new snapshot arrives.
        binding.earnedReward.text = NumberFormatter.format(StepUpPreferences.getAutoAccumulateRewardToday())
        // Ranges are inclusive and end to end: 5000 gives slippers, 5001 sandals, 7200 sandals,
        // 15000 sneakers. Anything above 15000, and any negative count, falls to the running tier.
        when (walk.steps) {
            in 0..5000 -> {
                binding.shoesImage.setBackgroundResource(R.drawable.img_shoes_slippers)
                binding.shoesLabel.setText(R.string.stepup_shoes_label_slippers)
            }
            in 5001..10000 -> {
                binding.shoesImage.setBackgroundResource(R.drawable.img_shoes_sandals)
                binding.shoesLabel.setText(R.string.stepup_shoes_label_sandals)
            }
            in 10001..15000 -> {
                binding.shoesImage.setBackgroundResource(R.drawable.img_shoes_sneakers)
                binding.shoesLabel.setText(R.string.stepup_shoes_label_sneakers)
            }
            else -> {
                binding.shoesImage.setBackgroundResource(R.drawable.img_shoes_running)
                binding.shoesLabel.setText(R.string.stepup_shoes_label_running)
            }
        }
        // The shoes button stays hidden until the first non-null snapshot.
        ViewUtils.show(binding.shoes)
    }

    private fun updateStatisticsBoards(boards: StatisticsResult?) {
        // Each period follows the same pattern: a present summary fills its texts and shows its
        // containers, a missing one shows the empty container. A null result shows all three empty
        // states.
        val todaySummary = boards?.getTodayStatistics()?.also { summary ->
            binding.todayBoardStepCount.text = NumberFormatter.format(summary.getStepCount())
            binding.todayBoardUserCount.text = NumberFormatter.format(summary.getUserCount())
        }
        val hasTodaySummary = todaySummary != null

        ViewUtils.setVisible(binding.todayBoardStepCountContainer, hasTodaySummary)
        ViewUtils.setVisible(binding.todayBoardUserCountContainer, hasTodaySummary)
        ViewUtils.setVisible(binding.dailyStatisticsEmptyContainer, !hasTodaySummary)

        val weeklySummary = boards?.getWeeklyStatistics()?.also { summary ->
            val stepCountAverage = summary.getStepCountAverage()
            binding.weeklyBoardStepCountAverage.text = NumberFormatter.format(stepCountAverage)

            // Change against the previous period, e.g. an average of 8000 after 7500 gives 500,
            // shown as "+" followed by the formatted 500 in the plus color.
            val diff = stepCountAverage - summary.getPrevStepCountAverage()
            val changeAsRatio = formatDifference(diff)
            binding.weeklyBoardStepCountAverageComparison.text = changeAsRatio

            val color = getComparisonColor(diff)
            binding.weeklyBoardStepCountAverageComparison.setTextColor(color)
            binding.weeklyBoardStepCountAverageComparisonUnit.setTextColor(color)

            val point = summary.getAchievementCount()
            binding.weeklyBoardAchievementCount.text = NumberFormatter.format(point)

            // Achievement counts use the same comparison; e.g. 3 after 5 gives -2, which takes the
            // negative text and the minus color.
            val diffPoint = point - summary.getPrevAchievementCount()
            val changeAsPoint = formatDifference(diffPoint)
            binding.weeklyBoardAchievementCountComparison.text = changeAsPoint

            val colorPoint = getComparisonColor(diffPoint)
            binding.weeklyBoardAchievementCountComparison.setTextColor(colorPoint)
            binding.weeklyBoardAchievementCountComparisonUnit.setTextColor(colorPoint)
        }
        val hasWeeklySummary = weeklySummary != null

        ViewUtils.setVisible(binding.weeklyBoardStepCountAverageContainer, hasWeeklySummary)
        ViewUtils.setVisible(binding.weeklyBoardAchievementCountContainer, hasWeeklySummary)
        ViewUtils.setVisible(binding.weeklyStatisticsEmptyContainer, !hasWeeklySummary)

        // Monthly values follow exactly the same steps as the weekly block above, with the monthly
        // views.
        val monthlySummary = boards?.getMonthlyStatistics()?.also { summary ->
            val stepCountAverage = summary.getStepCountAverage()
            binding.monthlyBoardStepCountAverage.text = NumberFormatter.format(stepCountAverage)

            val diff = stepCountAverage - summary.getPrevStepCountAverage()
            val changeAsRatio = formatDifference(diff)
            binding.monthlyBoardStepCountAverageComparison.text = changeAsRatio

            val color = getComparisonColor(diff)
            binding.monthlyBoardStepCountAverageComparison.setTextColor(color)
            binding.monthlyBoardStepCountAverageComparisonUnit.setTextColor(color)

            val point = summary.getAchievementCount()
            binding.monthlyBoardAchievementCount.text = NumberFormatter.format(point)

            val diffPoint = point - summary.getPrevAchievementCount()
            val changeAsPoint = formatDifference(diffPoint)
            binding.monthlyBoardAchievementCountComparison.text = changeAsPoint

            val colorPoint = getComparisonColor(diffPoint)
            binding.monthlyBoardAchievementCountComparison.setTextColor(colorPoint)
            binding.monthlyBoardAchievementCountComparisonUnit.setTextColor(colorPoint)
        }
        val hasMonthlySummary = monthlySummary != null

        ViewUtils.setVisible(binding.monthlyBoardStepCountAverageContainer, hasMonthlySummary)
        ViewUtils.setVisible(binding.monthlyBoardAchievementCountContainer, hasMonthlySummary)
        ViewUtils.setVisible(binding.monthlyStatisticsEmptyContainer, !hasMonthlySummary)

        // Listeners are replaced on every emission so the tooltip always uses the latest result;
        // each new listener starts with its own 600 ms tap guard reset.
        ViewUtils.expandTouchArea(binding.weeklyBoardStepCountAverageInfo, ViewUtils.dpToPx(20))
        binding.weeklyBoardStepCountAverageInfo.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.weeklyBoardStepCountAverageInfo)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }
                showStatisticsBoardTooltip(v, boards)
                lastClickTime = curClickTime
            }
        })
        ViewUtils.expandTouchArea(binding.monthlyBoardStepCountAverageInfo, ViewUtils.dpToPx(20))
        binding.monthlyBoardStepCountAverageInfo.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(binding.monthlyBoardStepCountAverageInfo)

                val curClickTime = System.currentTimeMillis()
                if (curClickTime < lastClickTime + 600L) {
                    return
                }
                showStatisticsBoardTooltip(v, boards)
                lastClickTime = curClickTime
            }
        })
    }

    private fun switchStatisticsTab(tab: MovesViewModel.Period) {
        // All three boards are hidden first, so exactly one is visible after a known period and
        // none after any other value.
        ViewUtils.gone(binding.dailyStatisticsBoardContainer)
        ViewUtils.gone(binding.weeklyStatisticsBoardContainer)
        ViewUtils.gone(binding.monthlyStatisticsBoardContainer)

        when (tab) {
            MovesViewModel.Period.DAILY -> {
                AnalyticsLogger.logPageEvent("tab_daily", pageName)

                // Each emission of the period starts a new load for it, including a repeat of the
                // current value.
                viewModel.loadDailyStatistics()
                ViewUtils.show(binding.dailyStatisticsBoardContainer)
            }
            MovesViewModel.Period.WEEKLY -> {
                AnalyticsLogger.logPageEvent("tab_weekly", pageName)

                viewModel.loadWeeklyStatistics()
                ViewUtils.show(binding.weeklyStatisticsBoardContainer)
            }
            MovesViewModel.Period.MONTHLY -> {
                AnalyticsLogger.logPageEvent("tab_monthly", pageName)

                viewModel.loadMonthlyStatistics()
                ViewUtils.show(binding.monthlyStatisticsBoardContainer)
            }
            else -> {}
        }
    }

    private fun formatDifference(diff: Long): String {
        // Positive values get an explicit plus sign, negative ones keep the sign NumberFormatter
        // gives them, and zero is shown as "-" instead of a number.
        return if (diff > 0) "+${NumberFormatter.format(diff)}"
        else if (diff < 0) NumberFormatter.format(diff)
        else "-"
    }

    private fun getComparisonColor(diff: Long): Int {
        // Same three-way split as formatDifference, so a label's text and its color always agree.
        return ContextCompat.getColor(
            this,
            if (diff > 0) R.color.color_stepup_statistics_comparison_plus
            else if (diff < 0) R.color.color_stepup_statistics_comparison_minus
            else R.color.color_stepup_statistics_comparison_none
        )
    }

    /**
     * 안내 아이콘 아래에 첫 줄의 가운데가 오도록 툴팁을 띄웁니다.
     */
    private fun showStatisticsBoardTooltip(anchorView: View, boards: StatisticsResult?) {
        // Without a result there is no base date for the text, so no tooltip is shown.
        if (boards == null) return

        // This local binding, for the tooltip layout, hides the activity's binding field for the
        // rest of the method.
        val binding = StatisticsBoardTooltipBinding.inflate(LayoutInflater.from(this@MovesActivity))
        bindTextFromHtml(
            binding.text,
            getString(R.string.stepup_statistics_board_info_tooltip, boards.getBaseDate())
        )
        // The offset centers the popup's first text line under the anchor. The first line's
        // measured width plus the horizontal padding is halved and negated, then half the anchor's
        // layout width is added and 1 dp taken off. For example, padding 24 + 24 and a 200 px line
        // give -124; a 40 px anchor gives 20 - 124 - 1 dp.
        val paddingX = binding.tooltipContainer.paddingStart + binding.tooltipContainer.paddingEnd
        val xOffset = -((paddingX + binding.text.paint.measureText(binding.text.text.split("\n")[0])) / 2f)
        val offset =
            anchorView.layoutParams.width / 2f + xOffset - ViewUtils.dpToPxF(1f)

        // Focusable and outside-touchable, so a tap outside closes the tooltip. The transparent
        // background lets only the tooltip's own layout show.
        val window = PopupWindow().apply {
            contentView = binding.root
            width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isOutsideTouchable = true

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The horizontal offset is truncated to whole pixels; a y offset of 0 places the tooltip
        // directly below the anchor.
        window.showAsDropDown(anchorView, offset.toInt(), 0)
    }

    companion object {
        /**
         * Tag used by the debug logging in the catch blocks above.
         */
        private val TAG: String = LogUtil.makeTag(MovesActivity::class.java)
    }
}
