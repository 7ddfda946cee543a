/*
 * Resolves deep links from a plain Activity and checks the resulting intents. A post link goes
 * through DeepLinkHandler.resolveIntent to PostListActivity with its numeric id in extra_post_id;
 * a non-numeric id leaves that extra unset, and the screen finishes at once. Channel links take
 * extra_channel_id from the path, or from CashstagramData's own-channel id when the path has none.
 * The home link copies its category_slug query. Unknown paths and other hosts resolve to null.
 * signIn gives UserStore an access token for a new server account, so creating and loading the
 * post run as that user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.braroto.cashstagram.data.CashstagramData;
import com.braroto.cashstagram.ui.channel.ChannelActivity;
import com.braroto.cashstagram.ui.home.HomeActivity;
import com.braroto.cashstagram.ui.postlist.PostListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import stubs.server.Accounts;
import stubs.server.StubServerRule;

/**
 * Cashstagram's csld://cashstagram links as DeepLinkHandler resolves them (DeepLinkResolver): a post link opens
 * PostListActivity, which loads the post from the server and lists it; a post link without a numeric id closes the
 * screen again; a channel link without an id opens the user's own channel; the home link carries its category;
 * unknown paths open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CashstagramLinkTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * An empty Activity that serves only as the context the resolvers build intents from.
     */
    private Activity from;

    @Before
    public void signIn() {
        Accounts accounts = server.server().accounts;
        UserStore.INSTANCE.setAccessToken(accounts.newAccessToken(accounts.create("email", "l@x.example", "p", "Linker")));
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search that returns the item count of the first RecyclerView whose adapter has
     * items, or 0 if there is none. A RecyclerView with an empty adapter falls through to its
     * children, since it is also a ViewGroup. For example, a tree holding an empty list followed
     * by a list of one item returns 1.
     */
    private static int listed(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) return adapter.getItemCount();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                int n = listed(group.getChildAt(i));
                if (n > 0) return n;
            }
        }
        return 0;
    }

    @Test
    public void postLinkOpensThePostFromTheServer() throws Exception {
        // A small temp file is uploaded as an image attachment, and a post using it is created.
        // Both calls block through GramRepositoryTest.await, so the real post id is known before
        // the link is built.
        File photo = File.createTempFile("dog", ".jpg");
        Files.write(photo.toPath(), new byte[] {4, 5, 6});
        Attachment attachment = GramRepositoryTest.await(GramRepository.INSTANCE.createAttachment(photo,
                Attachment.MediaType2.IMAGE, Attachment.AttachmentTarget.POST, Attachment.ModelInfo.NORMAL, ""));
        int postId = GramRepositoryTest.await(GramRepository.INSTANCE.createPost(Post.PostType.NORMAL,
                "walking the dog", "", "pet", Collections.singletonList(attachment))).getId();

        Intent intent = DeepLinkHandler.resolveIntent(from, Uri.parse("csld://cashstagram/post/" + postId));
        assertEquals(PostListActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default would show the extra is missing; it must carry the created post's id
        // instead.
        assertEquals(postId, intent.getIntExtra("extra_post_id", -1));

        PostListActivity screen = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Polls up to 200 times, idling the main looper 50 ms and sleeping 50 ms each pass (about
        // 10 seconds), until the loaded post appears in a list.
        for (int i = 0; i < 200 && listed(root) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the post loaded from the server is listed", listed(root) > 0);
    }

    @Test
    public void postLinkWithoutNumericIdClosesTheScreen() {
        Intent intent = DeepLinkHandler.resolveIntent(from, Uri.parse("csld://cashstagram/post/abc"));
        // "abc" is not a number, so no extra is set and the default -1 comes back.
        assertEquals(-1, intent.getIntExtra("extra_post_id", -1));

        org.robolectric.android.controller.ActivityController<PostListActivity> controller =
                Robolectric.buildActivity(PostListActivity.class, intent).setup();
        // setup() has already run onCreate, which closes the screen when the post id is missing.
        assertTrue(controller.get().isFinishing());
        // Takes the finished activity through pause, stop and destroy within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void channelHomeAndUnknownLinks() {
        // A known own-channel id, so the extra from the id-less link can be told apart from the -1
        // default.
        CashstagramData.INSTANCE.setMyChannelId(42);
        Intent mine = DeepLinkResolver.INSTANCE.createIntent(from, Uri.parse("csld://cashstagram/channel"));
        assertEquals(ChannelActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(42, mine.getIntExtra("extra_channel_id", -1));
        Intent other = DeepLinkResolver.INSTANCE.createIntent(from, Uri.parse("csld://cashstagram/channel/7"));
        assertEquals(7, other.getIntExtra("extra_channel_id", -1));

        Intent home = DeepLinkResolver.INSTANCE.createIntent(from, Uri.parse("csld://cashstagram?category_slug=pet"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("pet", home.getStringExtra("extra_category_slug"));

        // Both an unknown path and a different host give null rather than an intent.
        assertNull(DeepLinkResolver.INSTANCE.createIntent(from, Uri.parse("csld://cashstagram/unknown/1")));
        assertNull(DeepLinkResolver.INSTANCE.createIntent(from, Uri.parse("csld://store/1")));
    }
}
