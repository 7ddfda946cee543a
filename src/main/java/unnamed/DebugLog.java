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

  /** A message logged like logDebug's (DebounceGate hands it a caught exception's message). */
  public static void log(String message) {
    logDebug(message);
  }

  /** A debug line under the given tag, while debug logging is on. */
  public static void d(String tag, String message) {
    if (LogSettings.enabled && !TextUtils.isEmpty(message)) {
      android.util.Log.d(tag, message);
    }
  }
}
