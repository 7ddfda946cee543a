package com.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.quatavo.MainApplication;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * After an app update (MY_PACKAGE_REPLACED) the install receiver signs a user without a refresh
 * token in again: token sign-in at the auth server, then the main-logic reactive sign-in, whose user
 * is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void receiverIsDeclaredForPackageReplaced() {
        Application app = RuntimeEnvironment.getApplication();
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(replaced, 0);
        boolean found = false;
        for (ResolveInfo info : receivers) {
            found |= InstallReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(found);
    }

    /** Without lock-screen ads to refresh, the update only puts the app back in the foreground. */
    @Test
    public void updateWithoutAdsOnlyComesToTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.getInstance().foreground = false;
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(MainApplication.getInstance().foreground);
    }

    @Test
    public void signInTaskStoresTheServersUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in user's device: the device-id permission (the splash asks it first) and an ANDROID_ID.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        UserStore.INSTANCE.setRefreshToken("");
        Accounts.User u = server.server().accounts.create("email", "upd@example.com", "secret12!", "Upd");
        UserInfo info = new UserInfo();
        info.setNickname(u.nickname);
        info.setEmail(u.email);
        AppPrefs.saveUser(info);
        UserStore.INSTANCE.setAccessToken(server.server().accounts.newAccessToken(u));
        MainApplication.getInstance().setSessionExpired(true);

        Future<?> done = InstallReceiver.executor.submit(new InstallReceiver.ReactiveSignInTask(app));
        long end = System.currentTimeMillis() + 10_000;
        while (!done.isDone()) {
            // The task's answers are delivered on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (System.currentTimeMillis() > end) fail("sign-in task did not end");
        }
        done.get();

        assertEquals(u.id, AppPrefs.getUser().getId());
        assertEquals(u.nickname, AppPrefs.getUserId());
        assertFalse(MainApplication.getInstance().sessionExpired);
    }

    /** An access token the server doesn't know: no nickname comes back and nothing is stored. */
    @Test
    public void signInTaskWithoutSessionStoresNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserStore.INSTANCE.setRefreshToken("");
        UserStore.INSTANCE.setAccessToken("unknown");

        Future<?> done = InstallReceiver.executor.submit(new InstallReceiver.ReactiveSignInTask(app));
        long end = System.currentTimeMillis() + 10_000;
        while (!done.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (System.currentTimeMillis() > end) fail("sign-in task did not end");
        }
        done.get();
        assertEquals(null, AppPrefs.getUser());
    }
}
