/*
 * Keeps one shared, cached account record (SaveInfo) and refreshes it from the GET_ACCOUNT
 * endpoint. The record is first restored from the JSON kept in AppPrefs when the single instance
 * is built. Every successful response goes through saveAccount, which stores the raw JSON,
 * referral code, user info, point and expiry values before replacing the cached record.
 * Fire-and-forget refreshes report through the shared callback and the static listener set. The
 * Observable methods run their own request per subscription and notify the same listeners before
 * emitting. Getters that read the record throw until one has been loaded.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.cashstagram.network.NetworkException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRefresher {
    public static interface AccountChangeListener { public abstract void onUpdate(); }
    public static String logTag = Logger2.tagOf(AccountRefresher.class);

    /**
     * Set only by getInstance; the constructor throws once this is non-null, so any later direct
     * construction fails.
     */
    public static AccountRefresher instance = null;

    /**
     * Static, so registrations outlive any one instance; add, remove and notify all lock on this
     * set.
     */
    public static Set<AccountChangeListener> listeners = new HashSet<>();
    /**
     * Listeners registered through refreshAccount; each is dropped from both sets after the first
     * notification it handles without throwing.
     */
    public static Set<AccountChangeListener> pendingListeners = new HashSet<>();

    public SaveInfo userAccount;
    public Context context=null;

    /** Set when the cached record is known to be stale: the next point/account read fetches it. */
    public volatile boolean needsUpdate;

    /**
     * Used by refreshAccount requests: only a non-null GET_ACCOUNT response is saved and
     * announced. A parse failure is logged and no listener is called, and a network error is only
     * logged.
     */
    public ApiEndpoint.Callback2<String> callback = new ApiEndpoint.Callback2<String>() {
        @Override
        public void onSuccess(ApiEndpoint api, String response) {
            Logger2.info(logTag,"api=%s, response=%s", api, response);
            switch (api) {
                case GET_ACCOUNT: {
                    try {
                        if (response != null) {
                            saveAccount(response);
                            notifyListeners();
                        }
                    } catch (Exception e) {
                        Logger2.error(logTag, "error=%s", e.getMessage());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onError(ApiEndpoint api, VolleyError error) {
            Logger2.error(logTag,"%s=%s",api,error);
        }
    };

    public void addListener(AccountChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Reads the cached record, which exists only after stored JSON was parsed at construction or a
     * fetch succeeded.
     */
    public int getBalance() {
        if (userAccount == null)
            throw new IllegalStateException("mUserAccount is null.Need call update().");
        return userAccount.getCurrentSave();
    }

    public SaveInfo.RewardGroup getSelectedRewardGroup() {
        if (userAccount == null)
            throw new IllegalStateException("mUserAccount is null.Need call update().");
        return userAccount.getSelectedRewardGroup();
    }

    public io.reactivex.Observable<SaveInfo> getAccountObservable() {
        return fetchAccountObservable(true);
    }

    /**
     * With fetch false and a cached record, emits that record at once without a request. Otherwise
     * Observable.create defers the request to subscription time, so each subscriber triggers its
     * own GET_ACCOUNT call.
     */
    public io.reactivex.Observable<SaveInfo> fetchAccountObservable(boolean fetch) {
        if (fetch || needsUpdate || userAccount == null)
            return io.reactivex.Observable.create(emitter -> subscribeAccount(emitter));
        else return io.reactivex.Observable.just(userAccount);
    }

    public String getDisplayName() {
        return UserStore.INSTANCE.getDisplayName2();
    }

    public String getNickname() {
        return AppPrefs.getUserId();
    }

    public int getRewardGroupCount() {
        if (userAccount == null)
            throw new IllegalStateException("mUserAccount is null.Need call update().");
        return userAccount.getRewardGroupCount();
    }

    public List<SaveInfo.RewardGroup> getItems() {
        if (userAccount == null)
            throw new IllegalStateException("mUserAccount is null.Need call update().");
        return userAccount.getRewardGroups();
    }

    /** Updates the cached balance with a value the server reported elsewhere (step upload). */
    public void setSaveAmount(int amount) {
        if (userAccount != null) {
            userAccount.currentSave = amount;
        }
    }

    public SaveInfo getSaveInfo() {
        if (userAccount == null)
            throw new IllegalStateException("mUserAccount is null.Need call update().");
        return userAccount;
    }

    /**
     * Defaults to the cached point value and only makes a request when no record is loaded yet.
     */
    public io.reactivex.Observable<Integer> observePoint() {
        return fetchPointObservable(false);
    }

    public io.reactivex.Observable<Integer> fetchPointObservable(boolean fetch) {
        if (fetch || needsUpdate || userAccount == null) {
            return io.reactivex.Observable.create(emitter -> subscribeAccountInfo(emitter));
        } else {
            return io.reactivex.Observable.just(userAccount.getCurrentSave());
        }
    }

    /**
     * Creates the instance on the first call and keeps the context passed then; contexts given on
     * later calls are ignored.
     */
    public static AccountRefresher getInstance(Context context) {
        if (instance == null)
            instance = new AccountRefresher(context);
        return instance;
    }

    public AccountRefresher(Context context) {
        if (instance != null)
            throw new IllegalStateException("is a SingleTon Class.");
        loadLocalAccount();
        this.context=context;
    }

    /**
     * A missing or empty stored value leaves userAccount null; malformed JSON is logged and leaves
     * it unchanged.
     */
    public final void loadLocalAccount() {
        String jsonValue = AppPrefs.getUserAccountJsonValue();
        if (TextUtils.isEmpty(jsonValue))
            return;
        try {
            final JSONObject json = new JSONObject(jsonValue);
            userAccount = new SaveInfo(json);
        } catch (JSONException e) {
            Logger2.error(logTag, "error=%s", e.getMessage());
        }
    }

    public void refresh() {
        refreshAccount(false, null);
    }

    /**
     * The flag is sent as the exclude_expire_info request parameter; refresh and
     * refreshWithListener always send false.
     */
    public void refreshForced(boolean forced) {
        refreshAccount(forced, null);
    }

    public void refreshWithListener(AccountChangeListener pendingListener) {
        refreshAccount(false, pendingListener);
    }

    /**
     * A pending listener is put in both sets before the request, so it hears the next successful
     * update and is then removed. If this request fails, it stays registered until a later
     * success.
     */
    public void refreshAccount(boolean addExpireInfo, AccountChangeListener pendingListener) {
        Logger2.enter(logTag);
        if (pendingListener != null) {
            addListener(pendingListener);
            pendingListeners.add(pendingListener);
        }
        ApiEndpoint.GET_ACCOUNT.requestString(context, MapBuilder.of("exclude_expire_info", addExpireInfo), callback);
    }

    public void removeListener(AccountChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * The raw response is written to prefs before parsing, so text that is not valid JSON is still
     * stored, then throws with the cached record unchanged. An expire amount of -1 leaves the
     * stored expiry amount and date as they were.
     */
    public final void saveAccount(final String response) throws JSONException {
        AppPrefs.setUserAccountJson(response);
        final JSONObject json = new JSONObject(response);
        if (json.has("referral_code")) {
            AppPrefs.setMyReferrer(json.getString("referral_code"));
        }
        final UserInfo tempUser = UserInfoParser.parse(response);
        if (tempUser != null) {
            saveRegion(tempUser);
        }

        userAccount = new SaveInfo(json);
        needsUpdate = false;
        AppPrefs.setCurrentUserAccount(userAccount.getCurrentSave());
        if (userAccount.getExpireAmount() != -1) {
            AppPrefs.setExpireAmount(userAccount.getExpireAmount());
            AppPrefs.setExpirationDate(userAccount.getExpireDate());
        }
    }

    /**
     * Writes the user only when none is saved or the saved one differs by equals.
     */
    public final void saveRegion(UserInfo userInfo) {
        UserInfo savedUser = AppPrefs.getUser();
        if (savedUser != null && savedUser.equals(userInfo)) {
            // skip
        } else {
            AppPrefs.saveUser(userInfo);
        }
    }

    /**
     * The loop runs over a copy of the set, so an onUpdate may add or remove listeners (or start
     * another refresh with a listener); a listener added meanwhile hears the next update. A
     * listener that throws is logged and reported to Crashlytics and the loop goes on. A pending
     * listener that threw is not removed, because removal follows onUpdate.
     */
    public void notifyListeners() {
        synchronized (listeners) {
            Iterator<AccountChangeListener> iterator = new ArrayList<>(listeners).iterator();
            while (iterator.hasNext()) {
                try {
                    AccountChangeListener listener = iterator.next();
                    listener.onUpdate();
                    if (pendingListeners.contains(listener)) {
                        listeners.remove(listener);
                        pendingListeners.remove(listener);
                    }
                } catch (Exception e) {
                    Logger2.error(logTag, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

    }

    /**
     * The stored point value is always updated; the cached record only when one is loaded.
     */
    public void setPoints(int newPoint) {
        AppPrefs.setCurrentUserAccount(newPoint);
        if (userAccount != null)
            userAccount.setCurrentSave(newPoint);
    }

    /**
     * Each subscription gets its own callback. On success it saves the response, notifies the
     * shared listeners, then emits the new record and completes. A parse failure becomes a
     * NetworkException, and a Volley error reaches the subscriber unchanged.
     */
    private void subscribeAccount(io.reactivex.ObservableEmitter<SaveInfo> emitter) throws Exception {
        ApiEndpoint.Callback2 listener = new ApiEndpoint.Callback2<String>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(logTag, "%s=%s", api, error);
                emitter.onError(error);
            }
            @Override
            public void onSuccess(ApiEndpoint api, String response) {
                Logger2.info(logTag, "api=%s, response=%s", api, response);
                switch (api) {
                    case GET_ACCOUNT: {
                        try {
                            if (response != null) {
                                saveAccount(response);
                                notifyListeners();
                                emitter.onNext(userAccount);
                                emitter.onComplete();
                            }
                        } catch (Exception e) {
                            Logger2.error(logTag, "error=%s", e.getMessage());
                            emitter.onError(NetworkException.NetworkExceptionFactory.createServerError());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Always sends exclude_expire_info false.
        ApiEndpoint.GET_ACCOUNT.requestString(context, MapBuilder.of("exclude_expire_info", false), listener);
    }

    /**
     * Same flow as subscribeAccount, but emits only the current point value of the freshly saved
     * record.
     */
    private void subscribeAccountInfo(io.reactivex.ObservableEmitter<Integer> emitter) throws Exception {
        ApiEndpoint.Callback2 listener = new ApiEndpoint.Callback2<String>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(logTag, "%s=%s", api, error);
                emitter.onError(error);
            }
            @Override
            public void onSuccess(ApiEndpoint api, String response) {
                Logger2.info(logTag, "api=%s, response=%s", api, response);
                switch (api) {
                    case GET_ACCOUNT: {
                        try {
                            if (response != null) {
                                saveAccount(response);
                                notifyListeners();
                                emitter.onNext(userAccount.getCurrentSave());
                                emitter.onComplete();
                            }
                        } catch (Exception e) {
                            Logger2.error(logTag, "error=%s", e.getMessage());
                            emitter.onError(NetworkException.NetworkExceptionFactory.createServerError());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        ApiEndpoint.GET_ACCOUNT.requestString(context, MapBuilder.of("exclude_expire_info", false), listener);
    }

    // Names under which the screens read the same account data.

    public static AccountRefresher from(Context context) {
        return getInstance(context);
    }

    public int getGroupCount() {
        return getRewardGroupCount();
    }

    public SaveInfo.RewardGroup getSelectedGroup() {
        return getSelectedRewardGroup();
    }

    public List<SaveInfo.RewardGroup> getRewardGroups() {
        return getItems();
    }

    public List<SaveInfo.RewardGroup> getGroups() {
        return getItems();
    }

    public String getUserName() {
        return getDisplayName();
    }

    public SaveInfo getUserInfo() {
        return getSaveInfo();
    }

    public String getAccessToken() {
        return UserStore.INSTANCE.getAccessToken();
    }

    public void refresh(boolean forced) {
        refreshForced(forced);
    }

    public void requestAccount(boolean forced) {
        refreshForced(forced);
    }

    public void requestUpdate(boolean addExpireInfo, AccountChangeListener pendingListener) {
        refreshAccount(addExpireInfo, pendingListener);
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public void setRefreshing(boolean refreshing) {
        this.needsUpdate = refreshing;
    }

    /**
     * Runs the action after the next successful fetch of the account, so it sees what the server has just changed
     * (RewardGroupInfoInputActivity counts the user's groups after creating one).
     */
    public void runOnReady(Runnable action) {
        refreshWithListener(action::run);
    }
}
