/*
 * Opens a URL in the first installed browser from a shared static list of package names. If none
 * of them is installed, it either opens the store page of the first listed package or hands the
 * URL to the system's default ACTION_VIEW handler. openInBrowser checks the non-blank entries in
 * list order with PackageManager.getPackageInfo, which throws for an absent package, and launches
 * the first one that resolves. browserPackages must be filled before the call for any preference
 * to apply. The context is cast to Activity, so any other context ends in the outer catch with a
 * false result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

public class BrowserLauncher {
    /**
     * Package names in priority order, shared by every caller; entries that trim to empty are
     * skipped in the check, but index 0 is still the one offered for install.
     */
    public static ArrayList<String> browserPackages = new ArrayList<String>();

    /**
     * Returns true only from the two fallback branches; an exception caught anywhere in the method
     * gives false.
     */
    public static boolean openInBrowser(Context context, boolean installMissing, String url) {
        try {
            Activity act = (Activity) context;
            if (getBrowserCount() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                boolean fBrowserSelect = false;
                PackageManager pm = context.getPackageManager();
                for (int i = 0; i < getBrowserCount(); i++) {
                    if (!"".equals(browserPackages.get(i).trim())) {
                        final String browserInstalled = browserPackages.get(i);
                        AppLog.debug("browser install check : " + browserInstalled);
                        try {
                            // Used purely as an installed-check: a missing package makes
                            // getPackageInfo throw NameNotFoundException, which the inner catch
                            // logs before the loop moves to the next entry.
                            pm.getPackageInfo(browserInstalled, PackageManager.GET_ACTIVITIES);
                            AppLog.debug("browser select : " + browserInstalled);
                            AppLog.debug("browser select go : " + browserInstalled);
                            // Entries may carry surrounding spaces, so the name is trimmed before
                            // it targets the intent; the break right after the launch means this
                            // Intent is configured only once.
                            intent.setPackage(browserInstalled.trim());
                            intent.setData(Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            act.startActivity(intent);
                            fBrowserSelect = true;
                            break;
                        } catch (Exception ex) {
                            AppLog.error("callBrowser : " + Log.getStackTraceString(ex));
                        }
                    }
                }
                if (!fBrowserSelect) {
                    AppLog.debug("browser do not select!!! ");
                    if (installMissing) {
                        // Reached when no listed browser was launched. For example, with the list
                        // [a, b] and neither installed, the store page for a opens instead of the
                        // URL.
                        final String browserInstalled = browserPackages.get(0);
                        AppLog.debug("browser do not select!!! isBrowserInstall go : " + browserInstalled);
                        Intent localIntentFree = new Intent(Intent.ACTION_VIEW);
                        localIntentFree.setData(Uri.parse("market://details?id=" + browserInstalled));
                        localIntentFree.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        act.startActivity(localIntentFree);
                    } else {
                        AppLog.debug("browser do not select!!! base browser go");
                        // No package is set, so the system resolves which app handles the URL.
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        act.startActivity(viewIntent);
                    }
                    return true;
                }
            } else {
                // With an empty list there is no preference to apply, so the URL goes straight to
                // the default handler.
                AppLog.debug("browser do not select!!! base browser go");
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(viewIntent);
                return true;
            }

        } catch (Exception ex) {
            AppLog.error("callBrowser : " + Log.getStackTraceString(ex));
        }
        return false;
    }

    public static int getBrowserCount() {
        return browserPackages.size();
    }
}
