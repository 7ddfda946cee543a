/*
 * Backs the step statistics screen. It reads the step snapshot, point balance and achievement
 * state from StepTracker and AccountRefresher into LiveData, and loads daily, weekly or monthly
 * summaries and chart items on IO threads. It also runs reward claims, the share flows, review
 * popups and popup notices. The init block subscribes to account changes and to the step and
 * achievement subjects, so each of those events re-runs refresh(); onCleared undoes both. Reward
 * and share flows pair a start method with a completion method and wrap the work in
 * showLoading/hideLoading. Most holders are private MutableLiveData exposed read-only through
 * getters.
 */
package com.braroto.moves.ui.statistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatavo.MainApplication
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.util.GsonUtils
import com.braroto.moves.R
import com.braroto.moves.db.WalkActivityManager
import com.braroto.moves.db.StepAchievement
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AccountRefresher
import unnamed.AdIdHelper
import unnamed.ApiEndpoint
import unnamed.ApiRepository
import unnamed.AppConfigStore2
import unnamed.AppPrefs
import unnamed.CryptoUtils
import unnamed.DateFormatter
import unnamed.DeviceIdProvider
import unnamed.InterstitialAdManager
import unnamed.InterstitialSpace
import unnamed.Logger
import unnamed.MapBuilder
import unnamed.MateData
import unnamed.NoticePopup
import unnamed.SharingHelper
import unnamed.StatisticsResult
import unnamed.StatisticsSummaryData
import unnamed.StatisticsSummary
import unnamed.StepProfileManager
import unnamed.StepTracker
import unnamed.StepUpPreferences
import unnamed.UrlUtils
import unnamed.debounced

/**
 * The constructor takes no arguments, but creating the instance already starts work: the init
 * block registers listeners, starts an account refresh, requests statistics from the server and
 * loads the daily figures.
 */
class MovesViewModel @Inject constructor() : ViewModel() {

    /**
     * Observers see this only through debounced(loading) in getLoading, never directly.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Kept in a field so onCleared can remove this same instance; any account change re-runs
     * refresh().
     */
    private val achievementListener = AccountRefresher.AccountChangeListener { refresh() }
    private val updateEvent = MutableLiveData<StepTracker.StepSnapshot>()
    private val pointInfo = MutableLiveData<MateData?>()
    private val enabled = MutableLiveData<Boolean>()
    private val stepAchievement = MutableLiveData<StepAchievement?>()
    private val stepCount = MutableLiveData<Int>()
    /**
     * Despite the name of its backing field, refresh() fills stepCount with the AccountRefresher
     * balance, so this exposes points, not steps.
     */
    val currentPoints: LiveData<Int> get() = stepCount
    private val shareEnabled = MutableLiveData<Boolean>()
    /**
     * Created on first use through getDatabase, which also backs stepUpDBHelper.
     */
    private val database = lazy { WalkActivityManager.getInstance(MainApplication.getInstance()) }
    private val period = MutableLiveData<Period>()
    /**
     * Internal and mutable, unlike most holders, so package code outside this class can post to
     * it; getStatisticsResult hands out the read-only view.
     */
    internal val statisticsResult = MutableLiveData<StatisticsResult?>()
    private val chartItems = MutableLiveData<List<StepCountChartView.Data>>()
    private val statisticsSummary = MutableLiveData<StatisticsSummary>()
    private val rewardPoints = MutableLiveData<Int>()
    /**
     * Holds either a string resource id (Int) or a server message String, and may be set to null
     * by shareFacebookComplete, so observers must handle every case.
     */
    private val errorMessage = MutableLiveData<Any>()
    private val achievementManager = lazy { StepTracker.getInstance(MainApplication.getInstance()) }
    /**
     * The same instance is passed to shareToFacebook and fed by onActivityResult; the SDK needs
     * both to get the share result back to shareDelegate.
     */
    private val callbackManager = lazy { CallbackManager.Factory.create() }
    private val facebookShared = MutableLiveData<Boolean>()
    private val pendingReward = MutableLiveData<Boolean>()
    /**
     * Success and error both go to shareFacebookComplete; cancel only hides the loading indicator,
     * so a cancelled share posts no error and no success.
     */
    private val shareDelegate = lazy {
        object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                shareFacebookComplete(true, result, null)
            }

            override fun onCancel() {
                hideLoading()
            }

