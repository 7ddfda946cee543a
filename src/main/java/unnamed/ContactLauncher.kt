package unnamed

import android.app.Activity

/** Opens the customer contact (a feedback e-mail with account and device details). */
object ContactLauncher {
    @JvmStatic
    fun launch(activity: Activity) {
        ActivityActions(activity).sendFeedbackEmail()
    }
}
