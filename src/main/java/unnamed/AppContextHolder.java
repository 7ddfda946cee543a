package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Holds a context in a static field.
 */
public class AppContextHolder {
  public static Context context;

  public static void setContext(@NonNull Context context) {
    // A null context throws before the static field is overwritten, so the previous value stays.
    Objects.requireNonNull(context);
    AppContextHolder.context = context;
  }

}
