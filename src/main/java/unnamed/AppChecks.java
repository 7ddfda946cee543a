/*
 * Asks the PackageManager whether a package is installed and enabled; a null argument or any
 * lookup failure, such as a package that is not installed, gives false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Checks on installed packages. */
public final class AppChecks {
    private AppChecks() {
    }

    /** The package is installed and enabled. */
    public static boolean isAllowed(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (Exception e) {
            return false;
        }
    }
}
