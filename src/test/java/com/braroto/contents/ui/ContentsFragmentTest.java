/*
 * Drives the lock screen from a screen-off broadcast to its contents page and checks three things
 * there: the page loads the URL given in the app configs, back goes back in the web view's history
 * instead of leaving the page, and an SSL error shows a warning whose OK cancels the load. The
 * user, phone number, ad-id switches and configs are all set before the receiver fires, because
 * the receiver and the lock screen check them. tearDown clears the config cache this test fills.
 */
package com.braroto.contents.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.SslErrorHandler;

import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;
import com.braroto.contents.webview.ContentsWebView;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.quatavo.ui.GameTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSslErrorHandler;

import java.util.Date;
import java.util.List;

import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AppConfigStore2;
import unnamed.UserStore;

/** With the contents page switched on by the app configs, the lock screen's page next to the ads is ContentsFragment, which opens the configured page. */
@RunWith(RobolectricTestRunner.class)
public class ContentsFragmentTest {
    /**
     * The page URL is built from this server's base URL, so the web view's load can be compared
     * with it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        // The configs are kept for the whole JVM: leave none to later tests.
        AppConfigStore2.configCache.clear();
    }

    @Test
    public void theLockScreensContentsPageOpensTheConfiguredPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // signedInUser registers a user on the server, and its nickname is copied into UserStore
        // so that the lock screen sees a signed-in user.
        UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server.server(), 0).nickname);
        // A phone number has to be set, because without one the receiver shows no lock screen.
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        // The lock screen is switched on and not suspended, which are the other conditions the
        // receiver checks.
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        String page = server.server().baseUrl() + "/contents/today";
        // The three configs switch the contents page on and give its URL and title. Applying them
        // before the broadcast lets the lock screen build its pages with CONTENTS included.
        AppConfigStore2.applyJsonConfigs(new JSONArray()
                .put(new JSONObject().put("name", "APP_LOCKSCREEN_CONTENTS_VIEW_ENABLED").put("value", "true"))
                .put(new JSONObject().put("name", "APP_LOCKSCREEN_CONTENTS_VIEW_URL").put("value", page))
                .put(new JSONObject().put("name", "APP_LOCKSCREEN_CONTENTS_VIEW_TITLE").put("value", "오늘의 콘텐츠")), true);

        // Clearing earlier started activities lets the loop below find the one that this broadcast
        // starts.
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started;
        // The broadcast may start other activities as well, so the loop skips them until it
        // reaches the LockScreenActivity intent, or stops at null if none was started.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !LockScreenActivity.class.getName().equals(started.getComponent().getClassName()));
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        List<LockScreenActivity.PageAdapter.PageType> pages = lockScreen.pagerAdapter.enabledPages;
        int contents = pages.indexOf(LockScreenActivity.PageAdapter.PageType.CONTENTS);
        // The contents page must sit right after the lock screen page: with pages [LOCKSCREEN,
        // CONTENTS], for example, the indexes are 0 and 1.
        assertEquals(pages.indexOf(LockScreenActivity.PageAdapter.PageType.LOCKSCREEN) + 1, contents);

        // The user swipes to the next page.
        lockScreen.lockscreenPager.scrollToPosition(contents);
        // Measuring and laying out the pager at 1080 by 1920 lets it bind the page it scrolled to,
        // which creates the contents fragment; await then waits for the fragment's view.
        lockScreen.lockscreenPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lockScreen.lockscreenPager.layout(0, 0, 1080, 1920);
        await("the contents page", () -> lockScreen.contentsFragment != null && lockScreen.contentsFragment.getView() != null);

        ContentsWebView web = lockScreen.contentsFragment.requireView().findViewById(R.id.web_view);
        // The shadow web view records the last URL loaded, and that must be the configured page.
        assertEquals(page, shadowOf(web.getWebView()).getLastLoadedUrl());

        // The user follows a link to a second page, then presses back: the page goes back in its history.
        shadowOf(web.getWebView()).pushEntryToHistory(page);
        shadowOf(web.getWebView()).pushEntryToHistory(page + "/second");
        // Because there is history to go back to, back keeps the CONTENTS page in front and runs
        // history.back() in the page as a javascript: URL.
        lockScreen.onBackPressed();
        assertEquals(LockScreenActivity.PageAdapter.PageType.CONTENTS, lockScreen.pagerAdapter.getCurrentPage());
        assertEquals("javascript:history.back();", shadowOf(web.getWebView()).getLastLoadedUrl());

        // A page with an untrusted certificate: the warning's OK cancels the load too.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The web view's own client receives an untrusted-certificate error; once the looper runs,
        // it shows an NbtDialog under the tag "dialog".
        shadowOf(web.getWebView()).getWebViewClient().onReceivedSslError(web.getWebView(), handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("www.example.com", "Example CA", (Date) null, (Date) null), "https://www.example.com/"));
        shadowOf(Looper.getMainLooper()).idle();
        NbtDialog warning = (NbtDialog) lockScreen.getSupportFragmentManager().findFragmentByTag("dialog");
        // OK on the warning must cancel the load and must never proceed with it.
        warning.getDialog().findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSslErrorHandler shadowHandler = Shadow.extract(handler);
        assertFalse(shadowHandler.wasProceedCalled());
        assertTrue(shadowHandler.wasCancelCalled());
    }
}
