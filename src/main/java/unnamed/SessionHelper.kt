package unnamed

import android.content.Context
import android.content.Intent

/**
 * Marks a web screen's session (the page it was opened for) active while the screen is shown; the set of active
 * sessions is process-wide.
 */
class SessionHelper {
    private var sessionKey: String? = null

    fun bindIntent(intent: Intent?) {
        sessionKey = intent?.getStringExtra("url") ?: intent?.dataString
    }

    fun setSessionActive(context: Context, active: Boolean) {
        val key = sessionKey ?: return
        synchronized(activeSessions) {
            if (active) activeSessions.add(key) else activeSessions.remove(key)
        }
    }

    companion object {
        private val activeSessions = mutableSetOf<String>()

        @JvmStatic
        fun isSessionActive(key: String): Boolean = synchronized(activeSessions) { key in activeSessions }
    }
}
