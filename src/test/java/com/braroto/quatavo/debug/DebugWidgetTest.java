/*
 * Builds the lock screen the way a screen-off broadcast does and reads the debug overlay's text.
 * Setting FLAG_DEBUGGABLE on the shared application info stands for a debug build. setUp grants
 * phone-state access, gives the phone a line number, signs a user in and enables ads with no
 * suspension, so that the receiver goes on to start the lock screen. tearDown clears the flag and
 * the nickname for the tests that follow.
 */
package com.braroto.quatavo.debug;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.quatavo.lockscreen.LockScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.UserStore;

/**
 * A debug build's lock screen carries the debug overlay, which shows the ad on screen and the memory figures and
 * keeps them current; a release build's lock screen has none.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugWidgetTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        UserStore.INSTANCE.setNickname("nbt100007");
        AdIdManager.setEnabled(true);
        // A suspend-until time of 0 lies in the past, so no ad suspension is in effect.
        AdIdManager.setSuspendUntil(0L);
    }

    @After
    public void tearDown() {
        // &= ~ clears only the debuggable bit and leaves the application's other flags as they
        // were.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        UserStore.INSTANCE.setNickname("");
    }

    /**
     * Sends SCREEN_OFF to the receiver, skips any other activity it starts until the
     * LockScreenActivity intent turns up, then builds that activity through create, start and
     * resume.
     */
    private LockScreenActivity lockScreen() {
        // Clearing the queue first keeps an intent started by an earlier call from being taken for
        // this one.
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent shown;
        do {
            shown = shadowOf(app).getNextStartedActivity();
        } while (shown != null && !LockScreenActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertNotNull(shown);
        return Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
    }

    @Test
    public void aDebugBuildsLockScreenShowsTheAdOnScreenAndTheMemory() {
        // The bit is set before the lock screen is built, because
        // aReleaseBuildsLockScreenHasNoOverlay shows the overlay exists only when the flag is
        // present at build time.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LockScreenActivity lockScreen = lockScreen();
        DebugWidget overlay = lockScreen.debugWidget;
        assertNotNull("no debug overlay", overlay);
        // Starting the refresh is what fills infoView; await polls until the text contains the
        // memory figures, which shows at least one refresh has run.
        overlay.startRefresh();

        await("the ad on screen in the overlay", () -> overlay.infoView.getText().toString().contains("Memory:"));
        String shown = overlay.infoView.getText().toString();
        // The overlay names the current ad as "Ad [" followed by its id and a comma.
        assertTrue(shown, shown.contains("Ad [" + lockScreen.getCurrentAdValue().getAdId() + ","));
    }

    @Test
    public void aReleaseBuildsLockScreenHasNoOverlay() {
        assertNull(lockScreen().debugWidget);
    }
}
