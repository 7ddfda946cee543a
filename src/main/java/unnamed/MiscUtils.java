/*
 * Static helpers: formatting a millisecond duration as minutes:seconds, switching a view's system
 * UI flags by SDK level, and turning value/max into a percentage clamped to 0–100.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class MiscUtils {

  /**
   * Minutes are total minutes and never wrap into hours: 125000 gives "02:05", and 3725000 gives
   * "62:05".
   */
  public static String formatTime(long time) {
    StringBuilder builder = new StringBuilder();
    // Because 3600000 is a multiple of 60000, modMinutes always equals time % 60000.
    final long modHours = time % 3600000L;
    final long modMinutes = modHours % 60000L;
    final long leftMinutes  = time / 60000L;

    final long leftSeconds  = modMinutes / 1000L;
    // Zero and negative values both take the else branch and print "00".
    if (leftMinutes >= 10) {
      builder.append(leftMinutes);
    } else if (leftMinutes > 0) {
      builder.append(0);
      builder.append(leftMinutes);
    } else {
      builder.append(0);
      builder.append(0);
    }
    builder.append(":");
    if (leftSeconds >= 10) {
      builder.append(leftSeconds);
    } else if (leftSeconds > 0) {
      builder.append(0);
      builder.append(leftSeconds);
    } else {
      builder.append(0);
      builder.append(0);
    }

    return builder.toString();
  }

  /**
   * Toggles immersive mode on the given view
   *
   * @param view View object for which the behaviour needs to be set
   * @param show Pass true to restore the default system UI visibility. Pass false to hide the system bars
   */
  public static void setImmersive(View view, boolean show) {
    if (view == null) return;
    if (show) view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    else if (sdkInt >= Build.VERSION_CODES.KITKAT)
      view.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE);
    else if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN)
      view.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LOW_PROFILE
              | View.SYSTEM_UI_FLAG_FULLSCREEN);
    else
      view.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LOW_PROFILE);
  }

  public static final int sdkInt = Build.VERSION.SDK_INT;

  /**
   * Truncates toward zero: value 1, max 3 gives 33. A max of zero or less gives 0, and a value
   * above max is capped at 100.
   */
  public static int percentage(long value, long max) {
    int percentage = 0;
    if (max > 0) {
      percentage = (int) ((value * 1.0 / max) * 100.0);
    }

    int progress = Math.max(0,percentage);
    return Math.min(progress, 100);
  }

}
