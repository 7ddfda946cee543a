package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.StubServerRule;
import unnamed.UserStore;

/**
 * A web post (post_type 2) tapped in the content list opens LockScreenWebViewActivity, a screen the app declares: its
 * page is loaded with the landing address's macros filled in for this user.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenWebViewActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aWebPostOfTheContentListOpensItsPageWithTheUsersMacrosFilled() {
        String nickname = GameTestSupport.signedInUser(server.server(), 0).nickname;
        UserStore.INSTANCE.setNickname(nickname);
        server.server().table("lock_posts").add(new LinkedHashMap<>(Map.of("id", 3, "post_type", 2, "title", "오늘의 소식",
                "summary", "오늘의 소식", "group_name", "편집부", "category", "news", "cover_image_url", "",
                "landing_url", " https://news.example/post/3?u={NICKNAME}&v={APP_VER}")));
        // As on a device, a screen the manifest doesn't declare can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ContentListActivity list = Robolectric.buildActivity(ContentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentListActivity.class)).setup().get();
        RecyclerView rows = GameTestSupport.bestList(list, 1);

        rows.getLayoutManager().findViewByPosition(0).performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LockScreenWebViewActivity.class.getName(), opened.getComponent().getClassName());
        LockScreenWebViewActivity activity = Robolectric.buildActivity(LockScreenWebViewActivity.class, opened).setup().get();
        WebView web = firstView(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("no page loaded", loaded);
        // Trimmed, the user filled in; no macro is left over.
        assertEquals("https://news.example/post/3?u=" + nickname + "&v=", loaded.substring(0, loaded.indexOf("&v=") + 3));
        assertEquals(-1, loaded.indexOf('{'));
    }
}
