/*
 * Tracks which reward group the user joins and sends the join request. The group id comes from two
 * stored sources: the install referrer value and an encrypted invited id in preferences. The
 * referrer value takes precedence, and clearSession empties both. participateGroup posts the
 * encrypted group and user ids and shows a spinner until the server answers. On a successful join
 * with a non-empty body, it refreshes the account and then clears both sources. One shared
 * instance is obtained through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupJoinService {
    public static String TAG;
    public static GroupJoinService instance;

    static {
        GroupJoinService.instance = null;
        TAG = Logger2.getTag(GroupJoinService.class);
    }

    /**
     * Refuses a second construction once instance is set, so other code should go through
     * getInstance.
     */
    public GroupJoinService() {
        if (GroupJoinService.instance == null) {
            return;
        }
        throw new IllegalStateException("is a SingleTon Class.");
    }

    /**
     * Creates the instance lazily on the first call; there is no locking around the null check.
     */
    public static GroupJoinService getInstance() {
        if (GroupJoinService.instance == null) {
            GroupJoinService.instance = new GroupJoinService();
        }
        return GroupJoinService.instance;
    }

    public void clearSession() {
        // Writes the empty and null values that the lookups below treat as having no group.
        InstallReferrerManager.INSTANCE.setRewardGroupId("");
        AppPrefs.setInvitedGroupId(null);
    }

    // Prefers the referrer group id; falls back to the second field of the decrypted invited group value.
    public int getParticipatingGroupId() {
        try {
            final String rewardGroupId = InstallReferrerManager.INSTANCE.getRewardGroupId();
            // -1 is the no-group result for both sources and for any failure.
            int referrerGroupId;
            if (TextUtils.isEmpty(rewardGroupId)) {
                referrerGroupId = -1;
            }
            else {
                referrerGroupId = Integer.parseInt(rewardGroupId);
            }
            final String invitedGroupId = AppPrefs.getInvitedGroupId();
            int groupId = -1;
            if (invitedGroupId != null) {
                // The stored value is decrypted and split on commas, and field 1 holds the id: a
                // decrypted "x,42" gives 42, while a value without a comma throws into the catch
                // below.
                groupId = Integer.parseInt(CryptoUtils.decryptAesCbc(invitedGroupId).split(",")[1]);
            }
            // The referrer id wins when both exist: referrer "7" with invited 42 returns 7; when
            // both are -1, execution falls through to the final return.
            if (referrerGroupId != -1 || groupId != -1) {
                if (referrerGroupId != -1) {
                    groupId = referrerGroupId;
                }
                return groupId;
            }
        }
        catch (Exception ex) {
            // Any parse or decrypt failure is logged, reported to Crashlytics and turned into -1.
            Logger2.error(GroupJoinService.TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return -1;
    }

    /**
     * A selected group gives GROUP (1); no selection but a positive group count gives
     * DISABLE_GROUP (2); otherwise NONE (0). A null saveInfo is not handled.
     */
    public int getGroupStatus(final SaveInfo saveInfo) {
        if (saveInfo.getSelectedRewardGroup() != null) {
            return GroupStatus.GROUP.key;
        }
        if (saveInfo.getSelectedRewardGroup() == null && saveInfo.getRewardGroupCount() > 0) {
            return GroupStatus.DISABLE_GROUP.key;
        }
        return GroupStatus.NONE.key;
    }

    public boolean isParticipatingGroup() {
        try {
            final String rewardGroupId = InstallReferrerManager.INSTANCE.getRewardGroupId();
            int referrerGroupId;
            if (TextUtils.isEmpty(rewardGroupId)) {
                referrerGroupId = -1;
            }
            else {
                referrerGroupId = Integer.parseInt(rewardGroupId);
            }
            final String invitedGroupId = AppPrefs.getInvitedGroupId();
            // The invited value is only checked for presence, not decrypted, so it counts even
            // when getParticipatingGroupId cannot parse it; a non-numeric referrer id throws and
            // yields false.
            return referrerGroupId != -1 || invitedGroupId != null;
        }
        catch (Exception ex) {
            Logger2.error(GroupJoinService.TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            return false;
        }
    }

    public void participateGroup(final Activity activity, final int rewardGroupId, final GroupJoinService.GroupJoinCallback groupJoinCallback) {
        try {
            Logger2.info(GroupJoinService.TAG, String.format("Call Participate Group : %s", rewardGroupId));
            final HashMap<String, Object> params = new HashMap<String, Object>();
            // Both the group id and the user id are encrypted before being placed in the request
            // map.
            params.put("reward_group_id_key", CryptoUtils.encryptTimestamped(String.valueOf(rewardGroupId)));
            params.put("nickname_key", CryptoUtils.encryptTimestamped(AppPrefs.getUserId()));
            // The spinner is shown before the request, and each callback hides it first.
            ApiEndpoint.showSpinner(activity);
            ApiEndpoint.POST_PARTICIPATE_REWARD_GROUP.requestString(activity, params, new ApiEndpoint.Callback2<String>() {
                @Override
                public void onError(final ApiEndpoint apiEndpoint, final VolleyError volleyError) {
                    ApiEndpoint.hideSpinner();
                    // The toast text includes the transport error message; onFail is called only
                    // on this transport-error path.
                    ToastUtils.showToast(activity, String.format("\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.[%s]", volleyError.getMessage()));
                    groupJoinCallback.onFail();
                }
                
                @Override
                public void onSuccess(final ApiEndpoint apiEndpoint, final String response) {
                    try {
                        ApiEndpoint.hideSpinner();
                        final JSONObject responseJson = new JSONObject(response);
                        final JSONObject options = responseJson.getJSONObject("options");
                        // Checks for a 2xx status by integer division: 201/100 is 2 and passes,
                        // while 404/100 is 4 and fails; a missing status_code also counts as
                        // failure.
                        if (!options.has("status_code") || options.getInt("status_code") / 100 != 2) {
                            final JSONArray errors = responseJson.getJSONArray("errors");
                            if (errors.length() > 0) {
                                final JSONObject error = errors.getJSONObject(0);
                                // Only the first error entry is looked at, and its message is
                                // shown only if the entry has a code field.
                                if (error.has("code")) {
                                    error.getInt("code");
                                    ToastUtils.showToast(activity, error.getString("message"));
                                }
                            }
                        }
                        else if (responseJson.getJSONArray("body").length() > 0) {
                            // Only a successful status with a non-empty body triggers the account
                            // refresh, after which both stored group ids are cleared.
                            AccountRefresher.from(activity).refreshAccount(true, () -> this.refreshGroupState());
                        }
                        // Reached after both branches, so onSuccess fires even when the server
                        // reported an error status; callers must inspect the response themselves.
                        groupJoinCallback.onSuccess(response);
                    }
                    catch (Exception ex) {
                        // A malformed response produces a toast and a log entry, then calls
                        // onFail.
                        ToastUtils.showToastRes(activity, R.string.err_data_processing);
                        Logger2.error(TAG, "Exception =%s", ex.getMessage());
                        groupJoinCallback.onFail();
                    }
                }

                private void refreshGroupState() {
                    GroupJoinService.this.clearSession();
                }
            });
        }
        catch (Exception ex) {
            // Failures while building or sending the request are logged and reported, and the
            // callback is not invoked.
            Logger2.error(GroupJoinService.TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public enum GroupStatus
    {
        NONE(0),
        GROUP(1),
        DISABLE_GROUP(2);
        
        /**
         * The numeric value that getGroupStatus returns.
         */
        public int key;
        
        private GroupStatus(final int key) {
            this.key = key;
        }
    }

    public interface GroupJoinCallback
    {
        void onFail();
        
        /**
         * Receives the raw response string, unparsed.
         */
        void onSuccess(final String response);
    }
}
