/*
 * Builds NullActivity and StartServiceActivity under the conditions the lock screen depends on and
 * reads what each one started from the application's shadow. setUp grants the phone-state
 * permission, sets a phone number and a nickname, and turns the lock screen on with no suspension.
 * It then clears started activities, so a test sees only what it started itself. Each test first
 * checks an activity with these settings, then changes one setting and checks that nothing more is
 * started.
 */
package com.braroto.lockscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.quatavo.service.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AdIdManager;
import unnamed.UserStore;

/**
 * The lock screen's transparent trampolines: NullActivity brings up the lock screen when it is due and closes,
 * StartServiceActivity starts the lock screen service in the foreground and closes; neither acts with the lock
 * screen off or suspended.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTrampolinesTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // READ_PHONE_STATE is granted so that the phone number set next can be read.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        UserStore.INSTANCE.setNickname("nbt100004");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        shadowApp.clearNextStartedActivities();
    }

    /**
     * Drains the started-activity queue until a LockScreenActivity intent turns up. Intents before
     * it are consumed, so a later call sees only what was started after that point.
     */
    private boolean lockScreenShown() {
        Intent started;
        while ((started = shadowApp.getNextStartedActivity()) != null) {
            if (LockScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nullActivityShowsTheDueLockScreenAndCloses() {
        NullActivity activity = Robolectric.buildActivity(NullActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertTrue(lockScreenShown());

        // Suspending until an hour from now (3,600,000 ms ahead) means the trampoline still
        // finishes but brings up no lock screen.
        AdIdManager.setSuspendUntil(System.currentTimeMillis() + 60 * 60 * 1000L);
        assertTrue(Robolectric.buildActivity(NullActivity.class).setup().get().isFinishing());
        assertFalse(lockScreenShown());
    }

    @Test
    public void startServiceActivityStartsTheForegroundServiceOnlyWithTheLockScreenOn() {
        StartServiceActivity activity = Robolectric.buildActivity(StartServiceActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        Intent service = lockScreenServiceStarted();
        assertNotNull(service);
        // The service intent must carry isForeground set to true.
        assertTrue(service.getBooleanExtra("isForeground", false));

        // With the lock screen off, no LockScreenService start may appear. The earlier call
        // already drained the queue up to the first start, so only a new start would count.
        AdIdManager.setEnabled(false);
        Robolectric.buildActivity(StartServiceActivity.class).setup();
        assertNull(lockScreenServiceStarted());
    }

    /**
     * Drains started services until it finds one whose component is LockScreenService. Intents
     * with no component, such as action-only ones, are skipped before getClassName is called.
     */
    private Intent lockScreenServiceStarted() {
        Intent started;
        while ((started = shadowApp.getNextStartedService()) != null) {
            if (started.getComponent() != null
                    && LockScreenService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }
}
