/*
 * getContentText ignores both the adapter and the player and always returns null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerNotifications {
  public static @Nullable String getContentText(
      PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
    return null;
  }
}
