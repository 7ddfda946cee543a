/*
 * Tests the mate chooser opened by its deep link. It uses the mates MateManager loads and a
 * signed-in user whose profile starts on the mate with the lowest step goal, height 170 and weight
 * 60. setUp also sets the last mate change to the epoch and pushes an empty step snapshot, so by
 * default a change is allowed; the refusal tests overwrite one of these before opening the screen.
 * Helpers open the screen, tap the second list row and pick mates by goal, and each test checks
 * the server row, the dialog fragments or the next started activity.
 */
package com.braroto.moves.ui.mate;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;
import com.braroto.moves.ui.UserProfileSettingActivity;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;
import unnamed.DeepLinkHandler;
import unnamed.MateData;
import unnamed.MateManager;
import unnamed.StepProfileManager;
import unnamed.StepTracker;
import unnamed.StepUpPreferences;
import unnamed.UserInfo;

/**
 * Choosing the walking mate (csld://step_up/select_mate): a tap selects another mate, leaving the screen saves
 * it to the server; a mate can be changed once a day and not after 2,000 steps. The profile line leads to the
 * height and weight setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMateActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private List<MateData> mates;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setNickname("mate-walker");
        user.setEmail("mate-walker@example.com");
        AppPrefs.saveUser(user);
        MateManager manager = MateManager.getInstance(app);
        // The MateManager instance may already hold its mates from an earlier test, so they are
        // loaded only when not yet loaded.
        if (!manager.loaded) manager.loadMates();
        mates = manager.getMates();
        assertTrue("mates.json gives at least two mates", mates.size() >= 2);
        StepProfileManager.instance = null;
        StepProfileManager profile = StepProfileManager.getInstance(app);
        profile.setMate(lowestGoal());
        profile.setHeight(170);
        profile.setWeight(60);
        // Date(0), the epoch, puts the last change far in the past, so the once-a-day rule does
        // not block the tap.
        StepUpPreferences.setMateUpdateLastDate(new Date(0));
        // Clears any step count left in the static subject, keeping today's steps at zero, below
        // the 2,000 limit.
        StepTracker.stepStateSubject.onNext(StepTracker.StepSnapshot.empty());
    }

    @After
    public void tearDown() {
        AppPrefs.clearUserData();
        StepProfileManager.instance = null;
        StepTracker.stepStateSubject.onNext(StepTracker.StepSnapshot.empty());
    }

    private MateData lowestGoal() {
        // Picks the smallest getTargetStepCount; on a tie the earlier mate in the list wins,
        // because only a strictly smaller goal replaces it.
        MateData low = mates.get(0);
        for (MateData m : mates) if (m.getTargetStepCount() < low.getTargetStepCount()) low = m;
        return low;
    }

    private SelectMateActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(host, Uri.parse("csld://step_up/select_mate"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        // The host only records the started intent, so the screen is built from that intent to
        // keep what the deep link put in it.
        return Robolectric.buildActivity(SelectMateActivity.class, intent).setup().get();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(30);
        // The sleep lets background threads run in real time, and idleFor then moves the paused
        // main looper 100 ms so their posted results run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the list row of the second mate (ascending goals), waiting for the list to be shown. */
    private void tapSecondMate(SelectMateActivity screen) throws InterruptedException {
        RecyclerView list = firstView(screen.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("no mate list", list);
        // Rows appear only after the list is measured and laid out, so each round idles, measures
        // at 1080 px wide and up to 1920 px high, and lays out, until two rows exist or 100 rounds
        // pass.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        assertTrue("the mates are not listed", list.getChildCount() >= 2);
        // Clicking row index 1 picks the mate that secondByGoal computes for the checks.
        list.getChildAt(1).performClick();
        // The choice is checked against today's steps off the main thread first.
        for (int i = 0; i < 10; i++) idle();
    }

    private MateData secondByGoal() {
        MateData low = lowestGoal();
        MateData second = null;
        for (MateData m : mates) {
            // Skips the lowest-goal mate by identity, then keeps the smallest goal of the rest;
            // with goals 3,000, 5,000 and 8,000 it returns the 5,000 one.
            if (m == low) continue;
            if (second == null || m.getTargetStepCount() < second.getTargetStepCount()) second = m;
        }
        return second;
    }

    private static boolean dialogShown(SelectMateActivity screen) {
        // Any NbtDialog fragment counts, so this cannot tell which refusal was shown.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof NbtDialog) return true;
        return false;
    }

    @Test
    public void anotherMateIsSavedToTheServerWhenLeaving() throws Exception {
        SelectMateActivity screen = open();
        tapSecondMate(screen);

        // Leaving by back press is what triggers the save, so the wait below runs until the screen
        // finishes.
        screen.onBackPressed();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) idle();
        assertTrue("the screen stays open after saving", screen.isFinishing());

        Map<String, Object> saved = null;
        for (Map<String, Object> u : server.server().table("stepup_users")) {
            if (CryptoUtils.hash("mate-walker").equals(u.get("nickname_hash"))) saved = u;
        }
        assertNotNull("no profile reached the server", saved);
        // Both the server row and the local profile must carry the second mate's id.
        assertEquals(secondByGoal().getMateId(), saved.get("stepup_mate_id"));
        assertEquals(secondByGoal().getMateId(), StepProfileManager.getInstance(app).getMate().getMateId());
    }

    @Test
    public void aSecondChangeTheSameDayIsRefused() throws Exception {
        // A last change dated now makes the tap fall on the same day.
        StepUpPreferences.setMateUpdateLastDate(new Date());
        SelectMateActivity screen = open();
        tapSecondMate(screen);
        assertTrue("the once-a-day dialog is not shown", dialogShown(screen));
        // The profile keeps the lowest-goal mate, so the refusal changed nothing.
        assertEquals(lowestGoal().getMateId(), StepProfileManager.getInstance(app).getMate().getMateId());
    }

    @Test
    public void afterTwoThousandStepsTheMateStays() throws Exception {
        // 2,001 is one step above the 2,000 limit.
        StepTracker.stepStateSubject.onNext(new StepTracker.StepSnapshot(2_001, 0f, 0f, 0L));
        SelectMateActivity screen = open();
        tapSecondMate(screen);
        assertTrue("the step limit dialog is not shown", dialogShown(screen));
        assertEquals(lowestGoal().getMateId(), StepProfileManager.getInstance(app).getMate().getMateId());
    }

    @Test
    public void theProfileLineShowsHeightAndWeightAndOpensTheirSetting() {
        SelectMateActivity screen = open();
        // The text joins the setUp values 170 and 60 with their units and a middle dot.
        assertEquals("170cm · 60kg", ((TextView) screen.findViewById(R.id.user_profile)).getText().toString());

        screen.findViewById(R.id.user_profile_container).performClick();
        // The click's started intent is read from the shadow instead of launching the setting
        // screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserProfileSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
