package unnamed

import android.content.Context

/** What the host app does for the auth module (AuthSdk.initialize): open its help desk / Q&A. */
interface AuthListener {
    fun openHelpDesk(context: Context)
}
