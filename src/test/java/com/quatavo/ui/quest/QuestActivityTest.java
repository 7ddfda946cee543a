package com.quatavo.ui.quest;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static com.quatavo.ui.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.braroto.quatavo.util.GsonUtils;
import com.quatavo.MainApplication;
import com.quatavo.model.Quest;
import com.quatavo.ui.widget.PercentageProgressBar;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.StubServer;
import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.QuestItemBinding;
import unnamed.TarotCardDialog;

/**
 * The quest screen (csld://quest): an install mission done through its row the way the app follows it (install link,
 * the PACKAGE_ADDED broadcast, the row open on the same screen, open) pays its reward and fills the progress; opening before the install is refused
 * by the server; with every mission done the random reward is drawn; the day's tarot card (TarotCardDialog) is
 * offered until a card is picked by a tap, and the pick is paid and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private Application app;
    private Map<String, Object> row;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A device id (READ_PHONE_STATE, else ANDROID_ID) is what lets the user take part in quests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        row = new LinkedHashMap<>();
        row.put("id", 1);
        row.put("quest_type", "0");
        row.put("title", "Play the game");
        row.put("after_title", "Played");
        row.put("reward", 100);
        row.put("icon_image_url", "");
        row.put("background_image_url", "");
        row.put("after_background_image_url", "");
        row.put("active_start", "00:00");
        row.put("active_end", "23:59");
        row.put("landing_url", "https://game.example/play");
        row.put("after_landing_url", "https://game.example/play");
        row.put("install_text", "{REWARD} cash");
        row.put("install_url", "https://play.example/details?id=com.example.game");
        row.put("package_name", "com.example.game");
        row.put("priority", 1);
        rule.server().table("quests").add(row);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("reward_item", "Coffee");
        reward.put("reward_text", "Coffee!");
        reward.put("image_url", "");
        reward.put("reward", 50);
        reward.put("weight", 1);
        rule.server().table("random_rewards").add(reward);
    }

    /** The quest as the app reads it from the server's list. */
    private Quest quest() {
        return GsonUtils.gson.fromJson(StubServer.GSON.toJson(row), Quest.class);
    }

    /** A user who has drawn today's tarot card already, so the tarot dialog stays away. */
    private Accounts.User user() {
        Accounts.User u = signedInUser(rule.server(), 0);
        u.state.put("draw_tarot", LocalDate.now().toString());
        return u;
    }

    private static void awaitList(QuestActivity activity) {
        RecyclerView list = activity.findViewById(R.id.quest_list);
        await("the quests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** The binding of the list's first row, after the list was laid out on a phone-sized screen. */
    private static QuestItemBinding firstRow(QuestActivity activity) {
        RecyclerView list = activity.findViewById(R.id.quest_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void anInstalledAndOpenedMissionPaysItsRewardAndFillsTheProgress() {
        Accounts.User u = user();
        ActivityController<QuestActivity> controller = Robolectric.buildActivity(QuestActivity.class).setup();
        QuestActivity activity = controller.get();
        awaitList(activity);

        firstRow(activity).mboundView1.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.example/details?id=com.example.game", store.getDataString());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        await("the install reported", () -> Boolean.TRUE.equals(u.state.get("quest_installed_1")));

        // Back on the same screen the list is loaded again: the row shows the mission open, and a tap opens it.
        controller.pause().resume();
        await("the mission open", () -> firstRow(activity).mboundView5.getVisibility() == View.GONE);
        firstRow(activity).mboundView1.performClick();
        assertEquals("https://game.example/play", shadowOf(activity).getNextStartedActivity().getDataString());
        await("the reward", () -> u.currentSave == 100);

        // Back again: every mission done, the random reward is offered.
        controller.pause().resume();
        PercentageProgressBar progress = activity.findViewById(R.id.progress_bar);
        await("the full progress", () -> progress.getProgress() == 1f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.random_reward_button).getVisibility());
    }

    @Test
    public void openingAMissionBeforeItsAppIsInstalledPaysNothing() {
        Accounts.User u = user();
        QuestActivity activity = Robolectric.buildActivity(QuestActivity.class).setup().get();
        awaitList(activity);

        activity.onOpenClick(quest());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // The refusal (400) comes back: nothing is paid, the mission stays open and the screen stays.
        runFor(1500);
        assertFalse(activity.isFinishing());
        assertEquals(0, u.currentSave);
        assertFalse(Boolean.TRUE.equals(u.state.get("quest_done_1")));
    }

    @Test
    public void withEveryMissionDoneTheRandomRewardIsDrawnOnce() {
        Accounts.User u = user();
        u.state.put("quest_installed_1", true);
        u.state.put("quest_done_1", true);
        QuestActivity activity = Robolectric.buildActivity(QuestActivity.class).setup().get();
        awaitList(activity);
        View button = activity.findViewById(R.id.random_reward_button);
        await("the reward button", () -> button.getVisibility() == View.VISIBLE);

        button.performClick();

        // The server pays first and then records the win: wait for the record.
        await("the draw", () -> !rule.server().table("random_reward_wins").isEmpty());
        assertEquals(50, u.currentSave);
        assertEquals(1, rule.server().table("random_reward_wins").size());
    }

    @Test
    public void anAdIndexOfZeroStillShowsTheQuests() {
        user();
        // The ad row's place as the server configures it: 0, a value below the 1-based count.
        rule.server().appConfigs.put("FAN_NATIVE_AD_INDEX_IN_QUESTS", "0");
        MainApplication.refreshConfig();
        await("the app's settings", () -> AppConfigStore2.getFanNativeAdIndexInQuests() == 0);
        QuestActivity activity = Robolectric.buildActivity(QuestActivity.class).setup().get();

        awaitList(activity);
        RecyclerView list = activity.findViewById(R.id.quest_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTarotCardOfTheDayIsOfferedAndItsPickIsPaidAndShown() {
        Accounts.User u = signedInUser(rule.server(), 0);
        // The app's settings as its start fetches them (the interstitial shown before the result among them).
        MainApplication.refreshConfig();
        await("the app's settings", () -> AppConfigStore2.getIntArray("INTERSTITIAL_RATIO_QUEST").length > 0);
        QuestActivity activity = Robolectric.buildActivity(QuestActivity.class).setup().get();
        await("the tarot dialog", () -> ShadowDialog.getLatestDialog() instanceof TarotCardDialog);
        TarotCardDialog tarot = (TarotCardDialog) ShadowDialog.getLatestDialog();
        View card = tarot.findViewById(R.id.tarot_card_two);
        await("the cards dealt", () -> card.getTranslationY() == 0f && card.getAlpha() == 1f);

        tap(card);

        await("the tarot draw", () -> u.currentSave == 50);
        assertEquals(LocalDate.now().toString(), u.state.get("draw_tarot"));
        TextView result = tarot.findViewById(R.id.result_title);
        await("the tarot result", () -> result.getVisibility() == View.VISIBLE);
        assertTrue(result.getText().toString(), result.getText().toString().contains("50"));
        assertFalse(activity.isFinishing());
    }
}
