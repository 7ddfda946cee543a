/*
 * Exercises the reward-group membership flows in activities backed by a stub server whose tables
 * the tests read and edit. Each test seeds accounts and groups on the server with owner(),
 * createGroup and signedInUser. It then builds the screen under test directly, through the
 * deep-link handler or from an intent another screen started, and awaits the server-backed text.
 * Outcomes are checked three ways: in the server's tables (members, max_count, the group count),
 * in the activity a screen started, and in toasts. Group 1 is always the first group created,
 * which is why intents carry id 1.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static com.quatavo.ui.GameTestSupport.tap;
import static com.quatavo.ui.RewardGroupTestSupport.clickMenuItem;
import static com.quatavo.ui.RewardGroupTestSupport.createGroup;
import static com.quatavo.ui.RewardGroupTestSupport.loadAccountAndSettings;
import static com.quatavo.ui.RewardGroupTestSupport.openGroupScreen;
import static com.quatavo.ui.RewardGroupTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.DeepLinkHandler;
import unnamed.TextListDialog;

/**
 * Joining and running a reward group: an invitation (install referrer) is offered by the menu; an invited user joins
 * through the participate screen, or the invitation
 * link's bridge page, and goes on to the group; a full group refuses, a closed one offers no join; the owner's edit screen sets the member limit through the two TextListDialogs; the
 * join landing link (csld://perform ... uri=sum/join) creates the user's group and opens it, or sends a user who
 * has a group already back; the group menu's
 * info item opens the server's info page.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardGroupMembershipTest {
    /**
     * A fresh stub server per test; group() always reads the first row of its reward_groups table.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Returns the live row map, so put() calls seed the server's group state directly.
     */
    private Map<String, Object> group() {
        return rule.server().table("reward_groups").get(0);
    }

    /**
     * Creates a new account on each call, so each test calls it at most once.
     */
    private Accounts.User owner() {
        return rule.server().accounts.create("email", "owner@example.com", "secret12!", "Owner");
    }

    /** The participate screen as MenuFragment.openRewardGroupParticipate starts it for an invitation to group 1. */
    private Activity openInvitation() {
        // Builds the participate screen with group id 1 and waits until the server's group name is
        // shown, so callers start from a loaded screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupParticipateActivity.class)
                .putExtra(RewardGroupParticipateActivity.EXTRA_REWARD_GROUP_ID, 1);
        Activity screen = Robolectric.buildActivity(RewardGroupParticipateActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.group_name_text_view);
        await("the group", () -> "Walkers".contentEquals(name.getText()));
        return screen;
    }

    @Test
    public void anInvitedUserJoinsAndGoesOnToTheGroup() throws Exception {
        // The owner is created first and the invited user second; the saving goal is set so the
        // screen's 30,000 can be checked.
        createGroup(rule.server(), owner(), "Walkers", "");
        group().put("saving_goal", 30000);
        Accounts.User u = signedInUser(rule.server(), 0);
        loadAccountAndSettings();
        Activity screen = openInvitation();
        // Only the owner is a member before the join, so the count reads 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.member_count_text_view)).getText().toString());
        assertEquals("30,000", ((TextView) screen.findViewById(R.id.saving_goal_text_view)).getText().toString());

        // Back is disabled on this screen: the user joins through the OK button's tap.
        tap(screen.findViewById(R.id.ok_button));

        await("the group screen", screen::isFinishing);
        // After the join the user's entry in the members map is 2, and the screen has started the
        // group screen for group 1 with the participate dialog flag set.
        assertEquals(Integer.valueOf(2), ((Map<?, ?>) group().get("members")).get(u.id));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RewardGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(RewardGroupActivity.EXTRA_GROUP_ID, -1));
        assertTrue(next.getBooleanExtra(RewardGroupActivity.EXTRA_SHOW_PARTICIPATE_DIALOG, false));
    }

    /** The Play Store's install referrer of an invitation link: the menu tab then opens the group's participate screen. */
    @Test
    public void anInstallInvitationIsOfferedByTheMenu() throws Exception {
        createGroup(rule.server(), owner(), "Walkers", "");
        signedInUser(rule.server(), 0);
        // Delivers the install-referrer broadcast with the URL-encoded invitation parameter;
        // runFor gives its receiver time to store it before MainActivity starts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra(
                "referrer", java.net.URLEncoder.encode("param_invited_reward_group_id_key=1", java.nio.charset.StandardCharsets.UTF_8)));
        runFor(300);

        // Built with from=inapp, the same extra the splash uses when routing to the main screen.
        com.quatavo.ui.main.MainActivity main = Robolectric.buildActivity(com.quatavo.ui.main.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.quatavo.ui.main.MainActivity.class).putExtra("from", "inapp"))
                .setup().get();
        runFor(300);

        // MainActivity can start several activities on start-up, so all are drained and the
        // participate screen is searched for among them.
        java.util.List<Intent> started = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) started.add(i);
        Intent participate = started.stream().filter(i -> i.getComponent() != null && i.getComponent().getClassName()
                .equals(RewardGroupParticipateActivity.class.getName())).findFirst().orElse(null);
        assertTrue(started.toString(), participate != null);
        assertEquals(1, participate.getIntExtra(RewardGroupParticipateActivity.EXTRA_REWARD_GROUP_ID, -1));
    }

    /** The menu tab's wallet card holds the user's group: a tap makes it the account the rewards go to, the next
     *  opens the group. */
    @Test
    public void theMenusGroupWalletShowsTheUsersGroupAndOpensIt() throws Exception {
        // This time the signed-in user owns the group, and the balance of 1200 is what the wallet
        // card shows as 1,200.
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        group().put("balance", 1200);
        loadAccountAndSettings();
        com.quatavo.ui.main.MainActivity main = Robolectric.buildActivity(com.quatavo.ui.main.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.quatavo.ui.main.MainActivity.class).putExtra("from", "inapp"))
                .setup().get();
        runFor(300);
        assertEquals("Walkers", ((TextView) main.findViewById(R.id.group_name)).getText().toString());
        assertEquals("1,200", ((TextView) main.findViewById(R.id.group_reward)).getText().toString());

        // The first tap only makes group 1 the reward account on the server; runFor lets the card
        // settle before the second tap, which opens the group screen.
        main.findViewById(R.id.group_wallet_container).performClick();
        await("the group as the reward account", () -> Integer.valueOf(1).equals(u.state.get("reward_account")));
        runFor(700);
        main.findViewById(R.id.group_wallet_container).performClick();

        Intent opened = GameTestSupport.nextStarted(main, RewardGroupActivity.class);
        assertTrue(opened != null);
        assertEquals(1, opened.getIntExtra(RewardGroupActivity.EXTRA_GROUP_ID, -1));
    }

    @Test
    public void aFullGroupRefusesAndTheScreenStays() throws Exception {
        // With max_count=1 the owner alone fills the group, so the join must be refused.
        createGroup(rule.server(), owner(), "Walkers", "&max_count=1");
        Accounts.User u = signedInUser(rule.server(), 0);
        Activity screen = openInvitation();

        screen.findViewById(R.id.ok_button).performClick();

        // The refusal toast comes from the server's answer; the screen stays open and the user is
        // never added to members.
        await("the refusal", () -> "인원이 가득 찼습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(((Map<?, ?>) group().get("members")).containsKey(u.id));
    }

    /** The invitation link's bridge page (csld://perform ... uri=sum/join_bridge): the group's card and its join button. */
    private Activity openJoinBridge() {
        // A bare Activity serves as the link's origin; the shadow records the intent
        // DeepLinkHandler starts, which is then built as the info screen and awaited until the
        // owner's name has loaded.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://perform?action_type=2&uri=sum/join_bridge&group_id=1"));
        Intent bridge = shadowOf(from).getNextStartedActivity();
        assertEquals(RewardGroupInfoActivity.class.getName(), bridge.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(RewardGroupInfoActivity.class, bridge).setup().get();
        TextView owner = screen.findViewById(R.id.owner_name_text);
        await("the group's card", () -> "Owner".contentEquals(owner.getText()));
        return screen;
    }

    @Test
    public void theJoinBridgeLinkShowsTheGroupAndJoinsIt() throws Exception {
        createGroup(rule.server(), owner(), "Walkers", "");
        Accounts.User u = signedInUser(rule.server(), 0);
        Activity screen = openJoinBridge();
        assertEquals("Walkers", ((TextView) screen.findViewById(R.id.group_name_text)).getText().toString());

        // Joining from the bridge page adds the user with entry 2 and opens group 1, as the
        // participate screen does.
        screen.findViewById(R.id.join_button).performClick();

        await("the group screen", screen::isFinishing);
        assertEquals(Integer.valueOf(2), ((Map<?, ?>) group().get("members")).get(u.id));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RewardGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(RewardGroupActivity.EXTRA_GROUP_ID, -1));
    }

    /** A second group card created while the first one's group is still on its way: each card shows its own group. */
    @Test
    public void twoGroupCardsEachShowTheirOwnGroup() throws Exception {
        // Two groups owned by two different accounts give ids 1 and 2.
        createGroup(rule.server(), owner(), "Walkers", "");
        createGroup(rule.server(), rule.server().accounts.create("email", "other@example.com", "secret12!", "Other"), "Runners", "");
        signedInUser(rule.server(), 0);
        TextView[] names = new TextView[2];
        for (int id = 1; id <= 2; id++) {
            // Only create() runs, so both screens issue their requests before either answer
            // arrives; the await then checks that neither card took the other's group name.
            names[id - 1] = Robolectric.buildActivity(RewardGroupInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    RewardGroupInfoActivity.class).putExtra(RewardGroupInfoActivity.KEY_GROUP_ID, id)).create().get().findViewById(R.id.group_name_text);
        }
        await("both cards", () -> "Walkers".contentEquals(names[0].getText()) && "Runners".contentEquals(names[1].getText()));
    }

    /** The join request cannot reach the server: the loading spinner goes away and the screen stays usable. */
    @Test
    public void aJoinThatCannotReachTheServerHidesTheSpinner() throws Exception {
        createGroup(rule.server(), owner(), "Walkers", "");
        signedInUser(rule.server(), 0);
        Activity screen = openJoinBridge();
        // The server stops after the card has loaded, so only the join request fails.
        rule.server().stop();

        screen.findViewById(R.id.join_button).performClick();

        await("the failure", () -> "서버와의 통신에 실패했습니다".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown so far must be closed, which covers the loading spinner.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aClosedGroupsBridgeOffersNoJoin() throws Exception {
        // available=false marks the group closed: the join button is gone and the unavailable view
        // is shown.
        createGroup(rule.server(), owner(), "Walkers", "&available=false");
        signedInUser(rule.server(), 0);
        Activity screen = openJoinBridge();

        assertEquals(android.view.View.GONE, screen.findViewById(R.id.join_button).getVisibility());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.unavailable_view).getVisibility());
    }

    @Test
    public void theOwnerSetsTheMemberLimitThroughTheTwoListDialogs() throws Exception {
        // The signed-in user owns the group here, so the menu offers the name and intro edit item.
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        RewardGroupActivity groupScreen = openGroupScreen();
        await("the group's menu", () -> groupScreen.navigationMenu.items.size() > 2);
        clickMenuItem(groupScreen.navigationMenu, "그룹명/소개글 변경");
        Intent edit = shadowOf(groupScreen).getNextStartedActivityForResult().intent;
        RewardGroupInfoInputActivity screen = Robolectric.buildActivity(RewardGroupInfoInputActivity.class, edit)
                .setup().get();
        assertEquals("Walkers", screen.binding.nameEditText.getText().toString());

        // The arrow opens the group kinds; a kind opens its member counts; a count is taken.
        screen.binding.memberCountSection.memberCountArrow.performClick();
        // Picking row 1 of the kinds list closes that dialog and opens a second list; row 2 of
        // that one yields the count 200 in the form.
        TextListDialog kinds = (TextListDialog) ShadowDialog.getLatestDialog();
        row((RecyclerView) kinds.findViewById(R.id.text_recycler_view), 1).findViewById(R.id.primary_text).performClick();
        assertFalse(kinds.isShowing());
        TextListDialog counts = (TextListDialog) ShadowDialog.getLatestDialog();
        row((RecyclerView) counts.findViewById(R.id.text_recycler_view), 2).findViewById(R.id.primary_text).performClick();
        assertEquals("200", screen.binding.memberCountSection.memberCountText.getText().toString());

        screen.binding.submitButton.performClick();

        // The submit must finish with RESULT_OK and store 200 as max_count on the server.
        await("the edit saved", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(200, group().get("max_count"));
    }

    @Test
    public void theJoinLandingLinkCreatesTheUsersGroupAndOpensIt() throws Exception {
        // The user has no group yet, so the landing link's input screen creates one.
        signedInUser(rule.server(), 0);
        loadAccountAndSettings();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://perform?action_type=2&uri=sum/join"));
        Intent landing = shadowOf(from).getNextStartedActivity();
        RewardGroupInfoInputActivity screen = Robolectric.buildActivity(RewardGroupInfoInputActivity.class, landing)
                .setup().get();

        screen.binding.nameEditText.setText("Walkers");
        screen.binding.submitButton.performClick();

        // The new group is the server's first, so the started group screen gets id 1 and the
        // new-group flag.
        await("the new group's screen", screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RewardGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(RewardGroupActivity.EXTRA_GROUP_ID, -1));
        assertTrue(next.getBooleanExtra(RewardGroupActivity.EXTRA_IS_NEW_GROUP, false));
    }

    @Test
    public void theJoinLandingLinkSendsAUserWhoHasAGroupBack() throws Exception {
        // The user already owns a group before following the link.
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        loadAccountAndSettings();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://perform?action_type=2&uri=sum/join"));

        RewardGroupInfoInputActivity screen = Robolectric.buildActivity(RewardGroupInfoInputActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        // The input screen finishes during setup with the one-group-only message, and no second
        // row is added to reward_groups.
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.error_msg_group_only_one), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rule.server().table("reward_groups").size());
    }

    @Test
    public void theMenusInfoItemOpensTheServersInfoPage() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        createGroup(rule.server(), u, "Walkers", "");
        // The stub server serves this row's html at the given path, which is the page the menu
        // item is expected to open.
        rule.server().table("pages").add(new java.util.HashMap<>(Map.of("path", "/v2/reward_groups/info",
                "title", "About groups", "html", "<p>Save together</p>")));
        RewardGroupActivity groupScreen = Robolectric.buildActivity(RewardGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardGroupActivity.class)
                        .putExtra(RewardGroupActivity.EXTRA_GROUP_ID, 1)).setup().get();
        await("the group's menu", () -> groupScreen.navigationMenu.items.size() > 2);

        clickMenuItem(groupScreen.navigationMenu, "썸 이용안내");

        // The web view activity receives the URL as the "url" extra; it must point at the stub
        // server.
        Intent page = shadowOf(groupScreen).getNextStartedActivity();
        assertEquals(QuatavoWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(rule.server().baseUrl() + "/"));
        // Reading the whole body before getResponseCode shows that the server actually answers
        // that URL with 200.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = http.getInputStream()) {
            in.readAllBytes();
        }
        assertEquals(200, http.getResponseCode());
    }
}
