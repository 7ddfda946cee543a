/*
 * Creates ad sessions through a static factory and declares what a session does: register or
 * remove ad views, start, record obstructions, and finish.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class AdSession {

  public static AdSession createSession(AdSessionConfiguration configuration,
                                        AdSessionContext context) {
    // The active check runs before the null checks, so it comes first even when both arguments are
    // null.
    Preconditions2.checkActive();
    Preconditions2.checkNotNull(configuration, "AdSessionConfiguration is null");
    Preconditions2.checkNotNull(context, "AdSessionContext is null");
    return new AdSessionImpl(configuration, context);
  }

  public abstract void registerAdView(View view, AdViewRole adEvents, @Nullable String jti);

  public abstract void removeAdView(View view);

  public abstract void start();

  public abstract void addObstruction(ObstructionType w, String reason);

  public abstract void finish();
}
