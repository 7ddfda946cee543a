/*
 * Covers the height and weight screen and the profile sync behind it, using a server rule whose
 * tables the tests seed and read. setUp saves a signed-in user, resets the StepProfileManager
 * singleton and gives it mate id 3, height 170 and weight 60; tearDown clears the user data and
 * the singleton. Each test waits on background work in rounds of a 30 ms sleep plus 100 ms of main
 * looper time, for at most 100 rounds, until the result it expects appears.
 */
package com.braroto.moves.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.braroto.common.util.dialog.NbtListBottomSheetDialog;
import com.braroto.moves.R;

import java.time.Duration;
import java.util.Collections;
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;
import unnamed.DeepLinkHandler;
import unnamed.MateData;
import unnamed.StepProfileManager;
import unnamed.UserInfo;

/**
 * Height and weight for the step calories, as csld://more/user_profile_setting opens the screen: the user picks
 * a height from the list, saves, the server keeps the profile and the screen closes; a save the server does not
 * answer leaves the screen open with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileSettingActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setNickname("walker7");
        user.setEmail("walker7@example.com");
        // The saved user's nickname, hashed with CryptoUtils.hash, is what the server rows are
        // matched by.
        AppPrefs.saveUser(user);
        // Clearing the singleton first makes getInstance build a new manager on this test's
        // application.
        StepProfileManager.instance = null;
        StepProfileManager profile = StepProfileManager.getInstance(app);
        // Mate id 3 set here is what the server row must carry after the save.
        profile.setMate(new MateData(Collections.emptyList(), 3, Collections.emptyMap(), "walker", 8000));
        profile.setHeight(170);
        profile.setWeight(60);
    }

    @After
    public void tearDown() {
        AppPrefs.clearUserData();
        StepProfileManager.instance = null;
    }

    @Test
    public void pickedHeightIsSavedToTheServerAndTheScreenCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(host, Uri.parse("csld://more/user_profile_setting"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);

        UserProfileSettingActivity screen = Robolectric.buildActivity(UserProfileSettingActivity.class, intent).setup().get();
        TextView height = screen.findViewById(R.id.height);
        // The fields start from the profile values set in setUp.
        assertEquals("170", height.getText().toString());
        assertEquals("60", ((TextView) screen.findViewById(R.id.weight)).getText().toString());

        height.performClick();
        // Idling lets the click's fragment transaction commit, so the picker can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        NbtListBottomSheetDialog picker = (NbtListBottomSheetDialog) screen.getSupportFragmentManager().findFragmentByTag("height_weight");
        assertNotNull("the height list is not shown", picker);
        // Calls the list's selection listener as a pick would, with index 45 and label "175cm";
        // the field then shows the number without the unit.
        picker.getItemSelectedListener().invoke(45, "175cm");
        assertEquals("175", height.getText().toString());

        screen.findViewById(R.id.bt_submit).performClick();
        // The save runs off the main thread, so both real time (30 ms sleeps) and looper time (100
        // ms steps) advance until the screen finishes, for at most about 3 s of sleeping.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the screen stays open after saving", screen.isFinishing());

        Map<String, Object> saved = null;
        List<Map<String, Object>> users = server.server().table("stepup_users");
        for (Map<String, Object> u : users) {
            // Rows are keyed by the nickname's hash, not by the nickname.
            if (CryptoUtils.hash("walker7").equals(u.get("nickname_hash"))) saved = u;
        }
        assertNotNull("no profile reached the server", saved);
        assertEquals(175, saved.get("height"));
        assertEquals(60, saved.get("weight"));
        // Mate id 3 is the mate from setUp, sent along with the new height.
        assertEquals(3, saved.get("stepup_mate_id"));
    }

    @Test
    public void fetchedProfileWithAnUnknownMateKeepsTheServersHeightAndWeight() throws Exception {
        UserInfo user = new UserInfo();
        user.setNickname("walker8");
        user.setEmail("walker8@example.com");
        AppPrefs.saveUser(user);
        // This same map object goes into the server table, so the test can watch the values the
        // fetch writes into it.
        Map<String, Object> kept = new java.util.LinkedHashMap<>();
        kept.put("nickname_hash", CryptoUtils.hash("walker8"));
        kept.put("height", 182);
        kept.put("weight", 77);
        // 99 is an id the app has no mate for.
        kept.put("stepup_mate_id", 99);
        server.server().table("stepup_users").add(kept);

        StepProfileManager profile = StepProfileManager.getInstance(app);
        // fetchProfile makes a server request, so it runs on its own thread while the test thread
        // keeps the main looper moving.
        Thread fetch = new Thread(profile::fetchProfile);
        fetch.start();
        // The loop ends when the fetch thread has finished and the row's mate id has become 1, or
        // after 100 rounds.
        for (int i = 0; i < 100 && (fetch.isAlive() || !Integer.valueOf(1).equals(kept.get("stepup_mate_id"))); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("the device's mate is not saved", 1, kept.get("stepup_mate_id"));
        assertEquals(182, kept.get("height"));
        assertEquals(77, kept.get("weight"));
        // The manager takes the server's height of 182 over the 170 set in setUp.
        assertEquals(182, profile.getHeight());
    }

    @Test
    public void whenTheServerCannotBeReachedTheScreenStaysOpenWithAMessage() throws Exception {
        // With the server stopped, the save request cannot reach it.
        server.server().stop();
        UserProfileSettingActivity screen = Robolectric.buildActivity(UserProfileSettingActivity.class).setup().get();

        screen.findViewById(R.id.bt_submit).performClick();
        // Waits until any toast appears, up to 100 rounds, since the failure is reported after the
        // background request.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("사용자 정보 업데이트에 실패했습니다.", ShadowToast.getTextOfLatestToast());
        // On failure the screen must not finish.
        assertFalse(screen.isFinishing());
    }
}
