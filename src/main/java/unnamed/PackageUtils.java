package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Installed-app queries through the package manager. */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(PackageManager packageManager, String packageName) {
        return isPackageInstalled(packageManager, packageName);
    }

    /** The app's label, or the package name when the app is not installed. */
    public static String getAppLabel(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** Whether the installed app can be opened from its launcher entry (storeUrl is not needed for that). */
    public static boolean isLaunchable(android.content.Context context, String packageName, String storeUrl) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
