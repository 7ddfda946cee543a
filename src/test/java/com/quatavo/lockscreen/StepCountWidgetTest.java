/*
 * Drives the lock screen step widget through real components under Robolectric. The test seeds
 * user, permission and telephony state, hands a screen-off intent straight to the receiver, and
 * builds the LockScreenActivity intent that the receiver started. It then pushes a step snapshot
 * through the tracker's shared subject, reads the widget's label, and taps the widget to inspect
 * the intent that the tap starts. setUp and tearDown both clear the static tracker, walk database
 * manager and bookmark stores, so each test gets fresh instances from the next getInstance call.
 */
package com.quatavo.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.braroto.lockscreen.NbtProxyActivity;
import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;
import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.ui.statistics.MovesActivity;
import com.braroto.quatavo.lockscreen.LockScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.BookmarkStore;
import unnamed.StepTracker;
import unnamed.UserStore;

/**
 * The step widget on the lock screen the screen-off broadcast brings up: it shows today's steps as the tracker posts
 * them, and a tap leads to the step-up screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountWidgetTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // StepTracker.instance is static and outlives a single test, so a tracker left by another
        // test is released before this one runs.
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    @After
    public void tearDown() {
        UserStore.INSTANCE.setNickname("");
        // Replaces the test's 3,210-step snapshot with an empty one, so the test's value is not
        // the last one left on the shared subject.
        StepTracker.stepStateSubject.onNext(StepTracker.StepSnapshot.empty());
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    @Test
    public void todaysStepsAreShownAndATapOpensTheStepUpScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in user of a phone with its number, the lock screen on, steps counted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        UserStore.INSTANCE.setNickname("nbt100002");
        AdIdManager.setEnabled(true);
        // A suspend-until time of 0 lies before any current time.
        AdIdManager.setSuspendUntil(0L);
        // Emptied so the loop below only walks the activities that the receiver starts.
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent shown;
        // The receiver may start other activities too, and each is skipped until the lock screen's
        // intent comes up; an empty queue ends the loop with null, which the assertion reports.
        do {
            shown = shadowOf(app).getNextStartedActivity();
        } while (shown != null && !LockScreenActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertNotNull(shown);
        // Building from the started intent gives the activity the extras that the receiver put in
        // it.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();

        StepCountWidget widget = null;
        for (NbtLockScreenWidget w : lockScreen.nbtWidgets) {
            if (w instanceof StepCountWidget) widget = (StepCountWidget) w;
        }
        assertNotNull("the step widget is not on the lock screen", widget);
        // Only the step count matters here, and the other fields are zero. Idling the main looper
        // runs the update posted to it, and 3210 is expected to show with a grouping separator.
        StepTracker.stepStateSubject.onNext(new StepTracker.StepSnapshot(3_210, 0f, 0f, 0L));
        ShadowLooper.idleMainLooper();
        assertEquals("3,210", ((TextView) widget.findViewById(R.id.step_counts)).getText().toString());

        // Cleared so that the first started intent read below is the one from the tap.
        shadowOf(lockScreen).clearNextStartedActivities();
        widget.performClick();
        ShadowLooper.idleMainLooper();
        // Over the lock screen the target goes through the proxy that opens it once the phone is unlocked.
        Intent proxy = shadowOf(lockScreen).getNextStartedActivity();
        assertNotNull("the tap opens nothing", proxy);
        assertEquals(NbtProxyActivity.class.getName(), proxy.getComponent().getClassName());
        // The proxy carries its target as a URI string in an extra, and parseUri with no flags
        // turns it back into an intent.
        Intent target = Intent.parseUri(proxy.getStringExtra("nbt_params_intent"), 0);
        assertEquals(MovesActivity.class.getName(), target.getComponent().getClassName());
    }
}
