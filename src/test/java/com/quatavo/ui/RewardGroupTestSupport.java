package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServer;
import unnamed.AccountRefresher;
import unnamed.ActionItemPopup;
import unnamed.AppConfigStore2;

/** Shared by the reward group screens' tests: groups made on the server, the app's account and settings loaded. */
final class RewardGroupTestSupport {
    private RewardGroupTestSupport() {
    }

    /** A group made by the owner through the server's create call (extra form fields in more, e.g. "&max_count=5"). */
    static void createGroup(StubServer server, Accounts.User owner, String name, String more) throws Exception {
        String query = "nickname_key=" + URLEncoder.encode(owner.nickname, StandardCharsets.UTF_8)
                + "&group_name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + more;
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/api/v2/reward_groups/create?" + query)
                .openConnection();
        http.setRequestMethod("POST");
        try (InputStream in = http.getInputStream()) {
            in.readAllBytes();
        }
        assertEquals(200, http.getResponseCode());
    }

    /** The app's account (the user's groups among it) as the main screens load it, and the app's settings. */
    static void loadAccountAndSettings() {
        AtomicBoolean loaded = new AtomicBoolean();
        AccountRefresher.getInstance(RuntimeEnvironment.getApplication()).refreshWithListener(() -> loaded.set(true));
        com.quatavo.MainApplication.refreshConfig();
        await("the account and the settings", () -> loaded.get() && AppConfigStore2.getSavingGoalConfig() != null);
    }

    /** The account and the settings loaded (loadAccountAndSettings), then the screen of group 1 opened. */
    static RewardGroupActivity openGroupScreen() {
        loadAccountAndSettings();
        return Robolectric.buildActivity(RewardGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardGroupActivity.class)
                        .putExtra(RewardGroupActivity.EXTRA_GROUP_ID, 1)).setup().get();
    }

    /** Taps the item of a header menu (ActionItemPopup) that shows the given text. */
    static void clickMenuItem(ActionItemPopup menu, String text) {
        ViewGroup tracks = menu.tracksContainer;
        for (int i = 0; i < tracks.getChildCount(); i++) {
            TextView title = tracks.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && text.contentEquals(title.getText())) {
                tracks.getChildAt(i).performClick();
                return;
            }
        }
        fail("no menu item " + text);
    }

    /** The row view at the position, after the list was laid out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
