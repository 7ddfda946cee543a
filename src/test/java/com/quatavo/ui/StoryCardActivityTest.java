/*
 * Opens StoryCardActivity under Robolectric for a post id against the stub server, either putting
 * the post's row straight into the server's lock_posts table or leaving it out. One test waits for
 * the page counter to show the card count, then checks that a bookmark tap reaches lock_bookmarks
 * as the user's. The other waits for the alert view when the id is unknown. Each test also sets
 * the signed-in user's nickname in UserStore.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.UserStore;

/**
 * A story post (StoryCardActivity with extra_post_id): its cards come from the server, and a bookmark set on it reaches
 * the user's bookmarks there; a post the server doesn't know shows the network alert.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCardActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theCardsOfThePostAreShownAndABookmarkReachesTheServer() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        // The row is wrapped in a LinkedHashMap because Map.of is immutable; post 501 has three
        // stories, which is why the counter must read 1/3.
        server.server().table("lock_posts").add(new java.util.LinkedHashMap<>(Map.of("id", 501, "post_type", 0,
                "title", "가을 여행지", "group_name", "여행", "stories", List.of(
                        Map.of("title", "첫 장", "source", "여행신문"), Map.of("title", "둘째 장", "source", "여행신문"),
                        Map.of("title", "셋째 장", "source", "여행신문")))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryCardActivity.class)
                .putExtra("extra_from", "content_list").putExtra("extra_post_id", 501);
        ActivityController<StoryCardActivity> controller = Robolectric.buildActivity(StoryCardActivity.class, intent).setup();
        StoryCardActivity activity = controller.get();

        TextView page = activity.findViewById(R.id.txt_page_number);
        await("the post's cards", () -> "1/3".contentEquals(page.getText()));

        // The bookmark must show as selected right after the tap, before anything has been sent.
        activity.findViewById(R.id.bookmark_image_view).performClick();
        assertTrue(activity.findViewById(R.id.bookmark_image_view).isSelected());
        // The screen is paused, stopped and destroyed before the wait, so the server check covers
        // the bookmark after the screen has gone.
        controller.pause().stop().destroy();

        await("the bookmark on the server", () -> !server.server().table("lock_bookmarks").isEmpty());
        Map<String, Object> bookmark = server.server().table("lock_bookmarks").get(0);
        assertEquals(user.nickname, bookmark.get("user"));
        // The resource id is built from the post id, 501.
        assertEquals("csld://resources/posts/501", bookmark.get("resource_id"));
    }

    @Test
    public void aPostTheServerDoesNotKnowShowsTheNetworkAlert() {
        UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server.server(), 0).nickname);
        // Id 999 has no row in lock_posts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryCardActivity.class)
                .putExtra("extra_from", "content_list").putExtra("extra_post_id", 999);
        StoryCardActivity activity = Robolectric.buildActivity(StoryCardActivity.class, intent).setup().get();

        View alert = activity.findViewById(R.id.view_alert);
        await("the network alert", () -> alert.getVisibility() == View.VISIBLE);
    }
}
