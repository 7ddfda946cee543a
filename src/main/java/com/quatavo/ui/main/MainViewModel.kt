/*
 * Holds the main screen's startup and notice logic and exposes the results as LiveData. loadData
 * checks the server version and starts either an immediate or a flexible Play update. Only after
 * that step completes does it fetch, filter and post popup notices. If showMicroInteraction fails,
 * it falls back to a notification-permission notice check that keeps a snooze deadline in
 * AdIdPrefs, and every subscription goes into one CompositeDisposable.
 */
package com.quatavo.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import unnamed.AdIdPrefs
import unnamed.ApiRepository
import unnamed.AppConfigStore2
import unnamed.AppPrefs
import unnamed.AppUpdateHelper
import unnamed.Logger
import unnamed.MicroInteraction
import unnamed.MicroInteraction.FrameType
import unnamed.MicroInteractionRepository
import unnamed.NoticePopup
import unnamed.PermissionManager
import unnamed.VersionInfo
import unnamed.debounced
import unnamed.format
import unnamed.RxSchedulers.observableIoMainThread
import unnamed.parseDate

class MainViewModel @Inject constructor(private val microInteractionRepository: MicroInteractionRepository) :
    ViewModel() {
    companion object {
        val TAG = Logger.makeTag(MainViewModel::class.java)!!
    }

    private var appUpdateManager: AppUpdateHelper? = null
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val loadingState = MutableLiveData<Boolean>()
    private val popupNotices = MutableLiveData<List<NoticePopup>>()
    private val flexibleUpdateShown = MutableLiveData<Boolean>()
    private val microInteraction = MutableLiveData<MicroInteraction>()
    private val noticeVisible = MutableLiveData<Boolean>()

    fun getPopupNotices(): LiveData<List<NoticePopup>> = popupNotices
    fun getNoticeVisible() : LiveData<Boolean> = noticeVisible
    /**
     * Snooze deadline in epoch milliseconds; isSnoozeExpired treats zero or less as no deadline.
     */
    fun getHideUntilMillis() = AdIdPrefs.getNoticeHideUntil()
    fun getFlexibleUpdateShown(): LiveData<Boolean> = flexibleUpdateShown
    fun getLoading(): LiveData<Boolean> = debounced(loadingState)
    fun getMicroInteraction(): LiveData<MicroInteraction> = microInteraction

    fun isSnoozed() = getHideUntilMillis() > System.currentTimeMillis()
    fun isSnoozeExpired(): Boolean {
        // With no stored deadline this returns false. Otherwise the deadline is cut to midnight of
        // its day by formatting and reparsing with a date-only pattern. So a deadline at 15:00 on
        // day N, checked at 09:00 that day, gives isSnoozed true and isSnoozeExpired true.
        val timestamp = getHideUntilMillis().takeIf { it > 0L } ?: return false
        val date = timestamp.format("yyyy.MM.dd").parseDate("yyyy.MM.dd")!!
        return if (date.time > System.currentTimeMillis()) {
            false
        } else {
            true
        }
    }

    /**
     * True only when the stored flexible-update version code equals versionCode and the stored
     * shown time lies within the configured interval. With an interval of 86,400,000 ms, the same
     * code and a showing two hours ago, it returns true.
     */
    private fun hasBeenDisplayedWithinInterval(versionCode: Int): Boolean {
        val savedVersionCode = AdIdPrefs.getFlexibleUpdateVersionCode()
        val shownDate = AdIdPrefs.getFlexibleUpdateShownAt()
        val interval = System.currentTimeMillis() - shownDate
        val shownInterval = AppConfigStore2.getFlexibleInAppUpdateShownInterval()
        // abs makes a stored time in the future count as within the interval too.
        return versionCode == savedVersionCode && abs(interval) < shownInterval
    }

    /**
     * Checks the notification permission, not any package; when PermissionManager defines none it
     * returns true, so checkPopupNotice returns at once.
     */
    fun isPackageInstalled(ctx: Context) : Boolean {
        PermissionManager.notificationPermission?.let {
            return PermissionManager.isPermissionGranted(ctx, it)
        }
        return true
    }

    /**
     * Stores now plus days at the same time of day; hideForDays(7) at 10:00 sets a deadline of
     * 10:00 seven days later.
     */
    fun hideForDays(days: Int) {
        val day = Calendar.getInstance().apply {
            add(Calendar.DATE, days)
        }.timeInMillis
        AdIdPrefs.setNoticeHideUntil(day)
    }

    /**
     * appUpdateManager stays null until this runs, so onActivityResult and the update checks do
     * nothing before it. It is dropped again when the activity is destroyed, since this view model
     * outlives it; the next activity's loadData builds its own.
     */
    fun loadData(activity: Activity) {
        appUpdateManager = AppUpdateHelper(activity)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appUpdateManager = null
            }
        })

        // fetchPopupNotices runs only after checkAppVersion's completable completes; any failure
        // is only logged, and popupNotices keeps its old value.
        val observable = checkAppVersion()
            .andThen(fetchPopupNotices())
            .subscribe({
                popupNotices.value = it
            }, {
                ErrorLogger(it)
            })

        disposable.add(observable)
    }

    private fun fetchPopupNotices(): Observable<List<NoticePopup>> {
        // Fetch errors become an empty list before filtering, so a failed fetch never reaches
        // loadData's error handler; the filtered list is delayed 400 ms before it is emitted.
        return ApiRepository.fetchPopupNotices()
            .onErrorReturnItem(emptyList())
            .map(PopupNoticeFilter)
            .delay(400, TimeUnit.MILLISECONDS)
            .compose(observableIoMainThread())
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        appUpdateManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun recordMicroInteractionExposure(frameType: FrameType) {
        val microInteraction = microInteraction.value ?: return

        val date = addDaysToDate(Date(), frameType.days)

        // DO_NOT_SHOW_SEVEN_DAYS is recorded as DO_NOT_SHOWS, but the date above still uses its
        // own day count.
        val type = if (frameType == FrameType.DO_NOT_SHOW_SEVEN_DAYS) {
            FrameType.DO_NOT_SHOWS
        } else {
            frameType
        }

        val observable = microInteractionRepository.recordExposure(microInteraction.id, type, date)
            .subscribe({
                // Nothing to do on success
            }, {
                CrashReporter(it)
            })

        disposable.add(observable)
    }

    fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    /**
     * Returns the given day at 01:00:00 plus days, with milliseconds left as in date; days 7 gives
     * 01:00 seven days after the given day.
     */
    private fun addDaysToDate(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Set the time to 1AM
        calendar.set(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        // Add n days to the date
        calendar.add(Calendar.DATE, days)
        return calendar.time
    }

    private fun checkAppVersion(): Completable {
        // Current app version, used when the version check fails
        val targetVersion = "5.93.0"
        // On a failed check the hard-coded version is substituted; UpdateAvailableMapper then
        // finds no newer version, so the flexible path runs.
        return ApiRepository.checkVersion()
            .onErrorReturnItem(VersionInfo(targetVersion))
            .map(UpdateAvailableMapper)
            .concatMapCompletable { createAppCheckCompletable(it) }
    }

    private fun createAppCheckCompletable(hasUpdate: Boolean) : Completable {
        // loadData moves on only when this emitter completes, which happens on an install status
        // other than PENDING or DOWNLOADED, or after an exception. The immediate branch and a null
        // appUpdateManager do not complete it here.
        return Completable.create { emitter ->
            try {
                if (hasUpdate) {
                    appUpdateManager?.startUpdate(AppUpdateType.IMMEDIATE)
                } else {
                    appUpdateManager?.let { updater ->
                        updater.listener = object : AppUpdateHelper.StatusListener {
                            override fun onStatusChanged(status: Int) {
                                when (status) {
                                    InstallStatus.PENDING -> {
                                        setLoading(false)
                                        flexibleUpdateShown.value = true
                                    }
                                    InstallStatus.DOWNLOADED -> {
                                        flexibleUpdateShown.value = false
                                    }
                                    else -> {
                                        emitter.onComplete()
                                    }
                                }

                            }
                        }


                        // setFlexibleInAppUpdateShown stores the version code and time that
                        // hasBeenDisplayedWithinInterval reads.
                        updater.startUpdate(
                            AppUpdateType.FLEXIBLE,
                            ::hasBeenDisplayedWithinInterval,
                            ::setFlexibleInAppUpdateShown
                        )

                    }
                }
            } catch (e: Exception) {
                // A synchronous failure is logged and completes the emitter, so popup notices
                // still load.
                Logger.error(TAG, "error=%s", e.message)
                emitter.onComplete()
            }
        }

    }

    private fun setFlexibleInAppUpdateShown(version: Int) {
        AdIdPrefs.setFlexibleUpdateVersionCode(version) // Save new app version
        AdIdPrefs.setFlexibleUpdateShownAt(System.currentTimeMillis()) // Save when the update was shown
    }

    fun showMicroInteraction(context: Context) {
        val userId = AppPrefs.getUserId().orEmpty()

        // Loading stays true from subscription until success or error. On error only a
        // NetworkException goes to Crashlytics, and the notice check then runs instead.
        val observable = microInteractionRepository.fetchMicroInteractions(userId)
            .doOnSubscribe { loadingState.value = true }
            .doOnTerminate { loadingState.value = false }
            .subscribe({
                microInteraction.value = it
            }, {
                Logger.error(TAG, "error=%s", it.message)
                if (it is NetworkException) {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }

                this.retryPopupCheck(context)
            })

        disposable.add(observable)
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    fun retryPopupCheck(ctx: Context) {
        checkPopupNotice(ctx)
    }

    fun checkPopupNotice(ctx: Context) {
        // A granted or undefined notification permission ends the check with no state change.
        if (isPackageInstalled(ctx)) {
            return
        }
        // With no active snooze, a seven-day one starts and nothing is shown; while snoozed, the
        // notice shows once the deadline's day has begun.
        if (isSnoozed().not()) {
            hideForDays(7)
        } else {
            if (isSnoozeExpired()) {
                noticeVisible.value = true
            }
        }
    }
}
