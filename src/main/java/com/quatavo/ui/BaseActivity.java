/*
 * Serves as the common parent for the app's screens. On creation it reads launch extras
 * (interstitial title, lock-screen display, ad settings, access source, notification origin,
 * header title and theme), registers itself with the application and puts a custom header view
 * into the action bar. Each start may redirect to the app-switch screen, open the
 * overlay-permission screen, notify the application and log the page, and each resume refreshes
 * the offline banner and hides the keyboard. Closing can wait behind an interstitial ad, and
 * onDestroy unregisters the screen and drops its view references.
 */
package com.quatavo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quatavo.MainApplication;
import com.quatavo.service.AbstractNetworkReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionItemPopup;
import unnamed.AdHelper;
import unnamed.AdIdManager;
import unnamed.AdPrefs;
import unnamed.AnalyticsHelper;
import unnamed.AppSwitchManager;
import unnamed.DeviceIdProvider;
import unnamed.DialogStyle;
import unnamed.HeightAnimation;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialHistory;
import unnamed.InterstitialSpace;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PermissionManager;
import kotlin.Unit;
import unnamed.WindowUtil;

public class BaseActivity extends AppCompatActivity {

    /**
     * The first stack frame of a Throwable made in the static initializer belongs to this class,
     * so the tag names BaseActivity even when subclasses log with it.
     */
    public static final String TAG = Logger2.getTag(new Throwable().getStackTrace()[0].getClassName());
    /**
     * Holds this screen only through a weak reference, so messages still queued do not keep a
     * destroyed screen reachable.
     */
    public final MessageHandler handler = new MessageHandler(this);
    public ViewGroup rootView;
    /**
     * Set to this in onCreate and cleared in onDestroy.
     */
    public BaseActivity currentActivity;
    public HeaderView headerView;
    public ActionItemPopup navigationMenu;
    /**
     * Null whenever no loading dialog is showing: the dismiss listener and hideProgressDialog both
     * clear it.
     */
    public LoadingDialog progressDialog;
    /**
     * Looked up lazily in rootView by refreshNetworkAlert and cached after the first hit.
     */
    public View alertView;
    // analytics page name
    public final String pageName = AnalyticsHelper.buildScreenName(this);
    public MainApplication application;
    public Map<String, Uri> pendingUris = new HashMap<>();
    /**
     * Copy of the launching intent's data, set in onCreate.
     */
    public Uri dataUri = null;
    public boolean interstitialShown = false;
    public AdHelper adHelper = new AdHelper();
    public boolean actionBarVisible = true;
    /**
     * When true, onStart checks whether the app-switch screen must be shown first.
     */
    public boolean checkAppSwitch = true;
    /** Whether the screen may be closed by a swipe from its edge; the main screen turns it off. */
    public boolean swipeBackEnabled = true;

    /**
     * Value of the ACCESS_FROM extra, or null when the launching intent has none.
     */
    public String accessFrom = null;

    /**
     * When true, onStart opens the overlay-permission screen on API 26 and later if drawing over
     * other apps is not allowed.
     */
    public boolean overlayPermissionRequired = true;

    /**
     * Stored in the interstitial history when the ad closes; stays empty unless the launching
     * intent carries the title extra.
     */
    public String interstitialTitle = "";
    /**
     * Lets finish show the interstitial at most once: it is cleared after the first show, so any
     * later finish call closes the screen directly.
     */
    public boolean interstitialPending = true;

