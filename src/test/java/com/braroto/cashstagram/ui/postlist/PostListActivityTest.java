/*
 * Tests voting and liking on a vote post opened by its deep link, and provides the sign-in,
 * post-creation, binding and polling helpers that the other UI tests import. Each test creates a
 * two-photo post as a writer through GramRepository, then signs in again as a voter. It builds
 * PostListActivity from the link and waits until the card holds its own fetched post. It then taps
 * a photo and checks the stub server's gram_posts row and the card's texts; the second test taps
 * twice and expects a toast.
 */
package com.braroto.cashstagram.ui.postlist;

import static com.quatavo.ui.GameTestSupport.firstView;
import static com.quatavo.ui.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.braroto.cashstagram.ui.post.PostView;
import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.Attachment;
import unnamed.DeepLinkResolver;
import unnamed.GramRepository;
import unnamed.GramRepositoryTest;
import unnamed.Post;
import unnamed.PostItemBinding;
import unnamed.UserStore;

/**
 * A two-photo vote post opened by its link (csld://cashstagram/post/{id}) in PostListActivity: tapping the first
 * photo votes for it on the server, and the card then shows the vote's count; a like shows at once too.
 */
@RunWith(RobolectricTestRunner.class)
public class PostListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Signs in a new user of the stand-in server (UserStore's token); returns nothing, the token is the user. */
    public static void signIn(StubServerRule server, String email, String name) {
        // Creates the account and sets its access token; every later repository call runs as this
        // user until the next signIn.
        Accounts accounts = server.server().accounts;
        UserStore.INSTANCE.setAccessToken(accounts.newAccessToken(accounts.create("email", email, "p", name)));
    }

    /** A vote post of two photos written by another user (through GramRepository, as PostEditActivity sends it). */
    public static int votePostOfAnotherUser(StubServerRule server) throws Exception {
        signIn(server, "writer@x.example", "Writer");
        // Leaves the writer signed in, so callers sign in the voter afterwards.
        return votePost("pet", "photo 0", "photo 1");
    }

    /** A vote post of the signed-in user in the category, its two photos described so. */
    public static int votePost(String category, String... descriptions) throws Exception {
        List<Attachment> photos = new ArrayList<>();
        // Exactly two attachments are made, so descriptions needs at least two entries or
        // descriptions[i] throws.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("photo" + i, ".png");
            // Three arbitrary bytes are enough; this code uploads the file as is and never decodes
            // it.
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            Attachment a = GramRepositoryTest.await(GramRepository.INSTANCE.createAttachment(file,
                    Attachment.MediaType2.IMAGE, Attachment.AttachmentTarget.POST, Attachment.ModelInfo.VOTE, descriptions[i]));
            // Order follows the loop index, so descriptions[0] describes the first photo.
            a.setOrder(i);
            photos.add(a);
        }
        // Blocks until the server answers and returns only the new post's id, which callers use to
        // build the link.
        return GramRepositoryTest.await(GramRepository.INSTANCE.createPost(Post.PostType.VOTE, "which one?", "",
                category, photos)).getId();
    }

    /** The card's binding (PostView's layout). */
    public static PostItemBinding binding(PostView card) {
        // Reads the binding attached to the card's first child view.
        return DataBindingUtil.getBinding(card.getChildAt(0));
    }

    /**
     * Polls up to 600 times, advancing the main looper 50 ms and sleeping 50 ms of real time for
     * background threads, so about 30 s at most; it returns quietly on timeout and leaves the
     * caller's assertion to fail.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void aVoteAndALikeAreCountedByTheServerAndRedrawTheCard() throws Exception {
        int postId = votePostOfAnotherUser(server);
        signIn(server, "voter@x.example", "Voter");

        Intent link = DeepLinkResolver.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("csld://cashstagram/post/" + postId));
        PostListActivity screen = Robolectric.buildActivity(PostListActivity.class, link).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> firstView(root, PostView.class) != null);
        PostView card = firstView(root, PostView.class);
        assertNotNull("the post from the server is listed", card);
        // The card has loaded the post itself (PostView's own fetch, which then follows the post's changes); the
        // list's copy is its tag.
        waitFor(() -> card.getPost() != card.getTag());

        tap(card.findViewById(R.id.post_first_image));
        // The only post is row 0, and its map is polled below as the server updates it.
        Map<String, Object> post = server.server().table("gram_posts").get(0);
        waitFor(() -> post.get("voters") != null && !((Map<?, ?>) post.get("voters")).isEmpty());
        // Ids are compared as strings so differing number types from the server and the test still
        // match.
        Object firstPhoto = ((Map<?, ?>) ((List<?>) post.get("attachments")).get(0)).get("id");
        assertEquals("the server counts the vote for the first photo",
                String.valueOf(firstPhoto), String.valueOf(((Map<?, ?>) post.get("voters")).values().iterator().next()));
        PostItemBinding shown = binding(card);
        // The card's action text must turn into this exact string after the vote.
        waitFor(() -> "1\uba85 \ud22c\ud45c\uc911".contentEquals(shown.actionText.getText()));
        assertEquals("1\uba85 \ud22c\ud45c\uc911", shown.actionText.getText().toString());

        // captionText shows the like count: 0 before backButton is clicked and 1 after.
        assertEquals("0", shown.captionText.getText().toString());
        shown.backButton.performClick();
        waitFor(() -> "1".contentEquals(shown.captionText.getText()));
        assertEquals("the like is counted on the card", "1", shown.captionText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSecondVoteShowsTheServersRefusal() throws Exception {
        int postId = votePostOfAnotherUser(server);
        signIn(server, "voter@x.example", "Voter");
        Intent link = DeepLinkResolver.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("csld://cashstagram/post/" + postId));
        View root = Robolectric.buildActivity(PostListActivity.class, link).setup().get().getWindow().getDecorView();
        // The same readiness check as the first test: a card exists and holds its own fetched post
        // rather than the list's copy.
        waitFor(() -> firstView(root, PostView.class) != null && firstView(root, PostView.class).getPost() != firstView(root, PostView.class).getTag());
        PostView card = firstView(root, PostView.class);

        tap(card.findViewById(R.id.post_first_image));
        // The first vote must be drawn before the second tap, so the toast answers a repeated
        // vote.
        waitFor(() -> "1\uba85 \ud22c\ud45c\uc911".contentEquals(binding(card).actionText.getText()));
        tap(binding(card).actionPanel);
        // The exact message expected in the toast after the second tap.
        String refused = "\uc774\ubbf8 \ud22c\ud45c\ud558\uc168\uc2b5\ub2c8\ub2e4.";
        waitFor(() -> ShadowToast.showedToast(refused));
        assertTrue("the server's message is shown", ShadowToast.showedToast(refused));
    }
}
