/*
 * Screen-geometry helpers: the screen's width-to-height ratio and a best-effort check for an
 * on-screen navigation bar.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class NavigationBarUtils {

    /**
     * Width and height are divided in float. For example, 1080 by 2340 gives about 0.46, and a
     * zero height gives Infinity or NaN instead of throwing.
     */
    public static float getScreenAspectRatio(Context context) {
        return (float) WindowUtilsKt.getScreenWidth(context)
                / WindowUtilsKt.getScreenHeight(context);
    }

    public static boolean hasNavigationBar(Context context) {
        // Despite their names, hasKey is true unless both back and home are hardware keys, and
        // hasPermanentMenuKey is true when there is no permanent menu key.
        boolean hasKey = !(KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME));
        boolean hasPermanentMenuKey = !ViewConfiguration.get(context).hasPermanentMenuKey();

        boolean hasNavBar = false;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform resource does not exist, and in that case this
        // signal stays false.
        if (resourceId > 0) {
            hasNavBar = res.getBoolean(resourceId);
        }

        Logger2.debug("UiUtils", "hasNavigationBar : %b/%b/%b", hasKey, hasPermanentMenuKey, hasNavBar);
        // The result is true if any one of the three signals is true.
        return hasKey | hasPermanentMenuKey | hasNavBar;
    }
}
