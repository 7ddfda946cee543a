/*
 * Checks three signs of a rooted device: su files at known paths, a build tagged test-keys, and
 * launchable packages from a configured list. isDeviceRooted combines them and stops at the first
 * that holds. Each finder logs any exception and returns what it found up to that point.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RootDetector {
	/**
	 * The class name comes from the stack trace of a Throwable created during class
	 * initialization.
	 */
	public static final String TAG = Logger2.tagForClassName(new Throwable().getStackTrace()[0].getClassName());

	/**
	 * Returns the tags only when they contain test-keys, otherwise an empty string, which
	 * isTestKeysBuild treats as false.
	 */
	public static String getBuildTags() {
		String tags = Build.TAGS;
		if (tags != null && tags.contains("test-keys")) {
			return tags;
		}
		return "";
	}

	public static String[] findRootManagementApps(Context context) {
		List<String> managementPackageInstalled = new ArrayList<>();
        try {
            for (String pkg : AppConfigStore2.getRestrictedInstallPackages()) {
                // A package counts only if it has a launch intent.
                if (context.getPackageManager().getLaunchIntentForPackage(pkg) != null) {
                    managementPackageInstalled.add(pkg);
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
		return managementPackageInstalled.toArray(new String[0]);
	}

	public static String[] findSuBinaries() {
		List<String> suFilePaths = new ArrayList<>();
        try {
            String[] paths = new String[] {
                    "/system/app/Superuser.apk",
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su",
                    "/data/data/com.noshufou.android.su"
            };
            for (String s : paths) {
                File f = new File(s);
                if (f.exists()) {
                    suFilePaths.add(s);
                }
            }

        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }

		return suFilePaths.toArray(new String[0]);
	}

	public static boolean isTestKeysBuild() {
		return !TextUtils.isEmpty(getBuildTags());
	}

	public static boolean hasRootManagementApps(Context context) {
		return findRootManagementApps(context).length > 0;
	}

	public static boolean hasSuBinaries() {
		return findSuBinaries().length > 0;
	}

	public static boolean isDeviceRooted(Context context) {
		// The su file check runs first, and the package manager is queried only if both other
		// checks are false.
		return hasSuBinaries()
				|| isTestKeysBuild()
				|| hasRootManagementApps(context);
	}
}
