/*
 * Brings up the lock screen the way a screen-off does and checks that its web-view page loads the
 * URL set in the server's app configs. Setup signs a user in, gives the device a phone number,
 * enables the lock screen, puts both web-view settings into the stub server, and refreshes the
 * config. It waits until the store reports the web view on. The test then sends ACTION_SCREEN_OFF
 * to the receiver, finds LockScreenActivity among the started intents, scrolls the pager to the
 * web-view page, and reads the last URL the WebView loaded.
 */
package com.braroto.webview;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.quatavo.MainApplication;
import com.quatavo.ui.GameTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.AppConfigStore2;
import unnamed.UserStore;

/**
 * The lock screen's web page (the page the app setting APP_LOCKSCREEN_WEB_VIEW_URL names, shown when
 * APP_LOCKSCREEN_WEB_VIEW_ENABLED is on): swiping to it brings up the page in the lock screen's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    /**
     * The same value serves as the configured setting and as the URL the WebView is expected to
     * load.
     */
    private static final String PAGE = "http://127.0.0.1:18080/api/v2/dynamic_pages/80";

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theLockScreensWebPageShowsTheConfiguredPage() {
        Application app = RuntimeEnvironment.getApplication();
        UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server.server(), 0).nickname);
        // The lock screen comes up only on a device with a phone number (NbtLockScreenReceiver).
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        AdIdManager.setEnabled(true);
        // With the lock screen enabled and a suspend time of 0, the screen-off broadcast below is
        // expected to start it.
        AdIdManager.setSuspendUntil(0L);
        server.server().appConfigs.put("APP_LOCKSCREEN_WEB_VIEW_ENABLED", "true");
        server.server().appConfigs.put("APP_LOCKSCREEN_WEB_VIEW_URL", PAGE);
        MainApplication.refreshConfig();
        // refreshConfig completes asynchronously; waiting on isWebViewEnabled makes sure the
        // setting has arrived before the lock screen reads it.
        await("the app's settings", AppConfigStore2::isWebViewEnabled);
        AdManager.getInstance().syncing = false;

        // The screen goes off: the receiver starts the lock screen.
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started;
        // The receiver can start other activities first; the loop skips them and stops at the lock
        // screen, or at null when none is left, which the assertion then reports.
        while ((started = shadowOf(app).getNextStartedActivity()) != null
                && !LockScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertNotNull("the lock screen was not started", started);
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();

        // The page index is looked up by type, not hard-coded, so the test follows whatever page
        // order the adapter uses.
        int page = lockScreen.pagerAdapter.indexOfPage(LockScreenActivity.PageAdapter.PageType.WEB_VIEW);
        lockScreen.lockscreenPager.scrollToPosition(page);
        // Idling the main looper lets the scroll settle and the fragment attach before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        await("the web page", () -> lockScreen.webViewFragment != null && lockScreen.webViewFragment.getView() != null);

        // firstView searches the fragment's view tree for the first WebView.
        WebView web = firstView(lockScreen.webViewFragment.requireView(), WebView.class);
        assertNotNull(web);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }
}
