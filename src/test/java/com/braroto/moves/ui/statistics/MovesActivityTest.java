package com.braroto.moves.ui.statistics;

import static com.quatavo.ui.GameTestSupport.showsExactly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.braroto.moves.R;
import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.db.StepAchievement;
import com.braroto.moves.db.WalkActivity;
import com.quatavo.ui.GameTestSupport;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.BookmarkStore;
import unnamed.DeepLinkHandler;
import unnamed.StepTracker;
import unnamed.StepUpPreferences;

/**
 * The step-up screen as a csld://step_up link opens it: today's walk shown with its shoe tier, the shoes and goal
 * reward info dialogs, and the way on to the mate choice and the reward history; the day's goal reward claimed from
 * the server and shared, the rating asked for after the first goal, the statistics boards per tab (and without the
 * server). Also where each step_up link leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MovesActivityTest {
    /**
     * A server runs for each test. Tests add rows to its tables, read the cash it credits to an
     * account, or stop it to reach the offline path.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * This plain activity is only the context DeepLinkHandler starts from; its shadow records the
     * intent the handler launches.
     */
    private Activity host;

    @Before
    public void setUp() {
        // A tracker left over from an earlier test is released before the singletons are reset.
        // Nulling the walk database instance means the next getInstance call in this test does not
        // return the previous test's object.
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
        // As after the app's start: the splash has had the phone permission granted (the device id it gives).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Gives the secure settings a fixed ANDROID_ID for code that reads the device id after the
        // phone permission grant above.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Same cleanup order as setUp. clearUserData also drops the signed-in user and prefs that
        // tests set, such as the referrer code.
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
        AppPrefs.clearUserData();
    }

    /**
     * Resolves a link exactly as the app would and returns the started intent. It fails at once
     * when the link leads nowhere, so callers can build the target activity straight from the
     * result, or compare its component.
     */
    private Intent open(String link) {
        DeepLinkHandler.openUri(host, Uri.parse(link));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing opened for " + link, next);
        return next;
    }

    /**
     * One polling step: 100 ms of main-looper time, then a real 20 ms sleep so background threads
     * can post their results. Loops call it repeatedly, and each turn lets both sides progress.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** The dialog of that type the screen shows, or null. */
    private static <T> T shown(MovesActivity screen, Class<T> type) {
        // Fragments are checked in the manager's list order, and the first instance of the type is
        // returned. If two of one type are present, only the earlier one is seen.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void todayLinkShowsTodaysWalkAndLeadsToShoesMateAndHistory() throws Exception {
        // Seeds one finished walk ending now with 12,000 steps. The 300f and 8_000f arguments
        // reappear below as the kcal text "300" and the distance text "8000.00".
        long now = System.currentTimeMillis();
        WalkActivityManager.getInstance(RuntimeEnvironment.getApplication()).saveWalkActivity(
                new WalkActivity(GameTestSupport.walkStart(now, 600_000L), now, 12_000, 12_000, 300f, 8_000f, WalkActivity.ActivityStatus.DONE));

        Intent intent = open("csld://step_up/today");
        assertEquals(MovesActivity.class.getName(), intent.getComponent().getClassName());
        // The today link opens page index 0; the statistics link opens index 1, as
        // stepUpLinksLeadToTheirScreens checks.
        assertEquals(0, intent.getIntExtra("extra_page_number", -1));

        MovesActivity moves = Robolectric.buildActivity(MovesActivity.class, intent).setup().get();
        TextView shoes = moves.findViewById(R.id.shoes_label);
        // The walk loads asynchronously, so this polls for up to 100 idle turns until the label
        // shows the sneakers text. The assert below then reports the real text if it never came.
        for (int i = 0; i < 100 && !moves.getString(R.string.stepup_shoes_label_sneakers).contentEquals(shoes.getText()); i++) idle();
        assertEquals("12,000 steps are a sneakers day", moves.getString(R.string.stepup_shoes_label_sneakers), shoes.getText().toString());
        View progress = moves.findViewById(R.id.step_progress_view);
        assertEquals("today's kcal", "300", ((TextView) progress.findViewById(R.id.kcal)).getText().toString());
        assertEquals("today's distance", "8000.00", ((TextView) progress.findViewById(R.id.distance)).getText().toString());

        moves.findViewById(R.id.shoes).performClick();
        idle();
        StepShoesDialog shoesDialog = shown(moves, StepShoesDialog.class);
        assertNotNull("the shoes dialog is not shown", shoesDialog);
        ViewPager2 tiers = shoesDialog.requireDialog().findViewById(R.id.main_pager);
        // Four pager pages are expected, one per shoe tier.
        assertEquals("slippers, sandals, sneakers, running", 4, tiers.getAdapter().getItemCount());
        shoesDialog.requireDialog().findViewById(R.id.primary_button).performClick();
        idle();
        // Expects the shoes dialog to be held under the tag "dialog". A null lookup after OK means
        // it was dismissed.
        assertTrue("OK closes the shoes dialog", moves.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        moves.findViewById(R.id.achievement_reward_caption_icon).performClick();
        idle();
        assertNotNull("the goal reward's explanation is not shown", shown(moves, AchievementRewardCaptionDialog.class));

        moves.findViewById(R.id.mate_icon_container).performClick();
        idle();
        // Started intents queue on the shadow in order. The mate intent must therefore be read
        // before the next click adds the history intent.
        Intent mate = shadowOf(moves).getNextStartedActivity();
        assertNotNull(mate);
        assertEquals("com.braroto.moves.ui.mate.SelectMateActivity", mate.getComponent().getClassName());

        moves.findViewById(R.id.header_cash_container).performClick();
        idle();
        Intent history = shadowOf(moves).getNextStartedActivity();
        assertNotNull(history);
        assertEquals("com.quatavo.ui.history.HistoryActivity", history.getComponent().getClassName());
    }

    @Test
    public void aReachedGoalIsClaimedTheServerCreditsTheBonusAndItIsSharedToBand() throws Exception {
        // Signs in a server account holding 100 cash. The bonus check below expects 110.
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 100);
        WalkActivityManager db = WalkActivityManager.getInstance(RuntimeEnvironment.getApplication());
        // One 8,000-step goal dated now, marked SHAREABLE so the share step at the end has a goal
        // to offer.
        StepAchievement goal = new StepAchievement(System.currentTimeMillis(), 8_000);
        goal.setShareStatus(StepAchievement.ShareStatus.SHAREABLE);
        db.saveAchievement(goal);
        // The user's own invitation code, as the account from the server carries it.
        AppPrefs.setMyReferrer(user.referralCode);
        // Band is installed.
        ComponentName band = new ComponentName("com.nhn.android.band", "com.nhn.android.band.MainActivity");
        // A MAIN/LAUNCHER filter on the share target's activity makes the package manager report
        // that app as installed.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(band);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(band, launcher);

        MovesActivity moves = Robolectric.buildActivity(MovesActivity.class, open("csld://step_up/today")).setup().get();
        View claim = moves.findViewById(R.id.group_achievement_reward);
        // The reward button appears only once the screen has loaded the saved goal, so the test
        // waits for VISIBLE before going on.
        GameTestSupport.await("the reward button", () -> claim.getVisibility() == View.VISIBLE);

        // The app's settings as its start fetches them: the interstitial shown before the reward takes the server's ad
        // ratios.
        com.quatavo.MainApplication.refreshConfig();
        // Waits until the refreshed config holds a non-empty INTERSTITIAL_RATIO_STEPUP_HOME array
        // before tapping, because the interstitial before the reward reads it.
        GameTestSupport.await("the app's settings", () -> AppConfigStore2.getIntArray("INTERSTITIAL_RATIO_STEPUP_HOME").length > 0);
        moves.findViewById(R.id.achievement_reward_container).performClick();
        GameTestSupport.await("the reward complete dialog", () -> shown(moves, AchievementRewardCompleteDialog.class) != null);
        // 100 at sign-in plus the server's 10-cash goal bonus gives 110. user.currentSave is the
        // server-side account record, read directly.
        assertEquals("the server's goal bonus of 10 cash is credited", 110, user.currentSave);
        // The claimed goal's local row must now be USED; index 0 is the only achievement saved.
        assertEquals(StepAchievement.RewardStatus.USED, db.getAllAchievements().get(0).getRewardStatus());

        // The reward counts into today's earned cash, which a tap on the completed reward shows.
        moves.findViewById(R.id.achievement_reward_complete_container).performClick();
        GameTestSupport.await("today's earned cash", () -> {
            CumulativeEarnedRewardDialog earned = shown(moves, CumulativeEarnedRewardDialog.class);
            // showsExactly searches the dialog's whole view tree for the formatted string with 10,
            // the amount just credited.
            return earned != null && showsExactly(earned.requireDialog().getWindow().getDecorView(), moves.getString(R.string.stepip_cumulative_earned_reward, 10));
        });
        shown(moves, CumulativeEarnedRewardDialog.class).requireDialog().findViewById(R.id.primary_button).performClick();

        // Closing the reward dialog offers to share the goal: the Band post carries the user's invitation link
        // from the server.
        shown(moves, AchievementRewardCompleteDialog.class).requireDialog().findViewById(R.id.close_button).performClick();
        GameTestSupport.await("the share dialog", () -> shown(moves, AchievementRewardShareDialog.class) != null);
        shown(moves, AchievementRewardShareDialog.class).requireDialog().findViewById(R.id.share_band).performClick();
        // A share count of 1 shows the share went through. The loop below then drains started
        // intents until one with the bandapp scheme, or none remains.
        GameTestSupport.await("the share to Band", () -> StepUpPreferences.getStepUpShareCount() == 1);
        Intent post;
        do {
            post = shadowOf(moves).getNextStartedActivity();
        } while (post != null && !"bandapp".equals(post.getScheme()));
        assertNotNull("Band is not opened", post);
        // The post's text parameter must embed the invite path with the server's referral code
        // plus the stepup service type and utm source.
        assertTrue(post.getData().getQueryParameter("text").contains("/invite?referral_code=" + user.referralCode + "&service_type=stepup&utm_source=band"));
    }

    @Test
    public void theFirstGoalAsksForARatingAndFiveStarsLeadToTheStore() throws Exception {
        // Saves one goal with no share status. As the first goal, it should bring up the rating
        // dialog as soon as the screen opens.
        WalkActivityManager.getInstance(RuntimeEnvironment.getApplication()).saveAchievement(
                new StepAchievement(System.currentTimeMillis(), 8_000));

        MovesActivity moves = Robolectric.buildActivity(MovesActivity.class, open("csld://step_up/today")).setup().get();
        GameTestSupport.await("the rating dialog", () -> shown(moves, AchievementReviewDialog.class) != null);
        Dialog rating = shown(moves, AchievementReviewDialog.class).requireDialog();
        // The fifth star followed by the primary button must start the store intent for this app's
        // own package.
        rating.findViewById(R.id.empty_star_5).performClick();
        rating.findViewById(R.id.primary_button).performClick();
        idle();

        Intent store = shadowOf(moves).getNextStartedActivity();
        assertNotNull("five stars open the store page", store);
        assertEquals("market://details?id=" + moves.getPackageName(), store.getDataString());
    }

    @Test
    public void statisticsShowTodaysWalkAndTheServersBoardsPerTab() throws Exception {
        long now = System.currentTimeMillis();
        WalkActivityManager.getInstance(RuntimeEnvironment.getApplication()).saveWalkActivity(
                new WalkActivity(GameTestSupport.walkStart(now, 600_000L), now, 12_000, 12_000, 300f, 8_000f, WalkActivity.ActivityStatus.DONE));
        // Another walker the server knows: 4,000 steps today.
        Map<String, Object> walker = new HashMap<>();
        // One server row for today with 4,000 steps. The all-users board should then read 4,000
        // steps from 1 user.
        walker.put("nickname_hash", "0f1e2d3c");
        walker.put("day", LocalDate.now().toString());
        walker.put("today_steps", 4_000);
        server.server().table("stepup_users").add(walker);

        MovesActivity moves = Robolectric.buildActivity(MovesActivity.class, open("csld://step_up/statistics")).setup().get();
        TextView allSteps = moves.findViewById(R.id.today_board_step_count);
        GameTestSupport.await("the server's boards", () -> "4,000".contentEquals(allSteps.getText()));
        assertEquals("1", ((TextView) moves.findViewById(R.id.today_board_user_count)).getText().toString());
        // The local walk's 12,000 steps are shown apart from the server board's 4,000.
        assertEquals("12,000", ((TextView) moves.findViewById(R.id.step_count_text)).getText().toString());
        // The screen opens on the 일간 tab: the weekly and monthly boards wait for their tabs.
        assertEquals(View.GONE, moves.findViewById(R.id.weekly_statistics_board_container).getVisibility());
        assertEquals(View.GONE, moves.findViewById(R.id.monthly_statistics_board_container).getVisibility());

        ((ViewGroup) moves.findViewById(R.id.tab_container)).getChildAt(1).performClick();
        // Gives the tab switch 300 ms to apply before the visibility checks.
        GameTestSupport.runFor(300);
        assertEquals(View.GONE, moves.findViewById(R.id.daily_statistics_board_container).getVisibility());
        assertEquals(View.VISIBLE, moves.findViewById(R.id.weekly_statistics_board_container).getVisibility());
        // With one walker at 4,000 steps, the weekly average is also 4,000.
        assertEquals("4,000", ((TextView) moves.findViewById(R.id.weekly_board_step_count_average)).getText().toString());
    }

    @Test
    public void withoutTheServerTheBoardsShowTheirEmptyState() throws Exception {
        // With the server stopped, every board request fails, and the screen must fall back to its
        // empty views.
        server.server().stop();

        MovesActivity moves = Robolectric.buildActivity(MovesActivity.class, open("csld://step_up/statistics")).setup().get();
        View allSteps = moves.findViewById(R.id.today_board_step_count_container);
        GameTestSupport.await("the board without numbers", () -> allSteps.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, moves.findViewById(R.id.daily_statistics_empty_container).getVisibility());
        // The weekly empty view exists but is not shown, because the weekly tab is not selected.
        assertFalse(moves.findViewById(R.id.weekly_statistics_empty_container).isShown());
    }

    @Test
    public void stepUpLinksLeadToTheirScreens() {
        Intent statistics = open("csld://step_up/statistics");
        assertEquals(MovesActivity.class.getName(), statistics.getComponent().getClassName());
        // The statistics link reuses MovesActivity on page 1. The other links go to separate
        // activities, compared by class name strings.
        assertEquals(1, statistics.getIntExtra("extra_page_number", -1));
        assertEquals("com.braroto.moves.ui.mate.SelectMateActivity",
                open("csld://step_up/select_mate").getComponent().getClassName());
        assertEquals("com.braroto.moves.ui.mate.SelectMateActivity",
                open("csld://step_up/mate_infomation").getComponent().getClassName());
        assertEquals("com.braroto.moves.ui.StepUpWalkthroughsActivity",
                open("csld://step_up/walkthroughs").getComponent().getClassName());
        assertEquals("com.braroto.moves.ui.UserProfileSettingActivity",
                open("csld://step_up/user_profile_setting").getComponent().getClassName());
        // Both the step_up host and the more host lead to the same profile settings screen.
        assertEquals("com.braroto.moves.ui.UserProfileSettingActivity",
                open("csld://more/user_profile_setting").getComponent().getClassName());
    }
}
