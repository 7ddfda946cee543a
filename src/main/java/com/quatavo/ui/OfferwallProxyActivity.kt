/*
 * Opens the offerwall without showing a screen of its own. On create it checks a config flag
 * through AppConfigStore2. It then either calls OfferwallLauncher.open or starts
 * OfferwallListActivity, marked as coming from a notification and without animation.
 */
package com.quatavo.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.AppConfigStore2
import unnamed.Logger2
import unnamed.OfferwallLauncher

class OfferwallProxyActivity : AppCompatActivity() {

    fun openOfferwallOrList() {
        try {
            if (AppConfigStore2.isVellezoOfferwallEnabled()) {
                OfferwallLauncher.open()
            } else {
                val intent = Intent(this, OfferwallListActivity::class.java)
                intent.putExtra("from", "notification")
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                startActivity(intent)
            }
        } catch (e: Exception) {
            Logger2.error(logTag, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // finish runs in finally, so this activity closes even when opening fails; the error
            // is only logged and reported.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openOfferwallOrList()
    }

    companion object {
        private val logTag = Logger2.tagOf(OfferwallProxyActivity::class.java)!!
    }
}