    /**
     * Returns false after launching the app-switch screen with the "blank" theme (no action bar),
     * true when no switch is needed; this screen is not finished either way.
     */
    public boolean redirectToAppSwitchIfNeeded() {
        if (AppSwitchManager.getInstance(this).isSwitchRequired()) {
            Intent intent = new Intent(this, AppSwitchActivity.class);
            intent.putExtra("theme", "blank");
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests every permission in order, but only the last request carries the callback and
     * earlier ones pass null. The result is true only if each request reported granted; an empty
     * array makes no request, never passes the callback on and returns true.
     */
    public boolean requestAllPermissions(String[] permissions, PermissionManager.PermissionCallback callback) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            PermissionManager.PermissionCallback cb
                    = i == permissions.length - 1 ? callback : null;
            boolean granted = PermissionManager.INSTANCE.requestPermission(this, permission, cb);
            if (!granted) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * onCreate calls this when the "from" extra equals "notification".
     */
    public void attachToApplication(Activity activity) {
        application.openFromNotification(activity);
    }

    /**
     * finish may wait behind an interstitial, so the screen can outlive the call to
     * application.exit.
     */
    public void exitApplication() {
        application.exit();
        finish();
    }

    /**
     * Any failure, such as a null action bar, is logged and reported to Crashlytics instead of
     * being thrown.
     */
    public void removeActionBarElevation() {
        try {
            getSupportActionBar().setElevation(0.0F);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs onRefreshStart before onRefreshData; both are empty hooks here.
     */
    public void refreshContent() {
        onRefreshStart();
        onRefreshData();
    }

    /**
     * Animates the offline banner by height: when offline and fully collapsed (height 0) it grows
     * to the dimension height, and when online and fully expanded it shrinks to 0. Heights in
     * between match neither test, so with a 120 px dimension a banner at 60 px mid-animation
     * starts no new animation.
     */
    public void refreshNetworkAlert() {
        boolean available = AbstractNetworkReceiver.isNetworkConnected(this);
        Logger2.debug(TAG, "refresh: networkAvailable=%b", available);
        // Lookup errors are swallowed, and screens without the banner view return at the next
        // check without doing anything.
        if (alertView == null) {
            try {
                alertView = rootView.findViewById(R.id.view_alert);
            } catch (Exception ignored) {

            }
        }
        if (alertView == null) {
            return;
        }
        try {
            int viewHeight = getResources().getDimensionPixelSize(R.dimen.view_notification_height);
            if (!available) {
                // show alert when network is disconnected
                if (alertView.getHeight() == 0) {
                    // The banner's parent must use FrameLayout params; any other type throws
                    // ClassCastException, which the outer catch swallows.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) alertView.getLayoutParams();
                    layoutParams.height = 1; // 1 pixel
                    alertView.setLayoutParams(layoutParams);
                    HeightAnimation animation = new HeightAnimation(alertView, 0.0F, viewHeight);
                    alertView.startAnimation(animation);
                }
            } else {
                // hide alert when network is connected
                if (alertView.getHeight() == viewHeight) {
                    HeightAnimation animation = new HeightAnimation(alertView, viewHeight, 0.0F);
                    alertView.startAnimation(animation);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setAdPosition(int position) {
        adHelper.setPosition(position);
    }

    public void setAdVisible(boolean visible) {
        adHelper.setVisible(visible);
    }

    /**
     * When the launching intent requested an interstitial and none has been shown yet, the actual
     * finish is handed to InterstitialAdManager through finishSuper, and recordAdClosed runs as
     * its close handler. Otherwise the screen finishes at once and the ad helper is updated with
     * false, where onCreate passed true.
     */
    @Override
    public void finish() {
        final BaseActivity self = this;
        if (getIntent().getBooleanExtra("extra_show_ad_mob_interstitial", false)
                && interstitialPending) {
            InterstitialAdManager.INSTANCE.show(
                    InterstitialSpace.BASE,
                    () -> self.recordAdClosed(),
                    self::finishSuper
            );
            interstitialPending = false;
        } else {
            super.finish();
            adHelper.update(this, false);
        }
    }

    /**
     * Returns Unit so the method fits the Kotlin function types that InterstitialAdManager.show
     * takes; the timestamp is the current epoch time in milliseconds.
     */
    private Unit recordAdClosed() {
        InterstitialHistory.getInstance().add(interstitialTitle);
        AdPrefs.setLastInterstitialTime(System.currentTimeMillis());
        return Unit.INSTANCE;
    }

    /**
     * Calls the framework finish directly so the interstitial branch of the overridden finish is
     * not entered again.
     */
    private Unit finishSuper() {
        super.finish();
        return Unit.INSTANCE;
    }

    /**
     * Mode 0 hides the bar, 1 shows it with the back icon, and 2 swaps the right "more" icon for a
     * close icon whose handler replaces the menu listener; any other value changes nothing.
     * Errors, such as a header that was never built because there is no action bar, are logged.
     */
    public void setActionBarMode(int mode) {
        try {
            if (mode == 0) {
                hideActionBar();
            } else if (mode == 1) {
                showActionBar();
                headerView.setVisibleLeftIcon(true);
            } else if (mode == 2) {
                showActionBar();
                headerView.setVisibleLeftIcon(false);
                headerView.setVisibleRightIcon(true);
                headerView.setRightIcon(HeaderView.IconType.CLOSE);
                headerView.setOnClickRightListener(view -> onCloseClicked(view));
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Executed before content refresh.
     */
    public void onRefreshStart() {}

    /**
     * Refresh events for activity
     */
    public void onRefreshData() {}

    public void onDataLoaded() {}

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
    }

    /**
     * Cancels only a dialog that is showing but always clears the field, so the next
     * showProgressDialog builds a new dialog.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = null;
    }

    /**
     * Called at the end of every onStart, after the app-switch and overlay checks and before the
     * page is logged.
     */
    public void onStartLoad() {}

    /**
     * Called from the permission callback once the device check passes.
     */
    public void onReadyForAd() {}

    /**
     * A dialog already showing is left alone, so repeated calls do not stack dialogs; otherwise a
     * fresh one is built each time.
     */
    public void showProgressDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setOnDismissListener(dialog -> progressDialog = null);
            progressDialog.show();
        }
    }

    /**
     * Shows a one-button warning under the fragment tag "unserviceability"; failures are logged
     * and reported to Crashlytics.
     */
    public void showNoUsimDialog() {
        try {
            Attributes attributes = Attributes.Companion.create();
            attributes.setIcon(R.drawable.img_warning_68_x_68);
            attributes.setTitleTextRes(R.string.dialog_title_no_usim);
            attributes.setBodyTextRes(R.string.no_service_without_usim);
            attributes.setButtonType(DialogStyle.ONE);
            attributes.setPrimaryButtonTextRes(R.string.btn_ok);
            NbtDialog.Companion.newInstance(attributes).show(getSupportFragmentManager(), "unserviceability");
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Takes a string resource id; like setTitle, it needs the header that onCreate builds only
     * when an action bar exists.
     */
    public void setTitleRes(int title) {
        headerView.setTitle(getString(title));
    }

    public void setTitle(String title) {
        headerView.setTitle(title);
    }

    /**
     * Back first closes the "more" menu if it is open; exceptions from the default handling are
     * logged, not thrown.
     */
    @Override
    public void onBackPressed() {
        try {
            if (navigationMenu != null && navigationMenu.isShowing()) {
                navigationMenu.dismiss();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The title is later written to the interstitial history when the ad closes.
        if (intent.hasExtra("extra_show_ad_mob_interstitial_title")) {
            interstitialTitle = intent.getStringExtra("extra_show_ad_mob_interstitial_title");
        }

        if (intent.getBooleanExtra("EXTRA_IS_SHOW_WHEN_LOCKED", false)) {
            showOverLockScreen();
        }

        // The ad helper reads its settings from the intent before update is called with true.
        adHelper.readIntent(intent);
        adHelper.update(this, true);

        if (intent.hasExtra("ACCESS_FROM")) {
            accessFrom = intent.getStringExtra("ACCESS_FROM");
            AnalyticsHelper.trackEvent("base_from", pageName,
                    "access_from", accessFrom);
        }

        currentActivity = this;

        // Registers with the application; onDestroy removes the same screen again.
        application = (MainApplication) getApplication();
        application.addActivity(currentActivity);

        if (intent.hasExtra("from")) {
            if (intent.getStringExtra("from").equals("notification")) {
                attachToApplication(this);
            }
        }

        // The root of the whole window tree, which refreshNetworkAlert searches for the banner.
        rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar, headerView and navigationMenu stay null, and methods that use
        // them rely on their own catch blocks.
        if (actionBar != null) {
            removeActionBarElevation();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            headerView = new HeaderView(this);
            actionBar.setCustomView(headerView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            headerView.setColor(R.color.color_white_100);
            headerView.setLeftIcon(HeaderView.IconType.BACK);
            headerView.setOnClickLeftListener(view -> onNavigationBack(view));
            navigationMenu = new ActionItemPopup(this);
            headerView.setRightIcon(HeaderView.IconType.MORE);
            // The right icon opens the "more" menu until setActionBarMode(2) replaces its
            // listener.
            headerView.setOnClickRightListener(this::onSubmenuClicked);
            // Zero content insets let the header span the full toolbar width.
            Toolbar toolbar = (Toolbar) headerView.getParent();
            toolbar.setContentInsetsAbsolute(0, 0);
        }

        dataUri = intent.getData();
        // Applied after the header exists, since setTitle writes into it.
        if (intent.hasExtra("ACTION_BAR_TITLE")) {
            setTitle(intent.getStringExtra("ACTION_BAR_TITLE"));
        }
        try {
            // Theme names map to header modes: "blank" to 0, "has_left_back_button" to 1,
            // "has_right_close_button" to 2 and "has_all_buttons" to 3, where mode 3 keeps the
            // default header; unknown names leave it unchanged.
            if (intent.hasExtra("theme")) {
                String theme = intent.getStringExtra("theme");

                if (theme.equalsIgnoreCase("blank")) {
                    setActionBarMode(0);
                } else if (theme.equalsIgnoreCase("has_left_back_button")) {
                    setActionBarMode(1);
                } else if (theme.equalsIgnoreCase("has_right_close_button")) {
                    setActionBarMode(2);
                } else if (theme.equalsIgnoreCase("has_all_buttons")) {
                    setActionBarMode(3);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (checkAppSwitch) {
            redirectToAppSwitchIfNeeded();
        }

        PermissionManager.PermissionCallback callback = this::onPermissionsGranted;

        // Below API 26 nothing is launched, even when the permission is missing.
        if (overlayPermissionRequired && !PermissionManager.INSTANCE.canDrawOverlays(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* 26 */) {
                startActivity(new Intent(this, OverlayPermissionActivity.class));
            }
        }

        MainApplication.getInstance().onActivityStart();

        onStartLoad();
        logPageEnter();
    }

    /**
     * When a device id is available, it resets the ad refresh state (refresh required, time 0, not
     * pending) in both AdPrefs and AdIdManager, clears the stored ad id and calls onReadyForAd;
     * otherwise the whole application exits. The permission map is not read.
     */
    private void onPermissionsGranted(Map<String, Integer> permissions) {
        if (DeviceIdProvider.isAvailable(this)) {
            AdPrefs.setRefreshRequired(true);
            AdPrefs.setRefreshTime(0L);
            AdPrefs.setRefreshPending(false);

            AdIdManager.setAdIdRefreshRequired(true);
            AdIdManager.setAdIdRefreshTime(0L);
            AdIdManager.setAdIdPending(false);
            AdIdManager.clearAdId();
            onReadyForAd();
        } else {
            exitApplication();
        }
    }

    public void logPageEnter() {
        AnalyticsHelper.trackPage(pageName);
    }

    /**
     * Sends the page name together with the given arguments.
     */
    public void logEvent(@NonNull Object... args) {
        AnalyticsHelper.trackPage(pageName, args);
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNetworkAlert();
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every cleanup step sits inside one try, so an error is logged and super.onDestroy still
     * runs; steps after the failing one are skipped.
     */
    @Override
    public void onDestroy() {
        try {
            InterstitialAdManager.INSTANCE.release();

            application.removeActivity(this);

            rootView = null;
            currentActivity = null;

            headerView = null;
            navigationMenu = null;
            alertView = null;

            hideProgressDialog();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to PermissionManager after the framework's handling.
        PermissionManager.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Requests the manager's extra permissions with the rules of requestAllPermissions.
     */
    public boolean requestPermissionsWithCallback(PermissionManager.PermissionCallback callback) {
        String[] permissions = PermissionManager.INSTANCE.getExtraPermissions();
        return requestAllPermissions(
                permissions,
                callback
        );
    }

    public static class MessageHandler extends Handler {
        public final WeakReference<Context> contextRef;

        public MessageHandler(Context ctx) {
            contextRef = new WeakReference<>(ctx);
        }

        /**
         * Codes 1 and -3 use the String obj as body (-3 falls back to the data-processing error
         * when obj is null), -1, -2 and -4 set fixed error texts, and any other code returns null
         * so no dialog appears. An Attributes obj replaces the default app-name title entirely;
         * what 5 with obj "x" yields null.
         */
        public Attributes createDialogAttributes(Message msg) {
            Attributes attrs = Attributes.Companion.create();
            attrs.setTitleTextRes(R.string.app_name);

            String messageText = "";
            if (msg.obj instanceof String) {
                messageText = (String) msg.obj;
            } else if (msg.obj instanceof Attributes) {
                attrs = (Attributes) msg.obj;
            }

            switch (msg.what) {
                case 1:
                    // An Attributes obj keeps its own body (VoucherActivity's redeem message).
                    if (!(msg.obj instanceof Attributes)) attrs.setBodyText(messageText);
                    break;

                case -1:
                    attrs.setBodyTextRes(R.string.err_connection_failed);
                    break;

                case -2:
                    attrs.setBodyTextRes( R.string.err_data_processing);
                    break;

                case -3:
                    if (msg.obj != null) {
                        attrs.setBodyText(messageText);
                    } else {
                        attrs.setBodyTextRes(R.string.err_data_processing);
                    }
                    break;

                case -4:
                    attrs.setBodyTextRes(R.string.err_connection_refused);
                    break;

                default: attrs = null; break;
            }

            return attrs;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Context ctx = contextRef.get();

            if (ctx instanceof AppCompatActivity) {
                try {
                    Attributes attrs = createDialogAttributes(msg);
                    if (attrs != null) {
                        // An OK button is added only when the attributes define neither a button
                        // resource nor button text.
                        if (attrs.getPrimaryButtonTextRes() == 0 && TextUtils.isEmpty(attrs.getPrimaryButtonText())) {
                            attrs.setPrimaryButtonTextRes(R.string.btn_ok);
                        }
                        NbtDialog.Companion.newInstance(attrs).showIn(ctx, "handle_message_dialog");
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "error=%s", e.getMessage());
                }
            }
        }
    }

    /**
     * The back icon closes the open menu first; only when the menu is closed does it log and go
     * back.
     */
    private void onNavigationBack(View v) {
        if (navigationMenu.isShowing()) {
            navigationMenu.dismiss();
        } else {
            AnalyticsHelper.trackEvent("btn_navigation_back", pageName);
            onBackPressed();
        }
    }

    /**
     * Opens the menu anchored to the tapped icon; taps while it is already showing are ignored.
     */
    private void onSubmenuClicked(View v) {
        if (!navigationMenu.isShowing()) {
            AnalyticsHelper.trackEvent("btn_navigation_submenu", pageName);
            navigationMenu.showAt(v);
        }
    }

    /**
     * Goes through the overridden finish, so an interstitial may show before the screen closes.
     */
    private void onCloseClicked(View v) {
        AnalyticsHelper.trackEvent("btn_navigation_close", pageName);
        finish();
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    public void showOverLockScreen() {
        WindowUtil.setShowWhenLocked(this, getWindow());
    }

}
