/*
 * Drives a quest list screen: on start it loads quest status and the quest list together, shows
 * overall completion, starts a once-per-second countdown to midnight, and cycles random-reward
 * winner messages every two seconds. Native ads are requested only when quests came back, trying
 * FAN first, then MAX if it fails, then Pangle if that fails too. Quest actions (open, reopen,
 * install) all go through createQuestAction, which reads the stored user id and profile and turns
 * a missing value into an error stream. Several subscriptions are added to the inherited
 * disposables, while the countdown keeps its own handle. Failures of actions go to handleError,
 * which logs, records to Crashlytics and shows a message only for network errors.
 */
package unnamed

import com.quatavo.model.Quest
import com.quatavo.model.Quest.QuestAction
import com.quatavo.model.RandomRewardWin
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class QuestListPresenter(
    override val view: QuestListView,
    private val maxNativeAdHelper: MaxNativeAdManager,
    private val fanNativeAdHelper: FanNativeAdLoader,
    private val pangleNativeAdHelper: PangleFeedAdLoader
) : BasePresenter(view), QuestPresenter {

    /**
     * Holds only the countdown subscription, kept apart from disposables so onStop can end the
     * ticking and startCountdown can replace it without touching other work.
     */
    private var timerDisposable: Disposable? = null

    init {
        // Registers this presenter with the view at construction, so the view can call back into
        // it from then on.
        view.setPresenter(this)
    }

    override fun showQuestComplete(quest: Quest) {
        // Sends REOPEN for the quest; the result is only logged and failures go to handleError.
        val disposable = createQuestAction(quest, QuestAction.REOPEN).subscribe({ result ->
            Logger2.info(tag, "result=%s", result)
        }, { error ->
            handleError(error)
        })
    }

    private fun fetchRecommendAds(): Observable<List<RecommendAd>> {
        // Any failure of the recommend-ad request becomes an empty list, so a zip that includes it
        // cannot fail because of ads alone.
        return ApiRepository.fetchRecommendAds(RecommendAdInventory.QUEST)
            .map { recommendItems -> recommendItems.ads }
            .onErrorReturnItem(arrayListOf())
    }

    private fun loadRandomReward() {
        // The winner list from the server is turned into an endless stream of reward messages that
        // the view shows one after another.
        val disposable = ApiRepository.fetchRandomRewardDisplays()
            .flatMap { displays ->
                buildRewardSequence(displays)
            }
            .subscribe({ message ->
                view.showRewardMessage(message)
            }, { error ->
                Logger2.error(tag, "error=%s", error.message)
            })

        disposables.add(disposable)
    }

    private fun buildRewardSequence(displays: List<RandomRewardWin>): Observable<RewardMessage> {
        // An empty list yields a single default message instead of reaching the modulo by zero
        // below.
        if (displays.isEmpty()) {
            return Observable.just(RewardMessage.default)
        }

        // Cycles through the winners, one every two seconds
        return Observable.interval(0, 2, TimeUnit.SECONDS)
            .map { index ->
                val position = (index % displays.size).toInt()
                // The index wraps with modulo, so with 3 winners the ticks 0, 1, 2, 3, 4 pick
                // positions 0, 1, 2, 0, 1.
                val item = displays[position]
                RewardMessage.success(item)
            }
            .compose(RxUtils.ioToMainTransformer())
    }

    override fun refreshQuests() {
        fanNativeAdHelper.destroy()
    }

    private fun updateQuestProgress(questStatus: QuestStatus, result: List<Quest>) {
        // Progress is the fraction of quests marked COMPLETED; for example 3 of 4 completed gives
        // 0.75.
        val completeCount = result.count { it.status == Quest.QuestStatus.COMPLETED }

        // An empty list gives 0 progress rather than the NaN that 0/0 would produce.
        val progress = if (result.size > 0) {
            completeCount.toFloat() / result.size
        } else 0F

        // The random reward counts as available or used only at full progress: randomRewardStatus
        // 0 gives AVAILABLE, 1 gives USED, and any other value or partial progress gives
        // NOT_AVAILABLE.
        val availabilityState = if (progress >= 1F && questStatus.randomRewardStatus == 0) {
            AvailabilityState.AVAILABLE
        } else if (progress >= 1F && questStatus.randomRewardStatus == 1) {
            AvailabilityState.USED
        } else AvailabilityState.NOT_AVAILABLE

        view.showQuests(result, availabilityState)
        view.setProgress(progress)

        // The tarot dialog is shown whenever the tarot reward is not yet rewarded, independent of
        // progress.
        if (!questStatus.tarotStatus.isRewarded) {
            view.showTarotDialog(questStatus.tarotMaxReward)
        }
    }

    override fun onStart() {
        super.onStart()
        // On every start the screen reloads quests and status, restarts the reward ticker and
        // restarts the countdown.
        showLoading()
        loadRandomReward()
        startCountdown()
    }

    override fun onStop() {
        super.onStop()
        // Stops the countdown while the screen is stopped; onStart creates a new one through
        // startCountdown.
        timerDisposable?.dispose()
    }

    private fun startCountdown() {
        // Disposes any earlier timer first, so repeated onStart calls do not leave two timers
        // updating the view.
        timerDisposable?.dispose()

        // Ticks every second with the time left until midnight
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val instance = Calendar.getInstance()
                instance.time = Date()

                // Time left is each field subtracted from its maximum; at 22:15:30 this gives
                // 01:44:29.
                val hour = 23 - instance[Calendar.HOUR_OF_DAY]
                val minute = 59 - instance[Calendar.MINUTE]
                val second = 59 - instance[Calendar.SECOND]

                val countdown = String.format(String.format("%02d:%02d:%02d", hour, minute, second))
                view.showLeftTime(countdown)
            }, { error ->
                Logger2.error(tag, "error=%s", error.message)
            })
    }

    override fun showLoading() {
        // Status and quest list are requested together and emitted as one pair; if either request
        // fails, the whole zip fails.
        val zip = Observable.zip(fetchRewardStatus(), fetchQuests(), RxUtils.zipToPair<QuestStatus, List<Quest>>())
        // The progress dialog opens on subscribe and closes on either completion or error through
        // doOnTerminate.
        val questsObservable = zip.doOnSubscribe {
            view.showCancelableProgressDialog(true)
        }.doOnTerminate {
            hideProgress()
        }

        val disposable = questsObservable.subscribe({ result ->
            Logger2.info(tag, "result=%s", result)

            // The ad chain starts only when there is at least one quest to show it with.
            if (result.second.isNotEmpty()) {
                loadFanNativeAd()
            }

            updateQuestProgress(result.first, result.second)
        }, { error ->
            Logger2.error(tag, "error=%s", error.message)
            FirebaseCrashlytics.getInstance().recordException(error)
            // Any loading failure, including a missing user id or profile, is recorded and closes
            // the screen.
            view.finish()
        })

        disposables.add(disposable)
    }

    override fun hideLoading() {
        maxNativeAdHelper.destroy()
    }

    private fun hideProgress() {
        view.hideProgressDialog()
    }

    override fun showNetworkError() {
        pangleNativeAdHelper.clearNativeAd()
    }

    override fun showEmpty() {
        // Without a stored user id or profile nothing is requested and the view is left unchanged.
        val userId = AdPrefs.getUserId() ?: return
        val profile = AdPrefs.getUser() ?: return

        // Reward and recommended ads arrive as one pair; since fetchRecommendAds turns its errors
        // into an empty list, only the reward request can send this to handleError.
        val zip = Observable.zip(
            ApiRepository.fetchRandomReward(userId, profile.age, profile.gender),
            fetchRecommendAds(),
            RxUtils.zipToPair<RandomReward, List<RecommendAd>>()
        )
        val nativeObservable = zip
        val disposable = nativeObservable.subscribe({ result ->
            Logger2.info(tag, "random reward: %s", result.first)
            Logger2.info(tag, "ads: %s", result.second)

            view.showRandomReward(result.first, result.second)
        }, { error ->
            handleError(error)
        })

        disposables.add(disposable)
    }

    private fun loadFanNativeAd() {
        // First step of the ad fallback chain: if FAN fails, the MAX loader is tried next.
        val adObservable = fanNativeAdHelper.requestAd(FanNativeAdLoader.AdSpaceType.QUEST)
        val disposable = adObservable.subscribe({ ad ->
            view.showFanAd(ad)
        }, { error ->
            Logger2.error(tag, "error=%s", error)
            loadMaxNativeAd()
        })

        disposables.add(disposable)
    }

    private fun loadMaxNativeAd() {
        val adObservable = maxNativeAdHelper.loadNativeAdView(MaxNativeAdManager.SpaceType.QUEST)
        val disposable = adObservable.subscribe({ ad ->
            view.showMaxAd(ad)
        }, { error ->
            Logger2.error(tag, "error=%s", error)
            // MAX failed as well, so Pangle is the last attempt; its own failure is only logged.
            loadPangleNativeAd()
        })

        disposables.add(disposable)
    }

    override fun showQuestReward(quest: Quest) {
        val disposable = createQuestAction(quest, QuestAction.OPEN)
            .subscribe({ result ->
                Logger2.info(tag, "result=%s", result)
            }, { error ->
                handleError(error)
            })
    }

    private fun loadPangleNativeAd() {
        val adObservable = pangleNativeAdHelper.loadNativeAd(PangleFeedAdLoader.SpaceType.QUEST)
        val disposable = adObservable.subscribe({ result ->
            view.showPangleAd(result)
        }, { error ->
            Logger2.error(tag, "error=%s", error)
        })

        disposables.add(disposable)
    }

    private fun fetchQuests(): Observable<List<Quest>> {
        // A missing user id or profile fails the stream instead of throwing, so the zip in
        // showLoading reaches its error handler.
        val userId = AdPrefs.getUserId()
            ?: return Observable.error(Exception("user not found"))

        val profile = AdPrefs.getUser()
            ?: return Observable.error(Exception("profile not found"))

        return ApiRepository.fetchQuests(userId, profile.age, profile.gender)
    }

    private fun fetchRewardStatus(): Observable<QuestStatus> {
        val userId = AdPrefs.getUserId()
            ?: return Observable.error(Exception("user not found"))

        val profile = AdPrefs.getUser()
            ?: return Observable.error(Exception("profile not found"))

        return ApiRepository.fetchQuestStatus(userId, profile.age, profile.gender)
    }

    override fun onQuestSelected(quest: Quest) {
        // Waits for the quest's package install, then sends INSTALL for each emitted quest, one
        // after another through concatMap.
        val questObservable = PackageInstallWatcher.awaitQuestInstall(quest)
        val questAction = questObservable.concatMap { installedQuest ->
            createQuestAction(installedQuest, QuestAction.INSTALL)
        }

        val disposable = questAction.subscribe({ result ->
            Logger2.info(tag, "result=%s", result)
        }, { error ->
            handleError(error)
        })
    }

    private fun createQuestAction(quest: Quest, action: QuestAction): Observable<Unit> {
        val userId = AdPrefs.getUserId()
            ?: return Observable.error(Exception("user not found"))

        val profile = AdPrefs.getUser()
            ?: return Observable.error(Exception("profile not found"))

        return ApiRepository.actionQuest(quest.id, action, userId, profile.age, profile.gender)
    }

    private fun handleError(error: Throwable) {
        Logger2.error(tag, "error=%s", error.message)
        FirebaseCrashlytics.getInstance().recordException(error)

        if (error is NetworkException) {
            // Only network errors reach the user as a message; all other errors are just logged
            // and recorded.
            view.showMessage(error.message ?: "", null)
        }
    }
}
