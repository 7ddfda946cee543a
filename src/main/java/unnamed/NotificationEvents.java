/*
 * Static hooks for player notification cancel and post events. Every body is empty, so the
 * listener and the other arguments are ignored. The legacy variants take the same inputs without
 * the dismissed and ongoing flags.
 */
package unnamed;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationEvents {

  public static void notifyCancelled(
      PlayerNotificationManager.NotificationListener listener, int notificationId, boolean dismissedByUser) {
  }

  @Deprecated
  public static void notifyCancelledLegacy(
      PlayerNotificationManager.NotificationListener listener, int notificationId) {
  }

  public static void notifyPosted(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      Notification notification,
      boolean ongoing) {
  }

  @Deprecated
  public static void notifyPostedLegacy(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      Notification notification) {
  }
}
