/*
 * Seeds two posts on the stub server and opens the content collection for a signed-in nickname.
 * After waiting for two rows in the BEST tab, the test reads the first row's summary and taps it.
 * It then checks that the story card screen starts with the id of whichever post appeared first.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** The content collection (ContentListActivity): the BEST tab lists the server's posts, and a story post opens its cards. */
@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Builds a lock_posts row with the summary reused as the title, post_type 0 and an empty cover
     * image URL.
     */
    private static Map<String, Object> post(int id, String summary, String category) {
        return new LinkedHashMap<>(Map.of("id", id, "post_type", 0, "title", summary, "summary", summary,
                "group_name", "편집부", "category", category, "cover_image_url", ""));
    }

    @Test
    public void theBestTabListsTheServersPostsAndAStoryPostOpensItsCards() {
        // The nickname comes from a fresh server account with zero points, so the screen's session
        // matches a user the server knows.
        UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server.server(), 0).nickname);
        server.server().table("lock_posts").add(post(701, "오늘의 뉴스", "news"));
        server.server().table("lock_posts").add(post(702, "주말 나들이", "living"));
        ContentListActivity activity = Robolectric.buildActivity(ContentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentListActivity.class)).setup().get();

        // The 2 is the number of posts seeded just above.
        RecyclerView recycler = GameTestSupport.bestList(activity, 2);
        View first = recycler.getLayoutManager().findViewByPosition(0);
        assertNotNull(first);
        TextView summary = first.findViewById(R.id.summary_text_view);
        assertNotNull(summary);
        String shown = summary.getText().toString();

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryCardActivity.class.getName(), next.getComponent().getClassName());
        // The test doesn't fix the row order, so the expected id follows the summary actually
        // shown: "오늘의 뉴스" gives 701, and anything else gives 702.
        assertEquals(shown.equals("오늘의 뉴스") ? 701 : 702, next.getIntExtra("extra_post_id", -1));
    }
}
