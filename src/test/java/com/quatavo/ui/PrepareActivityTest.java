package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.braroto.auth.integration.AuthRegisterActivity;
import com.quatavo.MainApplication;
import com.quatavo.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * The splash (PrepareActivity) for a user this device already knows: with a stored user and a
 * refresh token it opens the main screen through InAppLinkHandler; with only the nickname it signs in
 * again at the server (token sign-in, then the main-logic reactive sign-in) before routing.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The sign-in module's store outlives a test's application: start each test without tokens.
        UserStore.INSTANCE.setRefreshToken("");
        UserStore.INSTANCE.setAccessToken("");
    }

    private Intent launch() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(PrepareActivity.class, launch).setup();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("the splash started nothing");
    }

    private static void storeUser(Accounts.User u, boolean withId) {
        UserInfo info = new UserInfo();
        if (withId) info.setId((int) u.id);
        info.setNickname(u.nickname);
        info.setEmail(u.email);
        AppPrefs.saveUser(info);
    }

    @Test
    public void returningUserGoesToMainScreen() throws Exception {
        Accounts.User u = server.server().accounts.create("email", "back@example.com", "secret12!", "Back");
        storeUser(u, true);
        UserStore.INSTANCE.setRefreshToken(server.server().accounts.newRefreshToken(u));

        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("inapp", next.getStringExtra("from"));
    }

    /** A stored user the server never numbered (sign-up not finished) is sent to the rest of the sign-up. */
    @Test
    public void userWithoutIdFinishesSignUpFirst() throws Exception {
        Accounts.User u = server.server().accounts.create("email", "half@example.com", "secret12!", "Half");
        storeUser(u, false);
        UserStore.INSTANCE.setRefreshToken(server.server().accounts.newRefreshToken(u));

        Intent next = launch();
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthRegisterActivity.Mode.ADDITIONAL, next.getSerializableExtra("sign_up_mode"));
        Intent cancel = next.getParcelableExtra("cancel_intent");
        assertEquals("com.braroto.auth.ui.intro.JoinIntroActivity", cancel.getComponent().getClassName());
    }

    /** Only the nickname is left (no refresh token): a live access token signs the user in again. */
    @Test
    public void nicknameWithLiveSessionSignsInAgain() throws Exception {
        Accounts.User u = server.server().accounts.create("email", "again@example.com", "secret12!", "Again");
        storeUser(u, false);
        UserStore.INSTANCE.setAccessToken(server.server().accounts.newAccessToken(u));

        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The reactive sign-in stored the server's user, now with its id.
        assertEquals(u.id, AppPrefs.getUser().getId());
        assertEquals(u.nickname, AppPrefs.getUserId());
    }

    /** The server refuses the token (401): the session is expired and the join screen opens. */
    @Test
    public void nicknameWithExpiredSessionGoesToJoin() throws Exception {
        Accounts.User u = server.server().accounts.create("email", "gone@example.com", "secret12!", "Gone");
        storeUser(u, true);
        UserStore.INSTANCE.setAccessToken("expired-token");

        Intent next = launch();
        assertEquals("com.braroto.auth.ui.intro.JoinIntroActivity", next.getComponent().getClassName());
        assertTrue(MainApplication.getInstance().sessionExpired);
    }

    /** A push opened the app with a target: the splash hands it on at once and routes nothing else. */
    @Test
    public void notificationOptionOpensItsTarget() throws Exception {
        Intent push = new Intent(app, PrepareActivity.class)
                .putExtra("noti_option", "{\"uri\":\"csld://more/company\"}")
                .putExtra("key", "k1")
                .putExtra("type", "notice")
                .putExtra("action", "{\"cmd\":\"popup_notice\"}");
        PrepareActivity splash = Robolectric.buildActivity(PrepareActivity.class, push).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("csld://more/company"), next.getData());
        assertEquals("k1", next.getStringExtra("key"));
        assertEquals("popup_notice", next.getStringExtra("cmd"));
        assertEquals(app.getPackageName(), next.getPackage());
        assertTrue(splash.isFinishing());
    }

    /** A target outside the app's own links is not opened: the splash starts as usual. */
    @Test
    public void notificationOptionWithAWebTargetIsNotOpened() throws Exception {
        Intent push = new Intent(app, PrepareActivity.class)
                .putExtra("noti_option", "{\"uri\":\"https://www.example.com/event\"}")
                .putExtra("key", "k1")
                .putExtra("type", "notice");
        PrepareActivity splash = Robolectric.buildActivity(PrepareActivity.class, push).setup().get();

        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(started.getData());
        }
        assertFalse(splash.isFinishing());
    }
}
