package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents the lock-screen pages open links with. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Opens the URL in whatever app shows it (a browser for web pages), as a new task. */
    public static Intent createViewIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
