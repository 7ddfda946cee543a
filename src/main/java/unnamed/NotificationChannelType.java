package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notification channels. getChannelId creates the channel on first use (API 26+) and returns its id
 * for NotificationCompat.Builder.
 */
public enum NotificationChannelType {
    /** Notices, rewards and step goals. */
    DEFAULT("moves_default", "알림", NotificationManager.IMPORTANCE_HIGH),
    /** The ongoing lock-screen / step count notification. */
    LOCK_SCREEN("moves_lock_screen", "잠금화면", NotificationManager.IMPORTANCE_MIN),
    /** The full-screen intent that brings up the lock screen. */
    LOCK_SCREEN_FULLSCREEN_INTENT("moves_lock_screen_fullscreen", "잠금화면 표시", NotificationManager.IMPORTANCE_HIGH);

    private final String id;
    private final String title;
    private final int importance;

    NotificationChannelType(String id, String title, int importance) {
        this.id = id;
        this.title = title;
        this.importance = importance;
    }

    public String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(id) == null) {
                manager.createNotificationChannel(new NotificationChannel(id, title, importance));
            }
        }
        return id;
    }

    /** Whether notifications of this channel reach the user (app notifications on, channel not blocked). */
    public boolean isEnabled(Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(getChannelId(context));
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
