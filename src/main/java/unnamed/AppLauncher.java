package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/** Opens another installed app: with the given action inside that app, or from its launcher entry. */
public final class AppLauncher {
    public static final String TAG = Logger2.makeTag(AppLauncher.class);

    private AppLauncher() {
    }

    /** False when the app cannot be opened (not installed, no matching screen). */
    public static boolean launch(Context context, String packageName, String action) {
        try {
            Intent intent;
            if (!TextUtils.isEmpty(action)) {
                intent = new Intent(action).setPackage(packageName);
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            return false;
        }
    }
}
