/*
 * Builds and posts the step notification using a custom RemoteViews layout: either a normal view
 * showing steps against the goal, or a warning view with red text. showNotification rebuilds and
 * posts only when the requested type differs from the last one posted, which is tracked in
 * currentNotiType. Both views route taps to activities through PendingIntents from
 * createPendingIntent. Errors are logged and sent to Crashlytics rather than thrown.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quatavo.ui.main.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.R
import com.braroto.moves.ui.statistics.MovesActivity

object StepNotificationHelper {

    private val TAG = Logger3.makeTag(StepNotificationHelper::class.java)
    /**
     * Type of the last posted notification; it starts as NOMARL, so a first showNotification with
     * NOMARL returns without posting.
     */
    private var currentNotiType = NotificationType.NOMARL

    fun buildNormalView(context: Context): RemoteViews {
        var remoteViews: RemoteViews? = null
        remoteViews = RemoteViews(context.packageName, R.layout.notification_service)
        // The warning view shares this layout and hides offerwall and divider, so here they are
        // made visible explicitly.
        remoteViews.setViewVisibility(R.id.btn_menu, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.btn_offerwall, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.btn_divider, View.VISIBLE)

        val tracker = StepTracker.getInstance(context)
        val state = tracker.state
        val steps = tracker.goalSteps

        // "%,d" adds grouping separators for the default locale: 12345 steps and goal 10000 give
        // "12,345/10,000" in an English locale.
        val step = String.format("%,d", state.steps)
        val goal = String.format("%,d", steps)
        val content = "$step/$goal"

        val spannable = SpannableString(content)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, 0)

        remoteViews.setTextViewText(R.id.lbl_steps_value, spannable);
        // Sized in dip here, unlike the warning view's sp, so this text ignores the user's font
        // scale.
        remoteViews.setTextViewTextSize(R.id.lbl_steps_value, TypedValue.COMPLEX_UNIT_DIP, 22f);
        remoteViews.setTextColor(R.id.lbl_steps_value, ContextCompat.getColor(context, R.color.black100))

        // Icon and steps area open MovesActivity; the menu button opens MainActivity.
        remoteViews.setOnClickPendingIntent(R.id.img_icon, createPendingIntent(context, MovesActivity::class.java))
        remoteViews.setOnClickPendingIntent(R.id.layout_steps, createPendingIntent(context, MovesActivity::class.java))
        remoteViews.setOnClickPendingIntent(R.id.layout_steps, createPendingIntent(context, MovesActivity::class.java))
        remoteViews.setOnClickPendingIntent(R.id.btn_menu, createPendingIntent(context, MainActivity::class.java))
        return remoteViews
    }

    fun buildWarnView(context: Context): RemoteViews {
        var remoteViews: RemoteViews? = null
        remoteViews = RemoteViews(context.packageName, R.layout.notification_service)

        // Warning text comes from a string resource and is shown red at 14sp.
        val content = context.getString(R.string.warn_add_usim)
        remoteViews.setTextViewText(R.id.lbl_steps_value, content)
        remoteViews.setTextViewTextSize(R.id.lbl_steps_value, TypedValue.COMPLEX_UNIT_SP, 14f)
        remoteViews.setTextColor(R.id.lbl_steps_value, Color.RED)

        remoteViews.setViewVisibility(R.id.btn_offerwall, View.GONE)
        remoteViews.setViewVisibility(R.id.btn_divider, View.GONE)

        remoteViews.setOnClickPendingIntent(R.id.img_icon, createPendingIntent(context, MovesActivity::class.java))
        remoteViews.setOnClickPendingIntent(R.id.layout_steps, createPendingIntent(context, MovesActivity::class.java))

        remoteViews.setOnClickPendingIntent(R.id.btn_menu, createPendingIntent(context, MainActivity::class.java))
        return remoteViews
    }

    /**
     * Every target uses request code 0, but the intents differ in component, so MovesActivity and
     * MainActivity get separate PendingIntents; FLAG_UPDATE_CURRENT refreshes extras on reuse. The
     * flags clear the existing task and start the target as a new task root with the extra
     * from=notification. Returns null if creation throws.
     */
    fun createPendingIntent(context: Context?, classType: Class<*>): PendingIntent? {
        var intent: PendingIntent? = null
        try {
            val mainIntent = Intent(context, classType)
            mainIntent.putExtra("from", "notification")
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } catch (e: Exception) {
            Logger3.d(TAG, "error=%s", e.message)
        }
        return intent
    }

    fun setCurrentNotiType(value: NotificationType) {
        if (currentNotiType != value) {
            currentNotiType = value
        }
    }

    fun showNotification(context: Context, notiType: NotificationType) {
        try {
            // A repeat of the same type returns early, so repeated calls do not refresh the step
            // count.
            if (currentNotiType == notiType) return

            val remoteViews =  when (notiType) {
                NotificationType.NOMARL -> buildNormalView(context)
                else -> buildWarnView(context)
            }

            // Channel id comes from the LOCK_SCREEN channel type; the notification uses minimum
            // priority, when 0 and auto-cancel.
            val builder = NotificationCompat.Builder(context, NotificationChannelType.LOCK_SCREEN.getChannelId(context))
                .setSmallIcon(R.drawable.ic_notification_empty)
                .setContent(remoteViews)
                .setAutoCancel(true)
                .setWhen(0)
                .setPriority(Notification.PRIORITY_MIN)

            val notification = builder.build()
            // A fixed id from ScreenTimingConfig means each post replaces the previous
            // notification.
            NotificationManagerCompat.from(context).notify(ScreenTimingConfig.getInstance(context).getNotificationId(), notification);

            // The type is recorded only after notify succeeds, so if building or posting throws,
            // the next call tries again.
            setCurrentNotiType(notiType)


        } catch (e: Exception) {
            Logger3.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
