package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static com.quatavo.ui.GameTestSupport.tap;
import static com.quatavo.ui.RewardGroupTestSupport.clickMenuItem;
import static com.quatavo.ui.RewardGroupTestSupport.createGroup;
import static com.quatavo.ui.RewardGroupTestSupport.loadAccountAndSettings;
import static com.quatavo.ui.RewardGroupTestSupport.openGroupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.braroto.moves.R;
import com.quatavo.model.SavingGoal;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StubServerRule;

/**
 * A reward group's saving goal (RewardGroupGoalSettingActivity, from the group screen's menu): the owner picks one
 * of the offered goals and the server keeps it; a set goal is changed only after the reset warning; the goal the
 * group has already can't be sent again; a reached goal's reward is claimed into the group; a member who is not
 * the owner is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardGroupGoalSettingActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private RewardGroupActivity groupScreen;
    private Intent goalIntent;

    private Map<String, Object> group() {
        return rule.server().table("reward_groups").get(0);
    }

    /** The group screen of group 1 and its menu's goal item tapped: the intent of the goal screen it starts. */
    private RewardGroupGoalSettingActivity openGoalSetting(String menuText) {
        loadAccountAndSettings();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupActivity.class)
                .putExtra(RewardGroupActivity.EXTRA_GROUP_ID, 1);
        groupScreen = Robolectric.buildActivity(RewardGroupActivity.class, intent).setup().get();
        await("the group's menu", () -> groupScreen.navigationMenu.items.size() > 2);
        clickMenuItem(groupScreen.navigationMenu, menuText);
        goalIntent = shadowOf(groupScreen).getNextStartedActivityForResult().intent;
        assertEquals(RewardGroupGoalSettingActivity.class.getName(), goalIntent.getComponent().getClassName());
        return Robolectric.buildActivity(RewardGroupGoalSettingActivity.class, goalIntent).setup().get();
    }

    private static void pick(RewardGroupGoalSettingActivity screen, int amount) {
        for (int i = 0; i < screen.binding.itemContainer.getChildCount(); i++) {
            View row = screen.binding.itemContainer.getChildAt(i);
            if (((SavingGoal) row.getTag()).getSavingGoal() == amount) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no goal " + amount);
    }

    @Test
    public void theOwnerSetsTheFirstGoalAndTheGroupScreenShowsIt() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        RewardGroupGoalSettingActivity screen = openGoalSetting("그룹 목표캐시 설정");
        assertEquals(3, screen.binding.itemContainer.getChildCount());
        assertFalse(screen.binding.btSubmit.isEnabled());

        pick(screen, 30000);
        screen.binding.btSubmit.performClick();

        await("the goal set", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(30000, group().get("saving_goal"));
        // Back on the group screen the server's message is shown and the menu now offers to change the goal.
        shadowOf(groupScreen).receiveResult(goalIntent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("목표캐시가 설정되었습니다.", ShadowToast.getTextOfLatestToast());
        await("the goal on the group screen", () -> groupScreen.currentGoal != null
                && groupScreen.currentGoal.getSavingGoal() == 30000);
    }

    /** On a phone's screen the owner's group screen opens with the goal-setting button clear of the invite button,
     *  without the members' notice beside it, and with the date of the group's next expiry: a tap on the button
     *  opens the goal screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGoalSettingButtonTakesATapOnOpening() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        RewardGroupActivity screen = openGroupScreen();
        View button = screen.mViewBinding.goalSettingButton;
        await("the goal-setting button", () -> button.isShown());
        assertFalse(screen.mViewBinding.memberGoalNotice.isShown());
        String expiry = screen.mViewBinding.expiredNoteText.getText().toString();
        assertTrue(expiry, expiry.matches("\\d{4}\\.\\d\\d\\.\\d\\d에 소멸 예정인 캐시가 있어요\\."));

        tap(button);

        Intent goal = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RewardGroupGoalSettingActivity.class.getName(), goal.getComponent().getClassName());
        assertFalse(screen.mViewBinding.fabBackground.isShown());
    }

    @Test
    public void changingASetGoalAsksFirstAndThenStartsTheProgressAnew() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        group().put("saving_goal", 10000);
        group().put("cumulative_money", 4000);
        group().put("start_point", 0);
        RewardGroupGoalSettingActivity screen = openGoalSetting("그룹 목표캐시 재설정");
        // The current goal is preselected, and sending it again is not offered.
        assertEquals(10000, screen.selectedGoal.getSavingGoal());
        assertFalse(screen.binding.btSubmit.isEnabled());

        pick(screen, 50000);
        screen.binding.btSubmit.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Cancel ("취소", the builder's positive button) keeps the goal.
        warning.findViewById(R.id.negative_button).performClick();
        runFor(300);
        assertFalse(warning.isShowing());
        assertEquals(10000, group().get("saving_goal"));

        screen.binding.btSubmit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        await("the goal changed", screen::isFinishing);
        assertEquals(50000, group().get("saving_goal"));
        assertEquals(4000, group().get("start_point"));
    }

    @Test
    public void aReachedGoalsRewardIsClaimedIntoTheGroup() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        group().put("saving_goal", 10000);
        group().put("cumulative_money", 12000);
        group().put("start_point", 2000);
        RewardGroupActivity screen = openGroupScreen();
        // The progress bar fills up to the goal, and the reward's tooltip comes up.
        View tooltip = screen.mViewBinding.goalRewardTooltip;
        await("the goal reward's tooltip", () -> tooltip.getVisibility() == View.VISIBLE);

        // The member scrolls down to the tooltip under the progress bar and taps it.
        tooltip.requestRectangleOnScreen(new Rect(0, 0, tooltip.getWidth(), tooltip.getHeight()), true);
        tap(tooltip);

        // The goal's reward (300 for 10,000) goes into the group's balance, shown in the reward popup.
        await("the reward popup", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.welcom_img) != null));
        assertEquals(300, group().get("balance"));
        assertEquals(-1, group().get("saving_goal"));
    }

    /** A member whose rewards go to the group (its reward account) earns a lock-screen ad's cash: the group's saved
     *  total grows by it, up to the goal, and the member's own points stay as they were. */
    @Test
    public void aMembersEarningsRaiseTheGroupsSavedTotalToTheGoal() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        group().put("saving_goal", 10000);
        group().put("start_point", 0);
        u.state.put("reward_account", 1);
        rule.server().table("lock_ads").add(new java.util.HashMap<>(Map.of("id", 7, "ad_type", 1, "reward", 10000)));
        java.net.HttpURLConnection click = (java.net.HttpURLConnection) new java.net.URL(rule.server().baseUrl()
                + "/click_infos2?adv_id=7&click_info%5Bad_type%5D=1&nickname=" + u.nickname).openConnection();
        assertEquals(200, click.getResponseCode());

        assertEquals(10000, group().get("cumulative_money"));
        assertEquals(0, u.currentSave);
        RewardGroupActivity screen = openGroupScreen();
        View tooltip = screen.mViewBinding.goalRewardTooltip;
        await("the goal reached", () -> tooltip.getVisibility() == View.VISIBLE);
        assertEquals("10,000", screen.mViewBinding.bottomBinding.cumulativeMoneyText.getText().toString());
    }

    @Test
    public void aMemberWhoIsNotTheOwnerIsRefused() throws Exception {
        Accounts.User owner = rule.server().accounts.create("email", "owner@example.com", "secret12!", "Owner");
        createGroup(rule.server(), owner, "Walkers", "");
        Accounts.User u = signedInUser(rule.server(), 0);
        ((Map<Long, Integer>) group().get("members")).put(u.id, 2);
        loadAccountAndSettings();
        // The goal screen as the group screen starts it for its group (members see no goal item in the menu).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupGoalSettingActivity.class)
                .putExtra("extra_mode", RewardGroupGoalSettingActivity.GoalSettingMode.FIRST_SETTING.getValue())
                .putExtra("extra_edit_target_group_id", 1);
        RewardGroupGoalSettingActivity screen = Robolectric.buildActivity(RewardGroupGoalSettingActivity.class, intent)
                .setup().get();

        pick(screen, 10000);
        screen.binding.btSubmit.performClick();

        await("the refusal", () -> "그룹장만 목표를 정할 수 있습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(-1, ((Number) group().getOrDefault("saving_goal", -1)).intValue());
    }
}
