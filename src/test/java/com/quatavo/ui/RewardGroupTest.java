/*
 * Drives the reward group screens under Robolectric against the stub server held by
 * StubServerRule, checking both what the screens show and the rows the server keeps. Each test
 * signs a user in first. Most tests then create groups straight through the server's create call
 * with the post helper; the first group the server keeps gets id 1, and the tests pass that id as
 * the group id extra. Screens are built with Robolectric.buildActivity, and GameTestSupport.await
 * polls until the server's replies have reached the views before anything is asserted.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.PermissionManager;

/**
 * Reward groups ("sum"): a group created through the create screen is kept by the server replacement with the
 * user as its owner and its id handed back; a nameless group is not sent; the cash-out history screen lists the
 * owner's cash-outs of the group balance the server computed; the group screen's header MORE button opens its menu
 * and the main screen's header search icon opens the search; the owner's picture reaches the server and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardGroupTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Sends a POST with its form fields in the query string and reads the whole body before
     * checking the status, so a reply other than 200 fails the test, either by an exception from
     * getInputStream or by the assertion. The query must already be encoded, which is why the
     * callers run names through enc.
     */
    private void post(String path, String query) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(rule.server().baseUrl() + path + "?" + query).openConnection();
        http.setRequestMethod("POST");
        try (InputStream in = http.getInputStream()) {
            in.readAllBytes();
        }
        assertEquals(200, http.getResponseCode());
    }

    /**
     * URL-encodes one query value as UTF-8; URLEncoder turns a space into '+', so "Morning
     * Walkers" is sent as "Morning+Walkers".
     */
    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Test
    public void creatingAGroupKeepsItOnTheServerAndHandsBackItsId() {
        // Signs in a user on the stub server; the created group's member map is checked against
        // this user's id below.
        Accounts.User u = signedInUser(rule.server(), 0);
        RewardGroupInfoInputActivity activity = Robolectric.buildActivity(RewardGroupInfoInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardGroupInfoInputActivity.class)).setup().get();

        // Both fields are filled before the submit, so the name check that the next test exercises
        // passes.
        activity.binding.nameEditText.setText("Walkers");
        activity.binding.descriptionEditText.setText("We walk");
        activity.binding.submitButton.performClick();

        // Waits until the screen finishes itself; the result code and extra are read only after
        // that.
        await("the created group", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first group the server keeps gets id 1, so the extra must carry 1; the default of -1
        // makes a missing extra fail.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("extra_created_group_id", -1));
        Map<String, Object> group = rule.server().table("reward_groups").get(0);
        assertEquals("Walkers", group.get("name"));
        // The members map is keyed by user id, and the creator's entry must hold 1.
        assertEquals(1, ((Map<?, ?>) group.get("members")).get(u.id));
    }

    @Test
    public void aGroupWithoutANameIsNotSent() {
        signedInUser(rule.server(), 0);
        RewardGroupInfoInputActivity activity = Robolectric.buildActivity(RewardGroupInfoInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardGroupInfoInputActivity.class)).setup().get();

        // Both fields are left empty, so the submit has to be refused before anything is sent.
        activity.binding.submitButton.performClick();
        // Lets the app run for a while, so a request, if one were sent, would reach the server
        // before the checks; await can't be used because nothing is expected to happen.
        runFor(300);

        assertFalse(activity.isFinishing());
        assertTrue(rule.server().table("reward_groups").isEmpty());
    }

    @Test
    public void theCashOutHistoryListsTheOwnersCashOutsAndTheBalanceLeft() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        // Creates the group as the signed-in user, which makes it group 1 with that user as its
        // owner.
        post("/api/v2/reward_groups/create", "nickname_key=" + enc(u.nickname) + "&group_name=Walkers");
        // Worked number: the balance is set to 500 directly in the server's row, then 200 is
        // cashed out through the server, so the screen must list one cash-out and show 300 left.
        rule.server().table("reward_groups").get(0).put("balance", 500);
        post("/api/v2/reward_groups/1/cashout", "nickname_key=" + enc(u.nickname) + "&amount=200");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupCashOutHistoryActivity.class)
                .putExtra(RewardGroupCashOutHistoryActivity.EXTRA_REWARD_GROUP_ID, 1);
        RewardGroupCashOutHistoryActivity activity =
                Robolectric.buildActivity(RewardGroupCashOutHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;

        // Waits for the adapter to be set and hold exactly the one cash-out; the balance text is
        // compared after trimming.
        await("the history", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("300", activity.binding.balanceText.getText().toString().trim());
    }

    @Test
    public void searchingListsTheOpenGroupsThatMatchAndATapOpensTheGroupInfo() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        // Three groups: "Morning Walkers" (id 1) and "Secret Walkers" both match the keyword, but
        // the second is created with available=false, and "Runners" doesn't match; so exactly one
        // result, group 1, is expected.
        post("/api/v2/reward_groups/create", "nickname_key=" + enc(u.nickname) + "&group_name=" + enc("Morning Walkers"));
        post("/api/v2/reward_groups/create", "nickname_key=" + enc(u.nickname) + "&group_name=" + enc("Secret Walkers")
                + "&available=false");
        post("/api/v2/reward_groups/create", "nickname_key=" + enc(u.nickname) + "&group_name=Runners");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupSearchActivity.class)
                .putExtra(RewardGroupSearchActivity.EXTRA_KEYWORD, "Walkers");
        RewardGroupSearchActivity activity = Robolectric.buildActivity(RewardGroupSearchActivity.class, intent).setup().get();
        // Checks resultView and its adapter for null before counting, so the wait doesn't fail
        // while they are not set yet.
        await("the results", () -> activity.resultView != null && activity.resultView.getAdapter() != null
                && activity.resultView.getAdapter().getItemCount() > 0);
        RecyclerView list = activity.resultView;
        assertEquals(1, list.getAdapter().getItemCount());
        // the screen's guides: the start one on the start, the end one on the end
        assertEquals(R.id.start_guide_line, activity.binding.guidelineStart.getId());
        assertEquals(R.id.end_guide_line, activity.binding.guidelineEnd.getId());

        // The list is measured and laid out at a phone size of 1080 by 1920 because RecyclerView
        // creates view holders only during layout; without this findViewHolderForAdapterPosition
        // would return null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The tap must start the group info screen with the group's id, 1, as the group_id extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardGroupInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("group_id", -1));
    }

    /** The group screen's header MORE button opens the menu of the group's actions (the owner's included). */
    @Test
    public void theGroupHeadersMoreButtonOpensTheGroupMenu() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        post("/api/v2/reward_groups/create", "nickname_key=" + enc(u.nickname) + "&group_name=Walkers");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupActivity.class)
                .putExtra(RewardGroupActivity.EXTRA_GROUP_ID, 1);
        RewardGroupActivity activity = Robolectric.buildActivity(RewardGroupActivity.class, intent).setup().get();
        // Waits for more than two menu items before the tap, so the menu that opens is the filled
        // one.
        await("the group's menu", () -> activity.navigationMenu.items.size() > 2);

        assertTrue(activity.headerView.isRightIconVisible());
        // touch_boundary_right is the header's right-hand touch area, the one carrying the icon
        // whose visibility was just checked.
        activity.headerView.findViewById(R.id.touch_boundary_right).performClick();
        assertTrue(activity.navigationMenu.isShowing());
    }

    /** The groups' main screen has the search icon in its header; a tap opens the search with the hot keywords. */
    @Test
    public void theMainScreensSearchIconOpensTheSearch() throws Exception {
        signedInUser(rule.server(), 0);
        // The app's settings as the splash loads them (the keyword rows of the main screen among them).
        com.quatavo.MainApplication.refreshConfig();
        // The settings load is asynchronous; a keyword column count above zero shows they arrived
        // before the main screen is built.
        await("the app's settings", () -> unnamed.AppConfigStore2.getMainKeywordTabColCount() > 0);
        RewardGroupMainActivity activity = Robolectric.buildActivity(RewardGroupMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardGroupMainActivity.class)).setup().get();
        // Waits for the main data, hotKeywords among it, before the header tap.
        await("the main data", () -> activity.hotKeywords != null);

        assertTrue(activity.headerView.isRightIconVisible());
        activity.headerView.findViewById(R.id.touch_boundary_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardGroupSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The owner's picture for the group (picked, cropped, uploaded) is kept and served by the server, and the group
     *  screen shows it, also when opened again. */
    @Test
    public void theOwnersPictureReachesTheServerAndShowsOnTheGroupScreen() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 0);
        post("/api/v2/reward_groups/create", "nickname_key=" + enc(u.nickname) + "&group_name=Walkers");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardGroupActivity.class)
                .putExtra(RewardGroupActivity.EXTRA_GROUP_ID, 1);
        RewardGroupActivity activity = Robolectric.buildActivity(RewardGroupActivity.class, intent).setup().get();
        await("the group", () -> activity.navigationMenu.items.size() > 2);
        // Storage permission is granted before the upload tap so the flow can go on to the gallery
        // pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.INSTANCE.getStoragePermission());

        activity.mViewBinding.uploadImageButton.performClick();
        // The gallery hands back a picture, the cropper hands back its crop.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walkers.png");
        // The picture's bytes are written to the app's cache directory so Uri.fromFile gives a
        // readable file; the same array is later compared with what the server serves back.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Files.write(picture.toPath(), png);
        // The upload tap started the gallery pick for a result; that result is delivered by hand
        // with the file's Uri.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Handing back the picture made the activity start the cropper; a real CropImageActivity
        // is run on that intent, and its result code and intent are passed back unchanged.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Waits until the screen reports its group picture, then checks that the edit button
        // shows.
        await("the picture shown", () -> activity.hasGroupImage);
        assertEquals(View.VISIBLE, activity.mViewBinding.editImageButton.getVisibility());
        Map<String, Object> group = rule.server().table("reward_groups").get(0);
        // The row's group_image holds a URL the stub server serves; its bytes must equal the
        // written picture exactly, so they come back unchanged through crop and upload.
        try (InputStream in = new URL(String.valueOf(group.get("group_image"))).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // A second screen built on the same intent must show the picture as well.
        RewardGroupActivity again = Robolectric.buildActivity(RewardGroupActivity.class, intent).setup().get();
        await("the picture shown again", () -> again.hasGroupImage);
    }
}
