package com.quatavo;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.braroto.auth.data.NBTUser;

import unnamed.AccountRefresher;
import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppCodeProvider;
import unnamed.AppHelper;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.ContactLauncher;
import unnamed.AuthSdk;
import unnamed.DeviceIdProvider;
import unnamed.FragmentComponentHolder;
import unnamed.InjectableApplication;
import unnamed.Logger3;
import unnamed.MovesAppHelper;
import unnamed.UserStore;
import unnamed.VellezoOfferwall;

/**
 * Base of the process-wide application: it sets up the stores the app reads from its first
 * screen on, follows the activities (the one in front, foreground and background), keeps the
 * session state and builds the intents that open links. Subclasses add their work through the
 * hooks initSdks, initAfterCreate, onForegroundChanged and onSessionStart.
 */
public abstract class AbstractMainApplication extends InjectableApplication implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = Logger3.tagOf(AbstractMainApplication.class);

    public static AbstractMainApplication instance;

    public Context appContext;

    /** Values of the signed-in session, e.g. "nickname". */
    public final Map<String, Object> sessionData = new HashMap<>();

    public boolean sessionInitialized = false;
    public boolean sessionExpired = false;
    public boolean initialized = false;
    public boolean foreground = false;
    public int startedActivityCount = 0;
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /** The app's open activities, oldest first (BaseActivity adds and removes them). */
    public final List<WeakReference<Activity>> activityStack = new ArrayList<>();
    public boolean openedFromNotification = false;
    /** Activities that asked to be followed (e.g. web views), so they can be closed together. */
    public final List<WeakReference<Activity>> registeredActivities = new ArrayList<>();

    public AbstractMainApplication() {
        instance = this;
    }

    public static AbstractMainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        appContext = getApplicationContext();
        // On a device FirebaseInitProvider (manifest) has started Firebase before this, and this call only
        // returns it; a host that runs no content providers gets it started here.
        com.google.firebase.FirebaseApp.initializeApp(this);
        // Likewise the Facebook SDK (FacebookInitProvider; the splash reads deferred app links through it).
        com.facebook.FacebookSdk.sdkInitialize(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ensureInitialized();
    }

    /**
     * Runs the app's one-time setup if it has not run yet: the preference stores, the app config,
     * the ad manager, the offerwall SDK and the posts' module, then the subclass hooks.
     */
    public static void ensureInitialized() {
        AbstractMainApplication app = instance;
        if (app == null || app.initialized) {
            return;
        }
        app.initialized = true;
        if (app.appContext == null) {
            app.appContext = app.getApplicationContext();
        }
        AppPrefs.init(app.appContext);
        // AdIdPrefs (push alarm switches, notification center switch) and AdIdManager read this context.
        unnamed.AppContextHolder.setContext(app.appContext);
        AppConfigStore2.init(app.appContext);
        AnalyticsHelper.init(app.appContext);
        // The sign-in module: versions as the app's request headers send them, the providers the
        // join screen offers, the app's contact as its help desk.
        AuthSdk.INSTANCE.initialize(app, "15.93.0", "5.93.0", AppCodeProvider.getNbtAppCode(),
                Arrays.asList(NBTUser.Provider.FACEBOOK, NBTUser.Provider.GOOGLE, NBTUser.Provider.KAKAO),
                null, context -> ContactLauncher.launch(FragmentComponentHolder.findActivity(context)));
        try {
            AdManager.init(app.appContext);
        } catch (Throwable e) {
            Logger3.d(TAG, "error=%s", e.getMessage());
        }
        // The offerwall SDK starts with the app, so a link or the lock screen's offerwall button opens
        // the offerwall before any main screen; the posts' module reads back the posts the user hid.
        VellezoOfferwall.INSTANCE.initOfferwall(app.appContext);
        AppHelper.INSTANCE.resetState();
        app.initAfterCreate();
    }

    /**
     * Starts the SDKs over for another user: AppPrefs.saveUser calls it when a different user
     * signs in (the subclass then drops the previous user's local data). Not called at start,
     * where the local data is kept.
     */
    public void initSdks() {
        sessionData.clear();
        sessionInitialized = false;
    }

    /** Work that needs the whole app set up; the subclass adds its own. */
    public void initAfterCreate() {
    }

    /**
     * Called by the receivers that follow the other editions of the service: true when another
     * edition is in front (this one goes inactive), false when this one is active again.
     */
    public void onForegroundChanged(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * Called when the session starts over for the signed-in user (e.g. after a withdrawal); the
     * subclass adds its own work.
     */
    public void onSessionStart() {
        sessionInitialized = true;
        sessionExpired = false;
    }

    public boolean isSessionInitialized() {
        return sessionInitialized;
    }

    public void setSessionExpired(boolean expired) {
        sessionExpired = expired;
        if (expired) {
            sessionInitialized = false;
        }
    }

    /** Fetches the account of the session again. */
    public void refreshSession() {
        AccountRefresher.getInstance(appContext).refresh();
        setSessionExpired(false);
    }

    /** Fetches what the first screens need after a (re-)sign-in. */
    public void prefetchData() {
        refreshConfig();
        AccountRefresher.getInstance(appContext).refresh();
    }

    /** Fetches the app config again in the background. */
    public static void refreshConfig() {
        AppConfigStore2.fetchInBackground(null);
    }

    /**
     * The device id the servers know this device by. (Not named getDeviceId: Context has an
     * int getDeviceId() since API 34, the virtual device of the context.)
     */
    public String getDeviceIdentifier() {
        return DeviceIdProvider.getDeviceId(appContext);
    }

    /** The main screen opened: the session is set up from here on. */
    public void onMainActivityCreated(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        sessionInitialized = true;
    }

    /** An activity of the app started: an expired session is refreshed. */
    public void onActivityStart() {
        if (sessionExpired && !TextUtils.isEmpty(AppPrefs.getUserId())) {
            refreshSession();
        }
    }

    /** The network came back or changed: a session not yet set up is refreshed. */
    public void onConnectivityChanged() {
        if (!sessionInitialized && !TextUtils.isEmpty(AppPrefs.getUserId())) {
            refreshSession();
        }
    }

    /**
     * The service switched to this app and its user signed in here (AppSwitchActivity): the
     * session starts over. Data of another user is dropped by AppPrefs.saveUser (initSdks).
     */
    public void onSwitchSignIn(Activity activity) {
        sessionData.clear();
        sessionExpired = false;
        sessionInitialized = true;
    }

    /** Opens this app's page in the market, or on the web when no market app is installed. */
    public void goToMarket(Activity activity) {
        String packageName = getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Opens this app's page in the Play Store (e.g. to rate it). */
    public void openPlayStore(Activity activity) {
        goToMarket(activity);
    }

    /** The key of the signed-in account, which the servers check in hashed form: its user id. */
    public String getAccountKey() {
        return AppPrefs.getUserId();
    }

    /**
     * The user signed out: the session, the stored user and the tokens are dropped, every open
     * screen closes and the join screen opens.
     */
    public void onLogout(Activity activity) {
        sessionData.clear();
        sessionInitialized = false;
        sessionExpired = false;
        AppPrefs.clearSession();
        UserStore.INSTANCE.clear();
        Intent join = MovesAppHelper.INSTANCE.createJoinIntent(activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(join);
        exit();
    }

    /** Signs the user out (the account can no longer be used here, e.g. its profile is gone). */
    public void logout(Activity activity) {
        onLogout(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** BaseActivity adds each of the app's activities when it is created ... */
    public void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(new WeakReference<>(activity));
        }
    }

    /** ... and removes it when it is destroyed. */
    public void removeActivity(Activity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity open = activityStack.get(i).get();
            if (open == null || open == activity) {
                activityStack.remove(i);
            }
        }
    }

    /** Closes the app: finishes every activity still open, newest first. */
    public void exit() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity open = activityStack.get(i).get();
            if (open != null && !open.isFinishing()) {
                open.finish();
            }
        }
        activityStack.clear();
    }

    /** An activity was opened from a notification: it is where the app was entered. */
    public void openFromNotification(Activity activity) {
        openedFromNotification = true;
        currentActivity = new WeakReference<>(activity);
    }

    public void registerActivity(Activity activity) {
        unregisterActivity(activity);
        registeredActivities.add(new WeakReference<>(activity));
    }

    public void unregisterActivity(Activity activity) {
        for (int i = registeredActivities.size() - 1; i >= 0; i--) {
            Activity registered = registeredActivities.get(i).get();
            if (registered == null || registered == activity) {
                registeredActivities.remove(i);
            }
        }
    }

    // Links ---------------------------------------------------------------------------------------

    /**
     * A view intent for a link: csld:// links stay in this app, web links go to a browser.
     */
    public static Intent createLinkIntent(Context context, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return createBrowserIntent(context, url);
        }
        return createDeepLinkIntent(context, url);
    }

    public static Intent createBrowserIntent(Context context, String url) {
        return createBrowserIntent(context, url, false);
    }

    /**
     * A view intent for a web page; with chooser set, the user picks the app that opens it.
     */
    public static Intent createBrowserIntent(Context context, String url, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (chooser) {
            intent = Intent.createChooser(intent, null);
        }
        return withTaskFlag(context, intent);
    }

    /** A view intent for a uri of any kind, left to the system to resolve. */
    public static Intent createIntent(Context context, String uri) {
        return withTaskFlag(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** A view intent for an app link (csld://...), answered by this app only. */
    public static Intent createDeepLinkIntent(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (uri != null && uri.startsWith("csld")) {
            intent.setPackage(context.getPackageName());
        }
        return withTaskFlag(context, intent);
    }

    /** Opens a page of the app or of the web given by url. */
    public static Intent createPageIntent(Context context, String url) {
        return createLinkIntent(context, url);
    }

    /** Opens the landing url of a promotion. */
    public static Intent createLandingIntent(Context context, String url) {
        return createLinkIntent(context, url);
    }

    public static Intent withTaskFlag(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // Activity lifecycle --------------------------------------------------------------------------

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount = Math.max(0, startedActivityCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        unregisterActivity(activity);
    }
}
