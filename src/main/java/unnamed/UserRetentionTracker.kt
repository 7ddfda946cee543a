/*
 * Schedules delayed WorkManager jobs that fire day-3 and day-7 retention events after
 * registration. It also sends login, sign-up and lock screen events to analytics, AppsFlyer and
 * the Kakao ad tracker. Each job carries the shared retention tag plus its event name. One event's
 * job can be replaced alone, or all can be cancelled together.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.common.json.Event
import com.braroto.auth.util.UserRetentionLogWorker
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object UserRetentionTracker {
    /**
     * Shared by every reminder job, so cancelRetentionReminders removes both the day-3 and day-7
     * jobs at once.
     */
    private const val TAG_USER_RETENTION_LOG = "user_retention_log"

    private const val EVENT_USER_DAY3_REMAIN = "user_3day_remain"
    private const val EVENT_USER_DAY7_REMAIN = "user_7day_remain"

    fun cancelRemindersByTag(
        context: Context,
        tag: String,
    ) {
        // Any exception from WorkManager is caught here, so cancelling never throws to the caller.
        try {
            WorkManager.getInstance(context).cancelAllWorkByTag(tag)
        } catch (e: Exception) {
            StringBuilder()
                .append("error=")
                .append(e.message)
        }
    }

    fun cancelRetentionReminders(context: Context) {
        try {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG_USER_RETENTION_LOG)
        } catch (e: Exception) {
            StringBuilder()
                .append("error=")
                .append(e.message)
        }
    }

    fun enqueueReminder(
        context: Context,
        delayMs: Long,
        eventName: String,
    ) {
        // Cancelling by the event's own tag first means a repeat call replaces that event's job
        // rather than adding a second. Jobs for other events stay queued.
        cancelRemindersByTag(
            context = context,
            tag = eventName,
        )

        val work =
            OneTimeWorkRequestBuilder<UserRetentionLogWorker>()
                .setInitialDelay(
                    delayMs,
                    TimeUnit.MILLISECONDS,
                ).addTag(TAG_USER_RETENTION_LOG)
                .addTag(eventName)
                .setInputData(
                    workDataOf(
                        "event" to eventName,
                    ),
                ).build()

        WorkManager.getInstance(context).enqueue(work)
    }

    /**
     * A register time of 0 or less counts as missing.
     */
    fun hasRegisterDate(registerDateInMillis: Long): Boolean = registerDateInMillis > 0L

    fun logLockscreenClick(params: Map<String, Any?>) {
        // AppsFlyer takes no null values: entries without a value are left out.
        @Suppress("UNCHECKED_CAST")
        AppsFlyerManager.logEvent("lockscreen_click_event", params.filterValues { it != null } as Map<String, Any>)
    }

    fun logLockscreenPage() {
        AppsFlyerManager.logEvent("lockscreen_page_event")
    }

    fun logLoginSuccess() {
        AnalyticsTracker.logEvent("login_success_event", Bundle())

        AppsFlyerManager.logEvent("login_success_event")
    }

    fun logSignUpLoginSuccess() {
        AnalyticsTracker.logEvent("sign_up_login_success_event", Bundle())
        // Besides analytics and AppsFlyer, a Kakao CompleteRegistration event is reported under
        // the same name.
        val event: Event = CompleteRegistration()
        event.tag = "sign_up_login_success_event"
        KakaoEventTracker.track(event)
        AppsFlyerManager.logEvent("sign_up_login_success_event")
    }

    fun logSignUpSuccess() {
        AnalyticsTracker.logEvent("sign_up_success_event", Bundle())
        AppsFlyerManager.logEvent("sign_up_success_event")
    }

    /**
     * Sets the clock to 01:00:00 on the base day, then adds calendar days, rolling over months.
     * Milliseconds are kept. A 22:30 registration with days 3 lands only 50.5 hours later.
     */
    private fun plusDaysAtOneAm(baseDate: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = baseDate
        calendar.set(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, days)

        return calendar.time
    }

    /**
     * Enqueues only reminders whose target is still ahead, each delayed by the remaining
     * milliseconds. On day 5, only the day-7 job is queued. Calling again recomputes delays and
     * replaces pending jobs.
     */
    fun scheduleRetentionReminders(context: Context) {
        val registerDate = UserStore.createdAt

        // Without a register date nothing is scheduled, and existing jobs are left as they are.
        if (!hasRegisterDate(registerDate)) {
            return
        }

        val now = Date()

        val baseDate = Date(registerDate)

        val day3Date = plusDaysAtOneAm(baseDate = baseDate, days = 3)

        val day7Date = plusDaysAtOneAm(baseDate = baseDate, days = 7)

        if (now.before(day3Date)) {
            enqueueReminder(
                context = context,
                delayMs = day3Date.time - now.time,
                eventName = EVENT_USER_DAY3_REMAIN,
            )
        }

        if (now.before(day7Date)) {
            enqueueReminder(
                context = context,
                delayMs = day7Date.time - now.time,
                eventName = EVENT_USER_DAY7_REMAIN,
            )
        }
    }
}
