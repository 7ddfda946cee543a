/*
 * Builds and posts a step-count notification: reportDaily compares today's steps with the goal
 * from StepTracker, and reportWeekly sums the steps from the start of the day six days back until
 * now. Both pass a title, a text and a tracking name to post, which shows them under one fixed
 * notification ID with a tap intent that opens MovesActivity. A single lazily created instance
 * holds the application context.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.braroto.moves.R;
import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.ui.statistics.MovesActivity;

import java.util.Date;

/**
 * Posts the step report that StepTracker schedules for 18:00 (StatisticsReportReceiver): today's
 * steps against the mate's goal, or on Sundays the last seven days. Tapping it opens MovesActivity.
 */
public class StatisticsReporter {
    public static final String TAG = Logger2.makeTag(StatisticsReporter.class);
    /**
     * Used as both the notification ID and the PendingIntent request code, so each report replaces
     * the previous one and updates its tap intent.
     */
    public static final int NOTIFICATION_ID = 7001;

    private static StatisticsReporter instance;
    private final Context context;

    private StatisticsReporter(Context context) {
        // Keeps the application context, so the singleton never holds an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsReporter(context);
        }
        return instance;
    }

    public void reportDaily() {
        int steps = WalkActivityManager.getInstance(context).getTodaySteps();
        int goal = StepTracker.getInstance(context).getGoalSteps();
        // %,d groups digits by the default locale, for example 12345 steps shown as 12,345.
        String title = String.format("오늘 %,d 걸음 걸었어요", steps);
        // The remaining count is shown only while a positive goal is unmet; for goal 6000 and 4321
        // steps it shows 1,679. A goal of 0, or steps at or above the goal, gives the fixed text
        // instead.
        String text = goal > 0 && steps < goal
                ? String.format("목표까지 %,d 걸음 남았어요", goal - steps)
                : "오늘의 걸음 기록을 확인하세요";
        post(title, text, "notification_today_report");
    }

    public void reportWeekly() {
        Date now = new Date();
        // Six days back plus today make a seven-day window, which is why the average below divides
        // by 7.
        Date start = DateFormatter.startOfDay(DateFormatter.add(now, java.util.Calendar.DATE, -6));
        long steps = WalkActivityManager.getInstance(context).getStepsBetween(start, now);
        String title = String.format("이번 주 %,d 걸음 걸었어요", steps);
        // Integer division, so 10000 steps average 1,428 a day; a partly recorded week still
        // divides by 7.
        String text = String.format("하루 평균 %,d 걸음, 주간 리포트를 확인하세요", steps / 7);
        post(title, text, "notification_weekly_report");
    }

    private void post(String title, String text, String trackingName) {
        Logger2.debug(TAG, "%s / %s", title, text);
        Intent intent = new Intent(context, MovesActivity.class);
        intent.putExtra("tracking_name", trackingName);
        // NEW_TASK is needed because the intent is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras of a PendingIntent already held under this
        // request code, so the tap carries the latest tracking name; FLAG_IMMUTABLE keeps other
        // apps from changing the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelType.DEFAULT.getChannelId(context))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
