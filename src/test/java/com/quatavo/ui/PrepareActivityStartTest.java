package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app started from its launcher intent with no user stored: the splash first asks for the
 * device-id permission, and once it is granted leads to the join screen (through the overlay
 * permission screen, which carries the join intent on).
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareActivityStartTest {

    private static Class<? extends Activity> launcher(Application app) throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", launch);
        return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        // The splash waits for the config fetch (a background thread) and a one-second minimum.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void withoutUserSplashAsksForPermissionFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(launcher(app), launch).setup();

        Intent next = nextStarted(app);
        assertNotNull("the splash started nothing", next);
        assertEquals("com.quatavo.ui.PermissionActivity", next.getComponent().getClassName());
    }

    @Test
    public void withoutUserSplashLeadsToJoin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device always has an ANDROID_ID (the device id read once the permission is granted); Robolectric has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(launcher(app), launch).setup();

        Intent next = nextStarted(app);
        assertNotNull("the splash started nothing", next);
        // Without the overlay permission the overlay screen comes first and carries the join intent on.
        // (PermissionManager.canDrawOverlays also probes by adding an overlay window, which Robolectric
        // allows, so here the permission counts as given unless the probe is refused.)
        Intent join = next;
        if ("com.quatavo.ui.OverlayPermissionActivity".equals(next.getComponent().getClassName())) {
            join = next.getParcelableExtra("extra_next_intent");
            assertNotNull(join);
        }
        assertEquals("com.braroto.auth.ui.intro.JoinIntroActivity", join.getComponent().getClassName());
    }
}