            override fun onError(error: FacebookException) {
                shareFacebookComplete(false, null, error.message)
            }
        }
    }
    /**
     * Exposed only through debounced(reviewPopup) in getReviewPopup.
     */
    private val reviewPopup = MutableLiveData<AchievementReviewDialog.ReviewType>()
    private val popupReady = MutableLiveData<Boolean>()
    /**
     * Queue of notices to show. It stays null until the first fetch is applied, applyPopupNotices
     * replaces it, and showPopupNotice drains it one item at a time.
     */
    private var popupNotices: ArrayList<NoticePopup>? = null
    private val currentNotice = MutableLiveData<NoticePopup>()
    /**
     * Holds the Rx subscriptions from init and requestPopupNotice; onCleared clears them so no
     * callback reaches a dead ViewModel.
     */
    private val disposables = CompositeDisposable()

    init {
        // AccountRefresher 리스너 등록
        val ar = AccountRefresher.getInstance(MainApplication.getInstance())
        // Registered before the refresh call below, and removed again in onCleared.
        ar.addListener(achievementListener)
        ar.refresh()

        // 달성 상태 및 걸음 수 업데이트 옵저버 설정
        disposables.add(
            StepTracker.achievementStateSubject
                .subscribe({ refresh() }, { e -> Logger.d(TAG, "error=%s", e.message) })
        )

        // Every step snapshot triggers a refresh, which keeps the shown walk info current.
        disposables.add(
            StepTracker.stepStateSubject
                .subscribe({ refresh() }, { e -> FirebaseCrashlytics.getInstance().recordException(e) })
        )

        // 통계 및 차트 데이터 초기화
        getStatisticsData()
        // Daily figures load at start, which matches DAILY as the default in setPeriod; the weekly
        // and monthly loaders run only when a caller asks.
        loadDailyStatistics()
    }

    fun getUpdateEvent(): LiveData<StepTracker.StepSnapshot> = updateEvent

    fun getStatisticsSummary(): LiveData<StatisticsSummary> = statisticsSummary

    fun getChartItems(): LiveData<List<StepCountChartView.Data>> = chartItems

    /**
     * The expression runs on every call, so each call wraps loading in a new debounced LiveData.
     */
    fun getLoading(): LiveData<Boolean> = debounced(loading)

    fun getErrorMessage(): LiveData<Any> = errorMessage

    fun getPeriod(): LiveData<Period> = period

    fun getEnabled(): LiveData<Boolean> = enabled

    fun getFacebookShared(): LiveData<Boolean> = facebookShared

    fun getPointInfo(): LiveData<MateData?> = pointInfo

    fun getShareEnabled(): LiveData<Boolean> = shareEnabled

    fun getReviewPopup(): LiveData<AchievementReviewDialog.ReviewType> = debounced(reviewPopup)

    fun getRewardPoints(): LiveData<Int> = rewardPoints

    fun getPendingReward(): LiveData<Boolean> = pendingReward

    fun getStatisticsResult(): LiveData<StatisticsResult?> = statisticsResult

    private fun getDatabase(): WalkActivityManager = database.value

    /** The step database, read by the statistics loaders. */
    val stepUpDBHelper: WalkActivityManager get() = getDatabase()

    fun getCurrentNotice(): LiveData<NoticePopup> = currentNotice

    fun getStepAchievement(): LiveData<StepAchievement?> = stepAchievement

    private fun getCallbackManager(): CallbackManager = callbackManager.value

    fun getPopupReady(): LiveData<Boolean> = popupReady

    private fun getShareDelegate(): FacebookCallback<Sharer.Result> = shareDelegate.value

    private fun getAchievementManager(): StepTracker = achievementManager.value

    /**
     * Both loaders run at the same time on IO. The results are applied on the main thread after
     * await, with the summary first and then the chart items.
     */
    fun loadDailyStatistics() {
        viewModelScope.launch {
            val summary = async(Dispatchers.IO) { dailySummaryLoader(this@MovesViewModel) }
            val items = async(Dispatchers.IO) { dailyStepCountLoader(this@MovesViewModel) }
            statisticsSummary.setValue(summary.await())
            chartItems.setValue(items.await())
        }
    }

    fun loadWeeklyStatistics() {
        viewModelScope.launch {
            val calendar = Calendar.getInstance()
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. The shift lands on this week's Monday:
            // Wednesday (4) adds 2-4=-2, and Sunday adds -6 to reach the Monday before it. End is
            // that Monday plus 6, a Sunday. Both dates keep the current time of day.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            // 이번 주 월요일부터 일요일까지
            calendar.add(Calendar.DAY_OF_MONTH, if (dayOfWeek == Calendar.SUNDAY) -6 else Calendar.MONDAY - dayOfWeek)
            val startDate = calendar.time
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endDate = calendar.time
            val summary = async(Dispatchers.IO) { weeklySummaryLoader(this@MovesViewModel, startDate, endDate) }
            val items = async(Dispatchers.IO) { weeklyStepCountLoader(this@MovesViewModel, startDate, endDate) }
            statisticsSummary.setValue(summary.await())
            chartItems.setValue(items.await())
        }
    }

    fun loadMonthlyStatistics() {
        viewModelScope.launch {
            val calendar = Calendar.getInstance()
            // A fresh Calendar gives the length of the current month, for example 30 in April, so
            // the range runs from day 1 to the last day at the current time of day.
            val days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = calendar.time
            calendar.set(Calendar.DAY_OF_MONTH, days)
            val endDate = calendar.time
            val summary = async(Dispatchers.IO) { SummaryDataLoader(this@MovesViewModel, startDate, endDate)() }
            val items = async(Dispatchers.IO) { StepCountDataLoader(this@MovesViewModel, startDate, endDate)() }
            statisticsSummary.setValue(summary.await())
            chartItems.setValue(items.await())
        }
    }

    /**
     * Only 0, 1 and 2 are mapped; any other index, negative ones included, falls back to DAILY.
     * Nothing is loaded here, so callers still pick the matching load method.
     */
    fun setPeriod(index: Int) {
        when (index) {
            0 -> {
                period.setValue(Period.DAILY)
            }

            1 -> {
                period.setValue(Period.WEEKLY)
            }

            2 -> {
                period.setValue(Period.MONTHLY)
            }

            else -> {
                period.setValue(Period.DAILY)
            }
        }
    }

    /**
     * Reads the step snapshot, balance, mate info, last achievement and unrewarded flag in turn.
     * IO-bound reads run via withContext, and each LiveData is set on the main thread. A failing
     * balance read is only logged, so the later fields still update.
     */
    fun refresh() {
        viewModelScope.launch {
            showLoading()
            val snapshot = withContext(Dispatchers.IO) { StepTracker.getInstance(MainApplication.getInstance()).getStepCount() }
            updateEvent.value = snapshot
            try {
                stepCount.value = AccountRefresher.getInstance(MainApplication.getInstance()).getBalance()
            } catch (e: Exception) {
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            pointInfo.setValue(withContext(Dispatchers.IO) { StepTracker.getInstance(MainApplication.getInstance()).mate })
            stepAchievement.value = withContext(Dispatchers.IO) { StepTracker.getInstance(MainApplication.getInstance()).getLastAchievement() }
            val value = withContext(Dispatchers.IO) { StepTracker.getInstance(MainApplication.getInstance()).hasUnrewardedAchievement() }
            // setValue notifies observers even when the value is unchanged. The comparisons skip
            // redundant updates, and the first run always sets the value because both start as
            // null.
            if (enabled.value != value) {
                enabled.value = value
            }
            if (shareEnabled.value != value) {
                shareEnabled.value = value
            }
            hideLoading()
        }
    }

    /**
     * Returns false if the rating view was already shown today. Otherwise it returns true when the
     * shared date is epoch 0 or more than the configured gap of days has passed since it. Example:
     * a gap of 3 gives 3*86400000 = 259200000 ms.
     */
    private fun isReviewDue(): Boolean {
        val shownRating = StepUpPreferences.getStepUpLastShownRating()
        if (DateFormatter.isSameDay(shownRating, Date())) {
            return false
        }
        val sharedTime = StepUpPreferences.getStepUpSharedDate().getTime()
        val delta = AppConfigStore2.getStepUpRatingViewShowGap() * 86400000L
        val now = Date().getTime()
        return sharedTime == 0L || now - sharedTime > delta
    }

    /**
     * Loading is shown around the IO check, then shown again while the ad loads. Closing the ad
     * triggers the reward request; with no unrewarded achievement there is no ad, only a refresh.
     */
    fun showInterstitialAds() {
        viewModelScope.launch {
            showLoading()
            val shouldShow = withContext(Dispatchers.IO) {
                StepTracker.getInstance(MainApplication.getInstance()).getUnrewardedAchievements().isNotEmpty()
            }
            hideLoading()
            if (shouldShow) {
                showLoading()
                InterstitialAdManager.show(
                    InterstitialSpace.STEPUP_HOME,
                    onCloseAction = { requestStepAchievementReward() },
                    onLoadingComplete = { hideLoading() }
                )
            } else {
                refresh()
            }
        }
    }

    fun showLoading() {
        setLoading(true)
    }

    fun hideLoading() {
        setLoading(false)
    }

    fun setLoading(visible: Boolean) {
        loading.setValue(visible)
    }

    /**
     * 목표 걸음수 달성 보상을 요청한다.
     */
    internal fun requestStepAchievementReward() {
        // Claims only the first unrewarded achievement per call. Pending steps are flushed before
        // the log is built. The loading indicator stays up after a sent request until
        // requestStepAchievementRewardResponse hides it; any thrown exception hides it here.
        viewModelScope.launch {
            showLoading()
            try {
                val unrewarded = withContext(Dispatchers.IO) {
                    StepTracker.getInstance(MainApplication.getInstance()).getUnrewardedAchievements()
                }
                if (unrewarded.isEmpty()) {
                    hideLoading()
                    return@launch
                }
                val achievement = unrewarded.get(0)
                getAchievementManager().flushPendingSteps()
                val createdAt = achievement.getCreatedAt()
                val targetStep = achievement.getSteps()
                // The day comes from the achievement's creation millis, formatted in the device's
                // default time zone, with US locale so the digits stay ASCII.
                val eventDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(createdAt))
                val logParams = MapBuilder.of("log_type", "stepup", "source", "inapp", "event_type", "bonus_point_saving", "event_time", java.lang.System.currentTimeMillis(), "day", eventDate, "target_steps", targetStep, "type", achievement.getAchievementType().getValue())
                val deviceId = CryptoUtils.digest(DeviceIdProvider.getDeviceId(MainApplication.getInstance()))
                val params = MapBuilder.of<String, Any>("nickname_hash", CryptoUtils.hash(AppPrefs.getUserId()), "nickname_key", CryptoUtils.key(AppPrefs.getUserId()), "googld_ad_id", AdIdHelper.getAdId(), "device_id", deviceId)
                // event_logs is always a one-element list holding the single achievement's log.
                params.put("event_logs", arrayListOf(logParams))
                // The callback is given this ViewModel and the same achievement object, so the
                // response handler can update that exact record.
                ApiEndpoint.REQUEST_STEP_ACHIEVEMENT_REWARD.requestJsonObject(MainApplication.getInstance(), params, RewardRequestCallback(this@MovesViewModel, achievement))
            } catch (e: Exception) {
                hideLoading()
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Dividing status_code by 100 accepts any 2xx, for example 201/100 = 2. A 2xx with an empty
     * body only posts the error toast. A non-2xx without "errors" only hides loading. A null
     * result throws at the !! and ends in the catch below.
     */
    internal fun requestStepAchievementRewardResponse(
        achievement: StepAchievement,
        apiEndpoint: ApiEndpoint,
        result: JSONObject?
    ) {
        viewModelScope.launch {
            hideLoading()
            // Read before parsing so it can stand in for a missing current_save.
            val currentPoints = AccountRefresher.getInstance(MainApplication.getInstance()).getBalance()
            try {
                if (result!!.getJSONObject("options").getInt("status_code") / 100 == 2) {
                    val body = result.getJSONArray("body")
                    if (body.length() == 0) {
                        // 보상 내역 없음
                        errorMessage.setValue(R.string.stepup_request_achievement_reward_error_toast)
                    } else {
                        // 보상 요청 성공
                        val o = body.getJSONObject(0)
                        // A missing "reward" counts as 0, so the achievement is still marked used
                        // with reward "0".
                        val reward = if (o.has("reward")) o.getInt("reward") else 0
                        val totalPoints = if (o.has("current_save")) o.getInt("current_save") else currentPoints
                        // 내 걸음수 정보 업데이트
                        achievement.setRewardStatus(StepAchievement.RewardStatus.USED)
                        achievement.setRewardType(StepAchievement.RewardType.CASH)
                        achievement.setReward(reward.toString())
                        // The record is updated before the preferences and the balance, so the
                        // refresh below no longer sees it as unrewarded.
                        getAchievementManager().updateAchievement(achievement)
                        // 오늘 보상 받은 걸음수 정보 업데이트
                        StepUpPreferences.setAutoAccumulateReward(StepUpPreferences.getAutoAccumulateRewardToday() + reward)
                        // 내 포인트 정보 업데이트
                        AccountRefresher.getInstance(MainApplication.getInstance()).setPoints(totalPoints)
                        // 토탈 스텝카운트 갱신
                        refresh()
                        // Set after refresh is launched. showAdditionalRewardReviewPopup later
                        // reads this value for its threshold.
                        rewardPoints.setValue(reward)
                    }
                } else if (result.has("errors")) {
                    // Only the first error entry is read. A server message is preferred over the
                    // generic toast.
                    val err = result.getJSONArray("errors").get(0) as JSONObject
                    var code = 0
                    if (err.has("code")) {
                        code = err.getInt("code")
                    }
                    if (err.has("message")) {
                        errorMessage.setValue(err.getString("message"))
                    } else {
                        errorMessage.setValue(R.string.stepup_request_achievement_reward_error_toast)
                    }
                    // Only for these two codes, the achievement is stored as used with reward "0"
                    // even though no reward was granted.
                    if (code == 481 || code == 482) {
                        achievement.setRewardStatus(StepAchievement.RewardStatus.USED)
                        achievement.setRewardType(StepAchievement.RewardType.CASH)
                        achievement.setReward("0")
                        getAchievementManager().updateAchievement(achievement)
                    }
                    refresh()
                }
            } catch (e: Exception) {
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * 페이스북 공유를 완료한다.
     * @param success 성공여부
     * @param result 공유 결과
     * @param error 에러
     */
    internal fun shareFacebookComplete(
        success: Boolean, result: Sharer.Result?,
        error: Any?
    ) {
        viewModelScope.launch {
            hideLoading()
            if (success) {
                facebookShared.setValue(true)
                resetAchievementCache()
                StepUpPreferences.setStepUpShareCount(StepUpPreferences.getStepUpShareCount() + 1)
            } else {
                errorMessage.setValue(error)
            }
        }
    }

    /**
     * 카카오톡 공유를 수행한다.
     */
    fun shareKakao() {
        viewModelScope.launch {
            showLoading()
            try {
                // 초대코드 URL 조합
                val query = String.format("%s=%s&utm_source=kakaotalk&utm_campaign=%s", "referral_code", AppPrefs.getMyReferrer(), "boast")
                val encoded = URLEncoder.encode(query, "UTF-8")
                val dest = String.format("%s%s", UrlUtils.getKakaoBase(MainApplication.getInstance()), encoded)
                // Can be an empty string when building the image address fails.
                val link = buildShareImageUrl()
                SharingHelper.getInstance().shareKakaoFeed(
                    MainApplication.getInstance(),
                    "\uc624\ub298 \ub10c, \uc5bc\ub9c8\ub098 \uac78\uc5c8\ub2c8 ?",
                    "\uac77\ub294 \uac83\ub3c4 \uc26c\uc6b4\ub370 \uce90\uc2dc \uc801\ub9bd\uc740 \ub354 \uc27d\ub124, \uac19\uc774 \uac78\uc73c\ub7ec \uac00\uc790!",
                    link,
                    dest,
                    "\uac00\uc785\ud558\uace0 500\uce90\uc2dc \ubc1b\uae30",
                    dest
                ) { error: Throwable? -> shareKakaoComplete(error) }
            } catch (e: Exception) {
                hideLoading()
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * 카카오톡 공유를 완료한다.
     */
    internal fun shareKakaoComplete(error: Throwable?) {
        viewModelScope.launch {
            hideLoading()
            if (null == error) {
                resetAchievementCache()
                StepUpPreferences.setStepUpShareCount(StepUpPreferences.getStepUpShareCount() + 1)
            } else {
                Logger.d(TAG, "error=%s", error.message)
                FirebaseCrashlytics.getInstance().recordException(error)
                try {
                    errorMessage.setValue(R.string.err_unknown)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * 밴드 공유를 수행한다.
     * @param activity 액티비티
     */
    fun shareBand(activity: Activity) {
        viewModelScope.launch {
            try {
                showLoading()
                val url = withContext(Dispatchers.IO) { fetchShareLink("band") }
                if (TextUtils.isEmpty(url)) {
                    errorMessage.setValue(R.string.err_unknown)
                    hideLoading()
                    return@launch
                }
                val dest = String.format(
                    "%s\n\n%s",
                    "\uc9e0\ud14c\ud06c, \uc571\ud14c\ud06c\uc758 \uccab \uac78\uc74c.\n\ubaa8\uc544\ubaa8\uc544 \uc2a4\ud15d\uc5c5 \uc5b4\ud50c\uc744 \uc18c\uac1c\ub4dc\ub824\uc694.\n\n1,800\ub9cc\uc774 \uc120\ud0dd\ud55c \uc288\ud37c \uadf8\ub920\uc787! \uc7a0\uae08\ud654\uba74 \uc571. \n\ubaa8\uc544\ubaa8\uc544\uc758 \ud3b8\ub9ac\ud558\uace0 \ub611\ub611\ud55c \uc801\ub9bd\ud615 \ub9cc\ubcf4\uae30!\n\n\ubaa8\uc544\ubaa8\uc544 \uc2a4\ud15d\uc5c5\uc740 \ubaa8\uc544\ubaa8\uc544\uc758 \ud61c\ud0dd\uc740 \uadf8\ub300\ub85c!\n\ub9e4\uc77c\ub9e4\uc77c \uac77\uae30\ub9cc \ud574\ub3c4 \ubb34\ub824 '\uc790\ub3d9'\uc73c\ub85c \uc801\ub9bd\uae08\uc774 \uc313\uc778\ub2e4\ub294 \uc810~!\n\n\uc7a0\uae08\ud654\uba74\uc5d0\uc11c \ucd5c\uc2e0 \ub274\uc2a4\ubd80\ud130 \ub098\uc5d0\uac8c \ub531 \ub9de\ub294 \uc815\ubcf4\ub3c4 \ubcf4\uace0,\n\ubaa8\uc544\ubaa8\uc544 \uc2a4\ud15d\uc5c5\uacfc \ud568\uaed8 \uac78\uc73c\uba70 \ub0b4 \uac78\uc74c\uc774 \ub3c8\uc774 \ub418\ub294 \uacbd\ud5d8\uc744 \ud574\ubcf4\uc138\uc694. \n\n\uc801\ub9bd\ub41c \uce90\uc2dc\ub294 \uceec\uccd0\ub79c\ub4dc \ubb38\ud654\uc0c1\ud488\uad8c, \ud2f4\uce90\uc2dc \uad6c\ub9e4\ub3c4 \ud560 \uc218 \uc788\uace0\n\ud3b8\uc758\uc810, \uc2a4\ud0c0\ubc85\uc2a4\uc5d0\uc11c \ud604\uae08\ucc98\ub7fc \ub2e4\uc591\ud55c \uc81c\ud734\uc810\uc5d0\uc11c \uc0ac\uc6a9\uc774 \uac00\ub2a5\ud574\uc694.\n\n\uae30\uae08 \uac00\uc785\ud558\uace0 500\uce90\uc2dc \ubc1b\uc544\ubcf4\uc138\uc694 >>",
                    url
                )
                val shared = SharingHelper.getInstance().shareToBand(activity, dest, "http://site.example/")
                if (shared) {
                    resetAchievementCache()
                    StepUpPreferences.setStepUpShared(true)
                    // 스텝업 공유 횟수 증가
                    StepUpPreferences.setStepUpShareCount(StepUpPreferences.getStepUpShareCount() + 1)
                }
                hideLoading()
            } catch (e: Exception) {
                hideLoading()
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * 페이스북 공유를 수행한다.
     * @param activity 액티비티
     */
    fun shareFacebook(activity: Activity) {
        viewModelScope.launch {
            showLoading()
            try {
                val link = withContext(Dispatchers.IO) { fetchShareLink("facebook") }
                if (TextUtils.isEmpty(link)) {
                    errorMessage.setValue(R.string.err_unknown)
                    hideLoading()
                    return@launch
                }
                SharingHelper.getInstance().shareToFacebook(activity, null, link, getCallbackManager(), getShareDelegate())
            } catch (e: Exception) {
                hideLoading()
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * subscribeWith returns the observer itself, which is added to disposables so onCleared ends
     * it. Each onNext replaces the pending queue.
     */
    fun requestPopupNotice() {
        val observer: DisposableObserver<List<NoticePopup>> = ApiRepository.fetchPopupNotices().subscribeWith(object : DisposableObserver<List<NoticePopup>>() {
            public override fun onNext(notices: List<NoticePopup>) {
                applyPopupNotices(notices)
            }

            public override fun onError(e: Throwable) {
                Logger.d(TAG, "error=%s", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            public override fun onComplete() {}
        })
        disposables.add(observer)
    }

    /**
     * Nulls are skipped. The equality keeps a notice when it is dismissed and not active, or not
     * dismissed and active. Survivors are sorted by their natural order, copied into popupNotices,
     * and popupReady signals that showPopupNotice can run.
     */
    private fun applyPopupNotices(notices: List<NoticePopup?>) {
        viewModelScope.launch {
            val checker = NoticePopup.Checker.getInstance()
            val filtered = ArrayList<NoticePopup>()
            for (notice in notices) {
                if (null == notice) {
                    continue
                }
                val shouldShow = notice.isDismissed() == !checker.isActive(notice)
                if (shouldShow && isNoticeVisible(notice)) {
                    filtered.add(notice)
                }
            }
            Collections.sort(filtered)
            popupNotices = ArrayList<NoticePopup>(filtered)
            popupReady.setValue(true)
        }
    }

    /**
     * Posts the head of the queue and removes it; a null or empty queue does nothing.
     */
    fun showPopupNotice() {
        viewModelScope.launch {
            val queue = popupNotices
            if (null != queue && !queue.isEmpty()) {
                currentNotice.setValue(queue[0])
                queue.removeAt(0)
            }
        }
    }

    /**
     * A blank name hides the notice. A name containing newUser_N_day is shown only while the
     * promotion expiry (in seconds) has not passed: expiry 1000 and now 1001 gives -1, so it is
     * hidden, while exactly 0 still shows.
     */
    private fun isNoticeVisible(notice: NoticePopup): Boolean {
        val name = notice.getName()
        if (!TextUtils.isEmpty(name)) {
            // 신규 사용자 대상 공지는 프로모션 만료 전까지만 노출
            if (name!!.matches(".*newUser_N_day.*".toRegex())) {
                val restSec = AppPrefs.getInviteFriendsPromotionExpireTime() - (java.lang.System.currentTimeMillis() / 1000)
                if (restSec < 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * 초대 URL을 확인한다.
     * @param type 공유 구분
     * @return 초대 URL, 실패 시 빈 문자열
     */
    internal suspend fun fetchShareLink(type: String): String {
        try {
            val stepCount = StepProfileManager.getInstance(MainApplication.getInstance()).getTodaySteps()
            val referrer = AppPrefs.getMyReferrer()
            val params = HashMap<String, Any>()
            params.put("service_type", "stepup")
            params.put("share_type", type)
            params.put("step_count", stepCount)
            params.put("referrer", referrer)
            params.put("utm_campaign", "boast")
            val share = ApiEndpoint.GET_SHARE_CONTENT_URL.requestSync(MainApplication.getInstance(), params)
            val root = JSONObject(share)
            if (root.has("options")) {
                val options = root.getJSONObject("options")
                if (options.has("status_code") && options.optInt("status_code") / 100 == 2) {
                    val body = root.getJSONArray("body")
                    if (body.length() > 0 && body.getJSONObject(0).has("share_link")) {
                        return body.getJSONObject(0).getString("share_link")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return ""
    }

    /**
     * 카카오톡 공유 이미지 URL을 구성한다.
     * @return 이미지 주소
     */
    private fun buildShareImageUrl(): String {
        try {
            var contentImageTypeCount = AppConfigStore2.getKakaoShareImageTypeCount()
            if (contentImageTypeCount == -1) {
                contentImageTypeCount = 1
            }
            val cyclicImageIndex = Calendar.getInstance().get(Calendar.SECOND) % contentImageTypeCount
            val stepCount = StepProfileManager.getInstance(MainApplication.getInstance()).getTodaySteps()
            return String.format(Locale.US, "http://cdn.example/img_moves_share_kakao_%d_%d.jpg", stepCount, cyclicImageIndex)
        } catch (e: Exception) {
            Logger.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return ""
    }

    /**
     * Called after every successful share path, so StepTracker recomputes its achievement state.
     */
    private fun resetAchievementCache() {
        StepTracker.getInstance(MainApplication.getInstance()).reset()
    }

    /**
     * super.onCleared lets viewModelScope cancel running coroutines. The Rx subscriptions and the
     * account listener are released here by hand.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        AccountRefresher.getInstance(MainApplication.getInstance()).removeListener(achievementListener)
    }

    /**
     * 공유 가능한 걸음수 달성 건이 있는지 확인한다.
     * @return 공유 가능한 걸음수 달성 건 존재 여부
     */
    private suspend fun hasShareableStepAchievement(): Boolean {
        // Runs on IO because the achievement manager reads stored achievements.
        return withContext(Dispatchers.IO) {
            getAchievementManager().getShareableAchievements().size > 0
        }
    }

    /**
     * True once any share has been counted; showAchievementRewardShareDialog uses it to skip the
     * pending-reward prompt.
     */
    private suspend fun checkLikeOrNot(): Boolean {
        return withContext(Dispatchers.IO) {
            StepUpPreferences.getStepUpShareCount() > 0
        }
    }

    /**
     * The host must forward its activity results here; otherwise shareDelegate never hears the
     * outcome of a Facebook share.
     */
    fun onActivityResult(request: Int, result: Int, data: Intent?) {
        getCallbackManager().onActivityResult(request, result, data)
    }

    /**
     * 사용가능한 앱을 확인한다.
     * @param context 컨텍스트
     */
    fun invalidateAvailableShareApp(context: Context, kakaoView: View, bandView: View) {
        viewModelScope.launch {
            showLoading()
            kakaoView.setEnabled(false)
            bandView.setEnabled(false)
            val apps: List<ResolveInfo> = withContext(Dispatchers.IO) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                context.packageManager.queryIntentActivities(intent, 0)
            }
            for (resolveInfo in apps) {
                if (resolveInfo.activityInfo.packageName.equals("com.kakao.talk", true)) {
                    kakaoView.setEnabled(true)
                } else if (resolveInfo.activityInfo.packageName.equals("com.nhn.android.band", true)) {
                    bandView.setEnabled(true)
                }
            }
            hideLoading()
        }
    }

    /**
     * Sends the hashed user id, key and ad id; VolleyResponseListener receives the response
     * together with this ViewModel.
     */
    private fun getStatisticsData() {
        viewModelScope.launch {
            showLoading()
            val params = MapBuilder.of<String, Any>("nickname_hash", CryptoUtils.hash(AppPrefs.getUserId()), "nickname_key", CryptoUtils.key(AppPrefs.getUserId()), "googld_ad_id", AdIdHelper.getAdId())
            ApiEndpoint.GET_STATISTICS_DATA.requestString(MainApplication.getInstance(), params, VolleyResponseListener(this@MovesViewModel))
        }
    }

    /**
     * Unlike the other checks, this needs status_code to be exactly 200. The first body entry is
     * parsed as StatisticsResult with Gson. The expiry and the raw JSON are stored only after
     * every step succeeds; any failure, a null input included, returns null and stores nothing.
     */
    internal fun parseShareContent(jsonString: String?): StatisticsResult? {
        try {
            val options = JSONObject(jsonString).getJSONObject("options")
            val statusCode = options.getInt("status_code")
            if (statusCode != 200) {
                return null
            }
            val body = JSONObject(jsonString).getJSONArray("body")
            val string = body.getString(0)
            val gson = GsonUtils.newGsonBuilder().create()
            val result = gson.fromJson<StatisticsResult?>(string, StatisticsResult::class.java)
            val expireDateText = options.getString("expired_at")
            // The pattern expects a numeric offset such as +0900 at the end; the GMT zone is set
            // on the formatter before parsing.
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z")
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"))
            val expireDate = dateFormat.parse(expireDateText)
            StepUpPreferences.setUserStatisticsDataExpireTime(expireDate)
            StepUpPreferences.setUserStatisticsDataJsonString(jsonString)
            return result
        } catch (e: Exception) {
            Logger.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
    }

    /**
     * A user who has shared before goes straight to the review popup check. Otherwise, shareable
     * achievements raise pendingReward, and with none the review popup check runs.
     */
    fun showAchievementRewardShareDialog() {
        viewModelScope.launch {
            if (checkLikeOrNot()) {
                showAdditionalRewardReviewPopup()
            } else if (hasShareableStepAchievement()) {
                pendingReward.setValue(true)
            } else {
                showAdditionalRewardReviewPopup()
            }
        }
    }

    /**
     * Only achievement counts of exactly 1, 10 or 20 pick a review type; any other count, for
     * example 5, shows nothing and records no date.
     */
    fun showAchievementReviewPopup() {
        viewModelScope.launch {
            if (!isReviewDue()) {
                return@launch
            }
            val achievementCount = withContext(Dispatchers.IO) {
                StepTracker.getInstance(MainApplication.getInstance()).getAchievementCount()
            }
            val reviewType = when (achievementCount) {
                1 -> AchievementReviewDialog.ReviewType.FIRST_ACHIEVEMENT
                10 -> AchievementReviewDialog.ReviewType.TENTH_ACHIEVEMENT
                20 -> AchievementReviewDialog.ReviewType.TWENTIETH_ACHIEVEMENT
                else -> null
            }
            reviewType?.let {
                StepUpPreferences.setSuccessWidgetShowDate(Date())
                reviewPopup.setValue(it)
            }
        }
    }

    /**
     * Needs a reward posted by the response handler; a reward of 101 or more shows the popup,
     * while 100 does not.
     */
    fun showAdditionalRewardReviewPopup() {
        viewModelScope.launch {
            if (!isReviewDue()) {
                return@launch
            }
            val currentReward = rewardPoints.getValue() ?: return@launch
            if (currentReward > 100) {
                StepUpPreferences.setSuccessWidgetShowDate(Date())
                reviewPopup.setValue(AchievementReviewDialog.ReviewType.ADDITIONAL_REWARD_100_OVER)
            }
        }
    }

    /**
     * Set through setPeriod from a tab index of 0, 1 or 2.
     */
    enum class Period {
        DAILY, WEEKLY, MONTHLY
    }

    companion object {
        /**
         * Shared by every Logger call in this class.
         */
        internal val TAG = Logger.getTag(MovesViewModel::class.java)
    }
}
