/*
 * Keeps the device advertising ID and its limit-ad-tracking flag in static fields seeded from
 * AdIdPrefs, refreshes them from Google Play services and asks the user for consent. initAdId may
 * first re-check the ad-id permission, then fetches the ID on a background thread; storeAdId
 * updates memory and preferences only when something changed. showAdIdPopupIfNeeded shows a dialog
 * whose buttons either re-check the permission or clear AdIdManager and close the activity.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import java.io.IOException;

import kotlin.Unit;

public class AdIdHelper {

    public static final String TAG = Logger.tagFor(AdIdHelper.class);
    /**
     * Loaded once when the class initializes; storeAdId keeps this field and the stored preference
     * in step.
     */
    public static String adId = AdIdPrefs.getStoredAdId();
    public static boolean limitAdTracking = AdIdPrefs.getStoredLimitAdTracking();

    public static NbtDialog createAdIdDialog(Activity activity) {
        Attributes attributes = Attributes.Companion.create();
        attributes.setTitleTextRes(R.string.ad_id_popup_inapp_title);
        attributes.setBodyTextRes(R.string.ad_id_popup_inapp_message);
        attributes.setPrimaryButtonTextRes(R.string.ad_id_popup_inapp_ok);
        attributes.setSecondaryButtonTextRes(R.string.ad_id_popup_inapp_cancel);
        attributes.setButtonType(DialogStyle.TWO_HIGHLIGHTED);
        NbtDialog dialog = NbtDialog.Companion.newInstance(attributes);
        // Not cancelable, so the dialog only closes through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setPositiveAction(AdIdHelper::onAdIdAllowed);
        dialog.setNegativeAction(() -> onAdIdDenied(activity));
        return dialog;
    }

    /**
     * Returns Unit to fit the dialog's action type; the permission re-check started here runs on
     * its own thread.
     */
    public static Unit onAdIdAllowed() {
        Logger.debug(TAG, "User allowed to collect ad-id");
        refreshAdId();
        AdIdPrefs.setCollectionAllowed(false);
        return null;
    }

    public static Unit onAdIdDenied(Activity activity) {
        Logger.warn(TAG, "User denied to collect ad-id");
        try {
            AdIdManager.clear();
            // Any failure while clearing or finishing is logged and swallowed, so this dialog
            // action never throws.
            activity.finish();
        } catch (Exception e) {
            Logger.debug(TAG, "error=%s", e.getMessage());
        }
        return null;
    }

    public static void checkAdIdPermission(String permission) {
        try {
            // Allowed when the ad-id permission is granted. On an exception the stored flag stays
            // unchanged.
            boolean allowed = PermissionManager.INSTANCE.isPermissionGranted(
                    AdIdManager.INSTANCE.getContext(), permission);
            AdIdPrefs.setCollectionAllowedFromRemote(allowed);
        } catch (Exception e) {
            Logger.debug(TAG, "error=%s", e.getMessage());
        }
    }

    public static void storeAdId(String id, boolean limitAdTracking) {

        // Nothing to do when both the ID and the flag match; a null stored ID never matches, so
        // the first fetch is always saved.
        if (null != adId && adId.equals(id) && AdIdHelper.limitAdTracking == limitAdTracking) {
            return;
        }

        // An empty stored ID counts as none, so only a switch between two real IDs is logged and
        // calls setCollectionAllowed(true); stored "a" and new "b" does, stored "" and new "b"
        // does not.
        if (null != adId && !adId.equals("") && !adId.equals(id)) {
            Logger.warn(TAG, "AdvertisingID is changed : (%b) %s", limitAdTracking, id);
            AdIdPrefs.setCollectionAllowed(true);
        }

        AdIdHelper.adId = id;
        AdIdHelper.limitAdTracking = limitAdTracking;

        AdIdPrefs.setStoredAdId(id);
        AdIdPrefs.setStoredLimitAdTracking(AdIdHelper.limitAdTracking);
    }

    public static void showAdIdPopupIfNeeded(Activity activity) {
        // Dialog failures are logged and reported to Crashlytics instead of reaching the caller.
        if (AdIdPrefs.isPopupRequired()) {
            try {
                NbtDialog dialog = createAdIdDialog(activity);
                dialog.showIn(activity, "ad_id_popup_inapp");
            } catch (Exception e) {
                Logger.debug(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public static void initAdId() {
        if (AdIdPrefs.isRefreshRequired()) {
            refreshAdId();
        }
        // getAdvertisingIdInfo blocks and may not run on the main thread, so the fetch gets its
        // own thread.
        new Thread(AdIdHelper::fetchAdId).start();
    }

    /** The same as refreshAdId. */
    public static void refresh() {
        refreshAdId();
    }

    public static void refreshAdId() {
        String permission = AdIdManager.getPermission();
        // A null or empty permission name skips the check, leaving the stored flag as it is.
        if (null != permission && !permission.equals("")) {
            new Thread(() -> checkAdIdPermission(permission)).start();
        }
    }

    public static void fetchAdId() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdIdManager.getContext());
            // A null info leaves the current ID untouched; each exception below is only logged.
            if (null != adInfo) {
                storeAdId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
            }
        } catch (IOException e) {
            Logger.debug(TAG, "IOException=%s", e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger.debug(TAG, "GooglePlayServicesRepairableException=%s", e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Logger.debug(TAG, "GooglePlayServicesRepairableException=%s", e.getMessage());
        } catch (Exception e) {
            Logger.debug(TAG, "error=%s", e.getMessage());
        }
    }

    public static String getAdId() {
        return adId;
    }

    public static boolean isLimitAdTracking() {
        return limitAdTracking;
    }
}
