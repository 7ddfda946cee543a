/*
 * Runs one-time migrations when the stored app version is older than this build's version string,
 * "15.93.0". checkVersion compares the two, in the main process only. On Upgrade, upgrade migrates
 * preferences, loads config and starts a background thread for runUpgradeTasks, which stores the
 * new version at the end so the next check reports UpToDate.
 */
package unnamed;

import android.content.Context;

import com.braroto.quatavo.network.NetworkUsageReceiver;

public abstract class VersionUpgrader {
    public static final String TAG = Logger2.tag(VersionUpgrader.class);

    public enum VersionStatus {
        UpToDate,
        Downgrade,
        Upgrade
    }

    /**
     * Reports the first argument relative to the second: 15.93.0 against a stored 15.92.0 gives
     * Upgrade, and the reverse gives Downgrade. A parse failure also gives Upgrade, so an
     * unreadable stored version triggers the upgrade.
     */
    public static VersionStatus compareVersions(String currentVersion, String targetVersion) {
        VersionStatus versionStatus = VersionStatus.Upgrade;
        try {
            long current = VersionCode.parse(currentVersion);
            long target = VersionCode.parse(targetVersion);
            if (current < target) {
                return VersionStatus.Downgrade;
            }
            return current > target ? VersionStatus.Upgrade : VersionStatus.UpToDate;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            return versionStatus;
        }
    }

    public static void enableLoggedInFeatures(Context context) {
        try {
            if (AppPrefs.getUserId() == null) {
                return;
            }
            AdManager.getInstance().syncParticipated(true);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public static void runUpgradeTasks(long previousVersion, Context context) {
        try {
            // Only previous versions above zero and below 9.12.0 refresh ads and send the
            // predownload event.
            if (previousVersion > 0 && previousVersion < VersionCode.parse("9.12.0")) {
                AdManager.getInstance().refreshAdsIfNeeded(context, true);
                NetworkUsageReceiver.sendPredownloadEvent("VMH:doUpgrade");
            }
            AppSync.getInstance().start(context, null);
            // Stored only after AppSync has started; if anything before this throws, the version
            // is not saved and the next launch runs the upgrade again.
            AppPrefs.setAppVersion("15.93.0");
            enableLoggedInFeatures(context);
            CleanMovesAppDBWorker2.INSTANCE.enqueue(context);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public static void upgrade(Context context) {
        try {
            String appVersion = AppPrefs.getAppVersion();
            VersionCode.parse("15.93.0");
            long previousVersion = VersionCode.parse(appVersion);
            // Credentials are migrated for any version below 9.7.4, including values of zero or
            // less, which the later checks skip.
            if (previousVersion < VersionCode.parse("9.7.4")) {
                AppPrefs.migrateLegacyCredentials();
            }
            if (previousVersion > 0 && previousVersion < VersionCode.parse("13.6.0")) {
                PreferenceStore prefs = AppPrefs.getPrefs();
                // The step-up notification default is written only when the key is absent, so an
                // existing value is kept.
                if (!(prefs == null || prefs.contains("csld_use_step_up_notification"))) {
                    prefs.putBoolean("csld_use_step_up_notification", true);
                }
            }
            AppConfigStore2.loadFromFile();
            PermissionManager.INSTANCE.onPermissionsHandled(context);
            // The remaining upgrade work runs off the calling thread.
            new Thread(() -> runUpgradeTasks(previousVersion, context)).start();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public static void checkVersion(Context context) {
        try {
            if (ProcessChecker.isMainProcess(context)) {
                String appVersion = AppPrefs.getAppVersion();
                switch (compareVersions("15.93.0", appVersion)) {
                    case Upgrade:
                        Logger2.info(TAG, "Upgrading version : %s -> %s", appVersion, "15.93.0");
                        upgrade(context);
                        break;
                    case Downgrade:
                        Logger2.warn(TAG, "warnning version Downgrade : %s -> %s", appVersion, "15.93.0");
                        break;
                    case UpToDate:
                        Logger2.info(TAG, "Version up to date : %s", "15.93.0");
                        break;
                }
                // A second check against the service version: when "5.93.0" is newer than the
                // stored service version, the app version is written as "15.93.0".
                switch (compareVersions("5.93.0", AppPrefs.getServiceVersion())) {
                    case Upgrade:
                        AppPrefs.setAppVersion("15.93.0");
                        return;
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }
}
