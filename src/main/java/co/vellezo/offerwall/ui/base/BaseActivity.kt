/*
 * Applies the no-action-bar theme and carries the SDK app id and user id across activity
 * recreation. onSaveInstanceState stores both under "APP_ID" and "UID", and onCreate reads them
 * back, initializing SdkCore only when it has no context yet.
 */
package co.vellezo.offerwall.ui.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import co.vellezo.offerwall.R

import java.util.concurrent.atomic.AtomicInteger

import unnamed.Logger
import unnamed.SdkCore

open class BaseActivity: AppCompatActivity() {

    companion object {
        /**
         * Shared by every BaseActivity subclass through the companion object, starting at 1.
         */
        val requestCounter = AtomicInteger(1)
    }

    /** 뷰 캐시 */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place when the activity builds its
        // views.
        setTheme(R.style.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null && savedInstanceState.containsKey("APP_ID")) {
            // 저장된 상태에서 SDK 초기화 값과 uid를 복원
            val appId = savedInstanceState.getString("APP_ID")
            try {
                if (!SdkCore.hasContext) {
                    SdkCore.initialize(applicationContext, appId)
                }

                val uid = savedInstanceState.getString("UID", null)
                if (uid != null) {
                    SdkCore.params.userId = uid
                    Logger.log("load uid from state : ${SdkCore.params.uid}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("APP_ID", SdkCore.params.appId)
        outState.putString("UID", SdkCore.params.uid)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts as a back press, and returning true reports it handled.
        onBackPressed()
        return true
    }
}
