/*
 * Opens the bookmark list against the stub server after seeding two posts and two bookmarks, only
 * one of which belongs to the signed-in nickname. The test then waits for the list to fill, lays
 * out the RecyclerView so its first row exists as a view, checks that row's summary, and taps it
 * to see which screen starts and with which post id. A count of exactly one shows the list keeps
 * only the current user's bookmarks.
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

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.UserStore;

/** The bookmark list (BookmarkListActivity): the user's bookmarks kept by the server are listed, and a listed post opens. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theUsersBookmarkedPostsAreListedAndOpen() {
        // The second argument is the user's starting points, here zero, as in the other tests that
        // pass 60000 or 500.
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        // The app-side store gets the same nickname the server account has, so the screen's
        // session matches the owner of the bookmark seeded below.
        UserStore.INSTANCE.setNickname(user.nickname);
        server.server().table("lock_posts").add(new LinkedHashMap<>(Map.of("id", 801, "post_type", 0,
                "summary", "겨울 제철 음식", "group_name", "맛집")));
        server.server().table("lock_posts").add(new LinkedHashMap<>(Map.of("id", 802, "post_type", 0,
                "summary", "다른 사람의 북마크", "group_name", "맛집")));
        server.server().table("lock_bookmarks").add(new LinkedHashMap<>(Map.of("user", user.nickname,
                "resource_id", "csld://resources/posts/801", "source_from", 1)));
        // This bookmark is owned by another nickname. If the screen listed it, the count checked
        // below would be 2 rather than 1.
        server.server().table("lock_bookmarks").add(new LinkedHashMap<>(Map.of("user", "someone-else",
                "resource_id", "csld://resources/posts/802", "source_from", 1)));

        BookmarkListActivity activity = Robolectric.buildActivity(BookmarkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarkListActivity.class)).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.bookmark_list_recycler_view);
        // The wait stops at the first loaded row, and the exact count is asserted after it.
        await("the bookmark list", () -> recycler.getAdapter().getItemCount() > 0);
        assertEquals(1, recycler.getAdapter().getItemCount());

        // Without an explicit measure and layout the recycler may hold no child views, and
        // findViewByPosition(0) would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View row = recycler.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        assertEquals("겨울 제철 음식", ((TextView) row.findViewById(R.id.summary_text_view)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryCardActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail visibly instead of reading as a post id.
        assertEquals(801, next.getIntExtra("extra_post_id", -1));
    }
}
