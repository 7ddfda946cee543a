/*
 * Runs a Play Core in-app update for one activity and reports install progress to an optional
 * StatusListener. startUpdate registers the shared InstallStateListener, asks for update info, and
 * either launches the update flow or reports FAILED. The activity must forward onActivityResult
 * here so that a declined or cancelled flow is handled, using the request codes chosen in
 * startUpdateFlow. The private listener turns install-state callbacks into deduplicated status
 * events, completes a downloaded update, and unregisters itself on INSTALLED, FAILED or CANCELED.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Drives Play in-app updates for one activity; request codes 1001 (immediate) and 1002 (flexible)
 * tie the update flow to onActivityResult.
 */
class AppUpdateHelper(private val activity: Activity) {
    /**
     * Created on first use, so constructing the helper does not touch Play Core.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    /**
     * One instance per helper, reused by every startUpdate call; its listener and updateType are
     * overwritten on each call.
     */
    private val installListener: InstallStateListener by lazy {
        InstallStateListener(appUpdateManager)
    }
    var listener: StatusListener? = null

    interface StatusListener {
        fun onStatusChanged(status: Int)
    }

    fun startUpdate(updateType: Int,
                    isIgnoredVersion: ((Int) -> Boolean)? = null,
                    onStartUpdate: ((Int) -> Unit)? = null) {
        // The install listener keeps its own copy of the status listener, so assigning listener
        // after startUpdate has no effect until the next call.
        installListener.listener = listener
        installListener.updateType = updateType
        appUpdateManager.registerListener(installListener)

        val appUpdateInfo = appUpdateManager.appUpdateInfo

        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                // An update that is already in progress goes through startUpdateFlow the same way
                // as a newly available one.
                UpdateAvailability.UPDATE_AVAILABLE, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    startUpdateFlow(appUpdateInfo, updateType, isIgnoredVersion, onStartUpdate)
                }
                else -> {
                    // Any other availability, such as UPDATE_NOT_AVAILABLE, ends the attempt by
                    // removing the install listener and reporting FAILED.
                    appUpdateManager.unregisterListener(installListener)
                    listener?.onStatusChanged(InstallStatus.FAILED)
                    Logger2.error(TAG, "unhandled UpdateAvailability: %d", appUpdateInfo.updateAvailability())
                }
            }
        }.addOnFailureListener { exception ->
            onUpdateInfoFailed(exception)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Logger2.info(TAG, "onActivityResult(): requestCode=$requestCode, resultCode=$resultCode, intent=$intent")

        // Only results other than RESULT_OK act. A successful flow is followed through the install
        // listener instead.
        if (resultCode != Activity.RESULT_OK) {
            // 1001: immediate update flow, 1002: flexible update flow
            when (requestCode) {
                // Declining or cancelling the immediate flow finishes the activity.
                1001 -> {
                    appUpdateManager.unregisterListener(installListener)
                    activity.finish()
                }
                1002 -> {
                    appUpdateManager.unregisterListener(installListener)
                    listener?.onStatusChanged(InstallStatus.CANCELED)
                }
            }
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int,
                                isIgnoredVersion: ((Int) -> Boolean)?,
                                onStartUpdate: ((Int) -> Unit)?) {
        try {
            // The flow starts only if the type is allowed and either it is IMMEDIATE, or
            // isIgnoredVersion is given and returns false for the available version. For example,
            // FLEXIBLE with isIgnoredVersion null starts nothing.
            if (appUpdateInfo.isUpdateTypeAllowed(updateType)
                && (updateType == AppUpdateType.IMMEDIATE || (isIgnoredVersion != null && !isIgnoredVersion.invoke(appUpdateInfo.availableVersionCode())))) {
                // Runs before the flow launches and receives the version code that is about to be
                // offered.
                onStartUpdate?.invoke(appUpdateInfo.availableVersionCode())
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateType,
                    activity, if (updateType == AppUpdateType.IMMEDIATE) 1001 else 1002
                )
                AnalyticsHelper.trackEvent(
                    "show_in_app_update_view",
                    "in_app_update", "update_type", if (updateType == AppUpdateType.IMMEDIATE)
                    "immediate" else
                    "flexible"
                    )
            }
        } catch (e: java.lang.Exception) {
            // Exceptions from starting the flow are logged and sent to Crashlytics. No status is
            // reported.
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Handles a failed update-info task: the error is recorded, the listener is removed, and
     * FAILED is reported.
     */
    private fun onUpdateInfoFailed(error: Exception) {
        Logger2.error(TAG, "error=%s", error.message)
        FirebaseCrashlytics.getInstance().recordException(error)
        appUpdateManager.unregisterListener(installListener)
        listener?.onStatusChanged(InstallStatus.FAILED)
    }

    private class InstallStateListener(private val appUpdateManager: AppUpdateManager) :
        InstallStateUpdatedListener {
        /**
         * Starting at UNKNOWN means the first status other than UNKNOWN is always forwarded.
         */
        private var installStatus = InstallStatus.UNKNOWN
        var listener: StatusListener? = null
        var updateType: Int = 0

        override fun onStateUpdate(state: InstallState) {
            Logger2.info(
                TAG,
                "InstallStateUpdatedListener: %d, %d, %s, %s",
                state.installErrorCode(),
                state.installStatus(),
                state.packageName(),
                "15.93.0"
            )

            try {
                when (state.installStatus()) {
                    InstallStatus.INSTALLING -> {
                        AnalyticsHelper.trackEvent("install_latest_version_app",
                            "in_app_update",
                            "update_type", if (updateType == AppUpdateType.IMMEDIATE) "immediate" else "flexible")
                    }
                    InstallStatus.DOWNLOADED -> {
                        // Calls completeUpdate as soon as the download ends, without waiting for
                        // any other input.
                        appUpdateManager.completeUpdate()
                    }
                }

                // Runs after the side effects above, so a DOWNLOADED status is forwarded after
                // completeUpdate has been requested.
                updateStatus(state.installStatus())
                when (state.installStatus()) {
                    // Terminal statuses detach the listener so that later state callbacks are not
                    // received.
                    InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED ->
                        appUpdateManager.unregisterListener(this)
                }
            } catch (e: java.lang.Exception) {
                Logger2.error(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun updateStatus(installStatus: Int) {
            // Repeated callbacks with the same status are dropped. For example, several
            // DOWNLOADING updates produce one onStatusChanged call.
            if (this.installStatus != installStatus) {
                this.installStatus = installStatus
                listener?.onStatusChanged(installStatus)
            }
        }
    }

    companion object {
        private val TAG = Logger2.getTag(AppUpdateHelper::class.java)!!
    }
}
