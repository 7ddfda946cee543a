package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Activity and entry tracking of the auth screens (BaseActivity): where a screen was opened from (a link) and
 * when it starts and finishes, sent through EventBridge. A screen that hands over to another one (AuthRegisterActivity
 * on completion) switches it off so its finish is not counted as leaving.
 */
class Tracker {
    var isEnabled: Boolean = true

    fun trackIntent(intent: Intent?) {
        if (!isEnabled) return
        intent?.data?.let { EventBridge.log("open_link", "uri", it.toString()) }
    }

    fun trackActivity(activity: Activity, started: Boolean) {
        if (!isEnabled) return
        EventBridge.log(if (started) "activity_start" else "activity_finish", "screen", activity.screenName())
    }
}
