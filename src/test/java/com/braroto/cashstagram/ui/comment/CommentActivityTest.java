/*
 * Reuses PostListActivityTest's helpers: it creates a vote post by another user, signs in a
 * commenter, and opens CommentActivity from the post's comment link. The first test votes for the
 * second attachment and submits a comment. It waits until the server's "gram_comments" table and
 * the list both hold the comment, and checks the comment is tied to that attachment and the input
 * was cleared. It then deletes the comment through the row's long-press options and a confirmation
 * dialog, and waits until table and list are both empty. The second test types a draft with the
 * app bar collapsed and expects it in the main field once the bar is expanded.
 */
package com.braroto.cashstagram.ui.comment;

import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.signIn;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.votePostOfAnotherUser;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.waitFor;
import static com.quatavo.ui.GameTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubs.server.StubServerRule;
import unnamed.DeepLinkResolver;
import unnamed.GramRepository;
import unnamed.GramRepositoryTest;
import unnamed.Post;
import unnamed.Section;

/**
 * The comments of a vote post (csld://cashstagram/comment/{id}, CommentActivity): a user who voted writes a comment,
 * which the server keeps on the side of the photo voted for and the list shows; the user then deletes it through
 * the row's options and the server drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private static View clickableWithText(View view, String text) {
        // Finds the view that shows the text, then walks up its parents until one has a click
        // listener. It returns null if no ancestor has one.
        View v = textView(view, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    @Test
    public void votedUserWritesAndDeletesAComment() throws Exception {
        // The post is made while its author is signed in; the commenter signs in afterwards so
        // that the commenter is a different user from the author.
        int postId = votePostOfAnotherUser(server);
        signIn(server, "commenter@x.example", "Commenter");
        Post post = GramRepositoryTest.await(GramRepository.INSTANCE.getPost(postId));
        // The vote for attachment 1 is what the comment is expected to be tied to below.
        GramRepositoryTest.await(GramRepository.INSTANCE.voteAttachment(post.getAttachments().get(1).getId()));

        Intent link = DeepLinkResolver.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("csld://cashstagram/comment/" + postId));
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, link).setup().get();
        // The test waits until the binding holds the user's channel before typing.
        waitFor(() -> screen.binding.getMyChannel() != null);

        screen.binding.commentEdit.setText("the second one!");
        screen.binding.btnCommentSummit.performClick();
        // The table list is read once and then polled, so the waits below depend on it reflecting
        // rows added and removed later.
        List<Map<String, Object>> comments = server.server().table("gram_comments");
        waitFor(() -> !comments.isEmpty() && textView(screen.binding.commentRecyclerView, "the second one!") != null);
        assertEquals(1, comments.size());
        assertEquals("the second one!", comments.get(0).get("content"));
        assertEquals(post.getAttachments().get(1).getId(), ((Number) comments.get(0).get("attachment_id")).intValue());
        // The input is cleared after a successful submit.
        assertEquals("", screen.binding.commentEdit.getText().toString());

        RecyclerView list = screen.binding.commentRecyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        // Long-pressing the only row opens its options, which ShadowDialog reports as the latest
        // dialog.
        list.getChildAt(0).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertNotNull("the row's options", options);
        // Taps the option that carries the delete label.
        clickableWithText(options.getWindow().getDecorView(), "댓글 삭제").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A different, showing dialog proves the delete asks for confirmation instead of acting at
        // once.
        assertTrue("the delete is confirmed first", confirm != options && confirm.isShowing());
        clickableWithText(confirm.getWindow().getDecorView(), screen.getString(com.braroto.moves.R.string.delete_button_positive)).performClick();

        // The wait covers both the server row and the adapter, since the two update separately.
        waitFor(() -> comments.isEmpty() && list.getAdapter().getItemCount() == 0);
        assertTrue("the server dropped the comment", comments.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A draft typed in the toolbar's field (header collapsed) is still there when the header is expanded again. */
    @Test
    public void draftTypedWithTheHeaderCollapsedIsKeptOnExpanding() throws Exception {
        int postId = votePostOfAnotherUser(server);
        signIn(server, "commenter@x.example", "Commenter");
        Intent link = DeepLinkResolver.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("csld://cashstagram/comment/" + postId));
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, link).setup().get();
        waitFor(() -> screen.binding.getMyChannel() != null);

        // Collapses without animation; the screen should then report the TOOLBAR section.
        screen.binding.appBar.setExpanded(false, false);
        waitFor(() -> screen.getSection() == Section.TOOLBAR);
        assertEquals(Section.TOOLBAR, screen.getSection());
        // The toolbar field is clicked before typing, as a user would focus it first.
        screen.binding.toolbarCommentEdit.performClick();
        screen.binding.toolbarCommentEdit.setText("my draft");

        screen.binding.appBar.setExpanded(true, false);
        waitFor(() -> screen.getSection() == Section.MAIN);
        assertEquals(Section.MAIN, screen.getSection());
        // The draft typed in the toolbar field now appears in the main comment field.
        assertEquals("my draft", screen.binding.commentEdit.getText().toString());
    }
}
