/*
 * Builds the lock-screen step quick view inside a plain activity and drives it through the
 * tracker's shared step subject, the main looper clock and a screen-state call. The device setup
 * comes before the widget is created: the permission, the id, the SIM, the finished tutorial and
 * two config values. setUp and tearDown release the tracker, clear the manager and close the
 * stores. tearDown also pushes an empty snapshot so the 2,450 steps posted here do not reach later
 * tests.
 */
package com.braroto.moves.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;
import com.braroto.moves.db.WalkActivityManager;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.BookmarkStore;
import unnamed.MovesAppHelper;
import unnamed.StepTracker;

/**
 * The step quick view the lock screen adds among the app's widgets: it shows today's steps as the tracker posts
 * them, hides after the server's show time and shows again when the screen comes on.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountQuickWidgetTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    @After
    public void tearDown() {
        // stepStateSubject is static, so without this the last snapshot would survive into the
        // next test.
        StepTracker.stepStateSubject.onNext(StepTracker.StepSnapshot.empty());
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    @Test
    public void todaysStepsAreShownUntilTheShowTimeAndAgainWhenTheScreenComesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device with its id and SIM, past the menu tutorial, and the quick view on for 3 s by the app config.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60728");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        AppPrefs.setShownMenuTutorial(true);
        // QUICK_VIEW_SHOW_TIME of 3000 is the span in ms the panel stays up, which the 3,000 ms
        // idle below matches.
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"QUICK_VIEW_ENABLE\",\"value\":\"true\"},"
                + "{\"name\":\"QUICK_VIEW_SHOW_TIME\",\"value\":\"3000\"}]"), true);

        // The widget must be among the classes the app hands the lock screen, not just
        // constructible.
        assertTrue(MovesAppHelper.INSTANCE.getLockScreenWidgetClasses().contains(StepCountQuickWidget.class));
        StepCountQuickWidget widget = (StepCountQuickWidget) NbtLockScreenWidget.create(StepCountQuickWidget.class, app, null);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting it as the activity's content view puts it in a window, so its views and the main
        // looper behave as on screen.
        screen.setContentView(widget);

        StepTracker.stepStateSubject.onNext(new StepTracker.StepSnapshot(2_450, 0f, 0f, 0L));
        // The subject's update reaches the view through the main looper, so the looper is drained
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 2450 is shown with a thousands separator.
        assertEquals("2,450", ((TextView) widget.findViewById(R.id.show_step_counts)).getText().toString());
        View panel = widget.findViewById(R.id.container_step_counts);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Advancing the paused main looper clock by the show time runs the delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));
        assertEquals("hidden after the show time", View.GONE, panel.getVisibility());

        // The screen-on call shows the panel again with no looper idle needed.
        widget.onScreenStateChanged(View.SCREEN_STATE_ON);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
