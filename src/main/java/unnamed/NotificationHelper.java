/*
 * Builds and posts system notifications for a saved-cash amount, a link to open, a push message
 * and an alarm reminder. Each method fills a NotificationCompat.Builder on the default channel
 * with the same large and small icons, wraps a target Intent in a PendingIntent with request code
 * 0, and posts it through NotificationManager. The cash and link methods post only when
 * AdIdPrefs.isNotificationEnabled() is true, the push method only when title and body are
 * non-empty, and the alarm method only when its enabled argument is true. showNotification may
 * load an image on a background thread and post from there.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.quatavo.ui.main.MainActivity;
import com.braroto.quatavo.ui.PopupActivity;
import com.braroto.moves.R;

public class NotificationHelper {
  /**
   * Tag built from the class by Logger2 and passed to every log call here.
   */
  public static final String TAG = Logger2.makeTag(NotificationHelper.class);

  public static void showCashSavedNotification(Context context, int save_cash) {
    Logger2.d(TAG, "setAnotherNoti");
    // Nothing is posted when notifications are off in AdIdPrefs or the amount is 0; negative
    // amounts still post.
    if (AdIdPrefs.isNotificationEnabled() && save_cash != 0) {
      String title = String.format(context.getString(R.string.noti_cash_saved), save_cash);
      // Opens the app's own launch activity; the "noti" extra marks the launch as coming from this
      // notification.
      Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.braroto.moves");
      intent.putExtra("noti", true);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

      // The elapsed-time URI gives each intent distinct data, so Intent.filterEquals treats it as
      // new rather than matching an earlier PendingIntent with the same request code.
      intent.setData(Uri.parse("custom://" + SystemClock.elapsedRealtime()));
      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before this one is
      // created; FLAG_MUTABLE lets the intent be altered when sent.
      PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context , NotificationChannelType.DEFAULT.getChannelId(context));

      Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_l);
      builder.setLargeIcon(image);
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setContentTitle(context.getResources().getString(R.string.app_name));
      builder.setContentText(title);
      builder.setContentIntent(pIntent);
      builder.setAutoCancel(true);

      // The fixed id 300000 is shared with showBrowserNotification, so posting either one replaces
      // whichever of the two is showing.
      nm.notify(300000, builder.build());
    }
  }

  public static void showBrowserNotification(Context context, String title, String text, String uri) {
    if (AdIdPrefs.isNotificationEnabled()) {
      // The catch below discards any exception, such as from a null uri, so a failure posts
      // nothing and logs nothing.
      try {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For plain http links the intent is first aimed at the stock browser activity; if that
        // activity doesn't resolve, the component is cleared so Android picks any handler for the
        // URI. https links skip this step.
        if (uri.contains("http://")) {
          browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
          if (context.getPackageManager().resolveActivity(browserIntent, 0) == null) {
            browserIntent.setComponent(null);
          }
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context , NotificationChannelType.DEFAULT.getChannelId(context));

        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_l);
        builder.setLargeIcon(image);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);

        nm.notify(300000, builder.build());
      } catch (Exception e) {

      }
    }
  }

  public static void showNotification(final Context context, PushMessage nd) {
    try {
      final NotificationData info = nd.getNotificationData();
      final String key = nd.getKey();
      final String type = nd.getType();
      final PushMessage.PopupType cmd = nd.getCommand();
      // Calls WakeLockHelper with 1000 before anything is posted.
      if (info.isWakeup()) {
        WakeLockHelper.acquireWakeLock(context, 1000);
      }
      final int idx = info.getNotiId();
      final String title = info.getTitle();
      final String body = info.getBody();
      // A push without both a title and a body posts nothing.
      if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
        Intent intent;
        // With a URI, a tap opens it through ACTION_VIEW and the popup extras are skipped;
        // otherwise MainActivity opens with unique data, as in showCashSavedNotification, plus
        // extras for notice or app-update commands. Other command values add no extra.
        if (!TextUtils.isEmpty(info.getUri())) {
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUri()));
        } else {
          intent = new Intent(context, MainActivity.class);

          intent.setData(Uri.parse("custom://" + SystemClock.elapsedRealtime()));
          switch (cmd) {
            case POPUP_NOTICE:
              // The notice text comes from the PushMessage itself, not from its NotificationData.
              String title_ = nd.getTitle();
              String content = nd.getMessage();
              intent.putExtra("title", title_);
              intent.putExtra("message", content);
              break;
            case POPUP_APP_UPDATE:
              boolean isMust = nd.isMust();
              intent.putExtra("is_must", isMust);
              break;
          }
        }
        // Applies to both intent kinds; key, type and the command's value travel with every tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key", key);
        intent.putExtra("type", type);
        intent.putExtra("cmd", cmd.getValue());

        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and replaces its extras with these.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelType.DEFAULT.getChannelId(context));
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);

        builder.setContentTitle(title);
        builder.setContentText(body);
        if (info.isLights()) {
          builder.setLights(ContextCompat.getColor(context, R.color.yellow_2), 500, 1000);
        }

        // DEFAULT_SOUND and DEFAULT_VIBRATE are separate bits, so adding them equals OR-ing: both
        // on gives the combined mask, neither gives 0.
        int defaults = 0;
        if (info.isSound()) {
          defaults += Notification.DEFAULT_SOUND;
        }
        if (info.isVibrate()) {
          defaults += Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);

        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_l);
        builder.setLargeIcon(image);
        builder.setSmallIcon(R.drawable.ic_notification);

        // The expanded title and summary fall back to the plain title and body when the style
        // fields are empty.
        final String finalTitle = TextUtils.isEmpty(info.getStyleTitle())?title:info.getStyleTitle();
        final String finalBody = TextUtils.isEmpty(info.getStyleBody())?body:info.getStyleBody();
        if (!TextUtils.isEmpty(info.getStyleText())) {
          builder.setStyle(new NotificationCompat.BigTextStyle().bigText(info.getStyleText()).setBigContentTitle(finalTitle).setSummaryText(finalBody));
        }
        // This setDefaults replaces the mask set above, so a heads-up push with sound and vibrate
        // on ends up with vibrate only.
        if (info.isHeadup()) {
          builder.setPriority(NotificationCompat.PRIORITY_MAX);
          builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
          builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        String url = info.getStyleImage();
        // Glide's submit().get() blocks until the image loads, so the load runs on a new thread,
        // and the builder and notify call are used from that thread.
        if (!TextUtils.isEmpty(url)) {
          try {
            new Thread() {
              @Override
              public void run() {
                try {
                  Bitmap bitmap = Glide.with(context.getApplicationContext())
                          .asBitmap()
                          .load(url)
                          .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                          .get();
                  if (bitmap != null) {
                    // A loaded picture replaces any BigTextStyle set above.
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(finalTitle).setSummaryText(finalBody));
                  }
                  notificationManager.notify(idx, builder.build());
                } catch (Exception e) {
                  // If loading throws, the error is only logged and this notification is never
                  // posted.
                  Logger2.d(TAG, "error=%s", e.getMessage());
                }
              }
            }.start();
          } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
          }
        } else {
          // Without an image the notification posts at once under the push's own id, so pushes
          // with different ids stack.
          notificationManager.notify(idx, builder.build());
        }
      }
    } catch (Exception e) {
      // Any failure before posting, such as a null command reaching the switch, is logged and
      // nothing is posted.
      Logger2.d(TAG, "error=%s", e.getMessage());
    }
  }

  public static void showRenewAlarmNotification(Context context, boolean enabled) {
    String title = context.getString(R.string.renew_alarm_title);
    String message = context.getString(R.string.renew_alarm_message);
    // Fixed id for this reminder, so a repeat replaces the earlier one.
    int idx = 111111 + 173792;

    // When enabled is false nothing is posted or logged, though the strings above are still
    // loaded.
    if (enabled) {
      final String description = context.getString(R.string.renew_alarm_notify_quatavo_enable);

      Intent intent = new Intent(context, PopupActivity.class);
      // These extras go to PopupActivity when the notification is tapped.
      intent.putExtra("popup_type", 1);
      intent.putExtra("title", context.getString(R.string.app_name));
      intent.putExtra("description", description);
      // PopupActivity sets a button's action only with its text.
      intent.putExtra("ok_text", context.getString(R.string.btn_ok));
      intent.putExtra("cancel_text", context.getString(R.string.btn_cancel));

      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context , NotificationChannelType.DEFAULT.getChannelId(context));

      Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_l);
      builder.setLargeIcon(image);
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setWhen(System.currentTimeMillis());
      builder.setContentTitle(title);
      builder.setContentText(message);
      builder.setDefaults(Notification.DEFAULT_LIGHTS);
      builder.setContentIntent(pIntent);
      builder.setAutoCancel(true);

      nm.notify(idx, builder.build());
      // The analytics event is logged only after the notification is posted.
      AnalyticsHelper.logEvent("inactive_notification", "tracking");
    }
  }

  /**
   * Returns the same tag this class logs with.
   */
  public static String getTag() {
    return TAG;
  }
}
