/*
 * Sends broadcasts straight to NbtLockScreenReceiver.onReceive and reads the started activities
 * and services from the application's shadow. setUp puts every condition for a shown lock screen
 * in place: the phone-state permission, a phone number, a signed-in nickname, the lock screen
 * switched on and no suspension. The first two tests check what screen-off and boot start, and
 * that the started intent yields a live LockScreenActivity. The last test turns off one condition
 * at a time and restores it before the next, so each null result comes from that condition alone.
 */
package com.braroto.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braroto.quatavo.lockscreen.LockScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdIdManager;
import unnamed.UserStore;

/** Screen off (or boot) brings up LockScreenActivity when the lock screen is on and nothing holds it back. */
@RunWith(RobolectricTestRunner.class)
public class NbtLockScreenReceiverTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        // A signed-in user (the lock screen closes itself for a signed-out one).
        UserStore.INSTANCE.setNickname("nbt100001");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        // Clearing the queue keeps activities started before this test out of the helper's search.
        shadowApp.clearNextStartedActivities();
    }

    /**
     * Each call runs a new receiver and drains started activities up to the first
     * LockScreenActivity intent, returning null when none was started.
     */
    private Intent lockScreenShownAfter(String action) {
        new NbtLockScreenReceiver().onReceive(app, new Intent(action));
        Intent started;
        while ((started = shadowApp.getNextStartedActivity()) != null) {
            if (LockScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void screenOffShowsTheLockScreenAndForwardsToTheService() {
        Intent shown = lockScreenShownAfter(Intent.ACTION_SCREEN_OFF);

        assertNotNull(shown);
        // Masking with FLAG_ACTIVITY_NEW_TASK checks that one flag whatever others are set;
        // starting an activity from an Application context needs it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent forwarded = shadowApp.getNextStartedService();
        // The receiver also starts a service with the action com.braroto.FORWARD_BROADCAST, which
        // carries the original action in its "action" extra. Any other started services are
        // skipped.
        while (forwarded != null && !"com.braroto.FORWARD_BROADCAST".equals(forwarded.getAction())) {
            forwarded = shadowApp.getNextStartedService();
        }
        assertNotNull(forwarded);
        assertEquals(Intent.ACTION_SCREEN_OFF, forwarded.getStringExtra("action"));
        // Boot completed brings up the lock screen in the same way.
        assertNotNull(lockScreenShownAfter(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void theStartedIntentBringsUpALiveLockScreen() {
        Intent shown = lockScreenShownAfter(Intent.ACTION_SCREEN_OFF);

        // Building the activity from the exact intent the receiver started checks that the
        // activity stays open and, once the looper is idle, is the one getInstance() returns.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(lockScreen.isFinishing());
        assertSame(lockScreen, LockScreenActivity.getInstance());
    }

    @Test
    public void lockScreenStaysHiddenWhenOffSuspendedWithoutNumberOrOnScreenOn() {
        // Screen on shows no lock screen, even with every other condition met.
        assertNull(lockScreenShownAfter(Intent.ACTION_SCREEN_ON));

        // A suspension one hour ahead hides the lock screen; it is reset to 0 right after, so the
        // next check tests only the switch.
        AdIdManager.setSuspendUntil(System.currentTimeMillis() + 60 * 60 * 1000L);
        assertNull(lockScreenShownAfter(Intent.ACTION_SCREEN_OFF));
        AdIdManager.setSuspendUntil(0L);

        AdIdManager.setEnabled(false);
        assertNull(lockScreenShownAfter(Intent.ACTION_SCREEN_OFF));
        AdIdManager.setEnabled(true);

        // With no phone number, no lock screen is shown.
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number(null);
        assertNull(lockScreenShownAfter(Intent.ACTION_SCREEN_OFF));
    }
}
