/*
 * Runs the comment screen against the stub server's lock_posts and lock_comments tables. The first
 * test seeds post 501 and one comment whose url is that post's resource URL, opens the story card
 * and taps its comment button. It then builds the comment activity from the very intent the card
 * started, so the screen is tested with the extras the card really passes. The count label is
 * awaited because comments load through the server asynchronously. The second test builds the same
 * kind of intent by hand for a post with no comments.
 */
package com.braroto.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braroto.moves.R;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.StoryCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.UserStore;

/** A story post's comment button opens its comments (ContentCommentsActivity): the server's comments are counted, a written one reaches the server and the list reloads; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ContentCommentsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theStoryPostsCommentsAreListedAndAWrittenCommentReachesTheServer() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        // Post type 0 and two stories give the story card something to render; id 501 ties the
        // post to the comment url below.
        server.server().table("lock_posts").add(new LinkedHashMap<>(Map.of("id", 501, "post_type", 0,
                "title", "가을 여행지", "group_name", "여행", "stories", List.of(
                        Map.of("title", "첫 장", "source", "여행신문"), Map.of("title", "둘째 장", "source", "여행신문")))));
        // The live table list is kept so the written comment can be read from it after the save.
        List<Map<String, Object>> comments = server.server().table("lock_comments");
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("id", 1);
        // This resource URL links the comment to post 501; the new comment is expected to carry
        // the same URL.
        first.put("url", "csld://resources/posts/501");
        // A null value: Map.of rejects nulls, which is why this row is built up in a
        // LinkedHashMap.
        first.put("parent_id", null);
        first.put("user", "someone");
        first.put("content", "멋진 곳이네요");
        first.put("status", 1);
        first.put("updated_at", "2026-12-01 10:00:00");
        comments.add(first);

        // extra_from and extra_post_id are what the card needs to load post 501 from the server.
        StoryCardActivity story = Robolectric.buildActivity(StoryCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoryCardActivity.class)
                        .putExtra("extra_from", "content_list").putExtra("extra_post_id", 501)).setup().get();
        story.findViewById(R.id.comment_text_view).performClick();
        // The card starts the comment screen instead of showing it itself, so the started intent
        // is captured and checked by class name.
        Intent opened = shadowOf(story).getNextStartedActivity();
        assertEquals(ContentCommentsActivity.class.getName(), opened.getComponent().getClassName());

        ContentCommentsActivity screen = Robolectric.buildActivity(ContentCommentsActivity.class, opened).setup().get();
        TextView count = screen.findViewById(R.id.lbl_comment_count);
        // The label shows the list title with the count in parentheses; (1) means the seeded
        // comment was loaded.
        await("the post's comment", () -> "댓글 목록 (1)".contentEquals(count.getText()));

        ((EditText) screen.findViewById(R.id.lbl_comment_edit)).setText("저도 가보고 싶어요");
        screen.findViewById(R.id.lbl_save_comment).performClick();

        // Saving reloads the list, so the count moves from (1) to (2).
        await("the list with the new comment", () -> "댓글 목록 (2)".contentEquals(count.getText()));
        // Index 1 is the new row, appended after the seeded one.
        Map<String, Object> written = comments.get(1);
        assertEquals("저도 가보고 싶어요", written.get("content"));
        assertEquals(user.nickname, written.get("user"));
        assertEquals("csld://resources/posts/501", written.get("url"));
    }

    /** Saving with nothing typed asks the user to write first and sends nothing. */
    @Test
    public void anEmptyCommentIsNotSent() {
        UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server.server(), 0).nickname);
        // As the story card's comment button opens it.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), ContentCommentsActivity.class)
                .putExtra("extra_from", "content_list").putExtra("extra_post_type", 0)
                .putExtra("extra_resource_id", "csld://resources/posts/502").putExtra("extra_list_section_position", 0);
        ContentCommentsActivity screen = Robolectric.buildActivity(ContentCommentsActivity.class, opened).setup().get();
        TextView count = screen.findViewById(R.id.lbl_comment_count);
        // With no comments, the label shows the title with no count in parentheses.
        await("the empty list", () -> "댓글 목록".contentEquals(count.getText()));

        screen.findViewById(R.id.lbl_save_comment).performClick();

        // The toast is read straight after the click, with no wait in between.
        assertEquals(screen.getString(R.string.comment_no_write), ShadowToast.getTextOfLatestToast());
        // Lets time pass, so a request sent anyway would have had the chance to arrive before the
        // table is checked.
        GameTestSupport.runFor(300);
        assertTrue(server.server().table("lock_comments").isEmpty());
    }
}
