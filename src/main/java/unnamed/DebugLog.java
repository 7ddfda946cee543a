package unnamed;

import android.text.TextUtils;

public final class DebugLog {

  /**
   * Empty or null messages return early only while logging is enabled.
   */
  public static void logDebug(String message) {
    if (LogSettings.enabled) {
      if (TextUtils.isEmpty(message)) {
        return;
      }
    }
  }

  public static void logDebugError(String message, Exception e) {
    if (LogSettings.enabled) {
      if (TextUtils.isEmpty(message)) {
        return;
      }
    }
  }
}
