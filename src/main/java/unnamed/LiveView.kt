package unnamed

import com.quatavo.model.LiveAlarmStatus
import com.quatavo.model.LiveSheet

/** The live show screen as its presenter (LivePresenterImpl) sees it. */
interface LiveView : MvpView<LivePresenter> {
    fun getPageName(): String

    fun showLiveInfo(liveSheet: LiveSheet, liveAlarmStatus: LiveAlarmStatus)

    /** Plays the broadcast (or its preview) at [url]. */
    fun playPreview(url: String)

    /** Starts (resumes) the player. */
    fun showLivePlayer()

    fun onPlayerReleased()

    fun setPlayerState(state: PlayerState)

    fun setAlarmChecked(isOn: Boolean)

    fun updateAlarmStatus(liveAlarmStatus: LiveAlarmStatus)

    fun showAlarmPopup(episodeId: Long, title: String, subtitle: String)

    fun finish()
}
