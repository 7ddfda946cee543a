/*
 * Callbacks through which QuestPresenter drives the quest screen. It shows quests together with a
 * reward state, progress, time left, rewards and dialogs. It places a native ad from one of three
 * SDKs and finishes the screen. Quest rows call its open, install and reopen handlers.
 */
package unnamed

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.facebook.ads.NativeAd
import com.quatavo.model.Quest

/** The quest screen as its presenter and list rows see it. */
interface QuestListView : MvpView<QuestPresenter> {
    fun setPresenter(presenter: QuestPresenter)

    fun onOpenClick(quest: Quest)

    fun onInstallClick(quest: Quest)

    fun onReopenClick(quest: Quest)

    fun showAppNotInstalled()

    fun showTarotDialog(position: Int)

    fun showRandomReward(randomReward: RandomReward, recommendAds: List<RecommendAd>)

    fun showUnavailable(quest: Quest)

    fun setProgress(progress: Float)

    fun showLeftTime(leftTime: String)

    fun showRewardMessage(winResult: RewardMessage)

    /**
     * The whole quest list arrives in one call together with its AvailabilityState.
     */
    fun showQuests(quests: List<Quest>, rewardStatus: AvailabilityState)

    fun showFanAd(nativeAd: NativeAd)

    fun showPangleAd(nativeAd: TTFeedAd)

    fun showMaxAd(nativeAd: MaxNativeAdView)

    fun finish()
}
