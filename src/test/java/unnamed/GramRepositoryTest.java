/*
 * Drives GramRepository's Observables through await, which subscribes and runs the main looper
 * until a value or an error arrives. Before every test, signIn creates an account on the rule's
 * server and stores an access token for it in UserStore. The first test goes through the upload
 * path: it creates an attachment, hands it to createPost, then reads feeds and comments. The
 * second skips uploading and writes rows straight into the server's gram_posts table with the post
 * and photo builders. The last test compares the slugs getCategories returns against an exact
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.Accounts;
import stubs.server.StubServerRule;

/**
 * Cashstagram through GramRepository (the calls PostEditActivity, HomeFragment and CommentActivity make) against the
 * stand-in server: a photo post written by the user shows up in its category's feed, comments are kept under the
 * post; the feed leaves out posts without photos and shows the photos in their order; the category list always
 * starts with "all".
 */
@RunWith(RobolectricTestRunner.class)
public class GramRepositoryTest {
    /**
     * The server the repository talks to; the tests also read and edit its accounts and tables
     * directly.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        // A new account and token for each test, created before any repository call runs.
        Accounts accounts = server.server().accounts;
        UserStore.INSTANCE.setAccessToken(accounts.newAccessToken(accounts.create("email", "g@x.example", "p", "Gram")));
    }

    /** Subscribes like the screens do (io -> main thread) and runs the main looper until the answer comes. */
    public static <T> T await(Observable<T> source) {
        // Either callback may set its holder; the loop below stops as soon as one of them is
        // filled.
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        source.subscribe(value::set, error::set);
        // Gives up after 200 rounds; each round advances the main looper by 50 ms and sleeps 50 ms
        // of real time so io work can finish, so a request that never answers fails after about
        // ten seconds.
        for (int i = 0; i < 200 && value.get() == null && error.get() == null; i++) {
            // Robolectric runs tasks posted to the main looper only when it is idled, and the
            // subscriber's callbacks arrive there, so without this the value would never be set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The error is checked first so a failed request reports its cause; a stream that ends
        // with no item fails as "no answer".
        if (error.get() != null) throw new AssertionError("request failed", error.get());
        assertNotNull("no answer", value.get());
        return value.get();
    }

    /**
     * Reduces posts to their ids, keeping their order, so feeds can be compared as plain lists.
     */
    private static List<Integer> ids(List<Post> posts) {
        List<Integer> ids = new ArrayList<>();
        for (Post p : posts) ids.add(p.getPostId());
        return ids;
    }

    @Test
    public void photoPostShowsUpInItsCategoryFeedAndTakesComments() throws Exception {
        File photo = File.createTempFile("cat", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});

        // The uploaded attachment comes back as an object and is passed to createPost, which ties
        // the photo to the post.
        Attachment attachment = await(GramRepository.INSTANCE.createAttachment(photo, Attachment.MediaType2.IMAGE,
                Attachment.AttachmentTarget.POST, Attachment.ModelInfo.NORMAL, "sunset"));
        // The post goes into category "pet"; the returned id is then looked up in three feeds.
        int postId = await(GramRepository.INSTANCE.createPost(Post.PostType.NORMAL, "my cat", "#cat", "pet",
                Collections.singletonList(attachment))).getId();

        // Page 1 of "pet" holds exactly this post, "daily" does not contain it, and the feed for
        // the "all" category's slug does.
        List<Post> pet = await(GramRepository.INSTANCE.getCategoryPosts("pet", 1));
        assertEquals(Collections.singletonList(postId), ids(pet));
        assertEquals("my cat", pet.get(0).getDescription());
        assertFalse(ids(await(GramRepository.INSTANCE.getCategoryPosts("daily", 1))).contains(postId));
        assertTrue(ids(await(GramRepository.INSTANCE.getCategoryPosts(Category.Companion.getAll().getSlug(), 1))).contains(postId));

        // The comment is written first and then read back from page 1 of the post's comments:
        // exactly one, with the same text.
        await(GramRepository.INSTANCE.createComment(postId, "cute!", null, null));
        List<Comment> comments = await(GramRepository.INSTANCE.getComments(postId, 1, null));
        assertEquals(1, comments.size());
        assertEquals("cute!", comments.get(0).getContent());
    }

    @Test
    public void feedLeavesOutPostsWithoutPhotosAndOrdersThePhotos() {
        // The table is a live list of maps, so rows added here are what the feed request reads.
        List<Map<String, Object>> posts = server.server().table("gram_posts");
        // Post 9001 has an empty attachments list and is the one the feed must leave out.
        posts.add(post(9001, new ArrayList<>()));
        List<Object> photos = new ArrayList<>();
        // Photo id 1 has order 2 and id 2 has order 1 and they are added in id order, so the
        // expected result (2 then 1) shows the feed sorting by the order field, not by insertion.
        photos.add(photo(1, 2));
        photos.add(photo(2, 1));
        posts.add(post(9002, photos));

        List<Post> feed = await(GramRepository.INSTANCE.getCategoryPosts("daily", 1));

        assertEquals(Collections.singletonList(9002), ids(feed));
        List<Attachment> shown = feed.get(0).getAttachments();
        assertEquals(2, shown.get(0).getId());
        assertEquals(1, shown.get(1).getId());
    }

    @Test
    public void categoryListStartsWithAll() {
        // Collects the slugs in the order returned, so both the contents and the order are
        // checked.
        List<Category> categories = await(GramRepository.INSTANCE.getCategories());
        List<String> slugs = new ArrayList<>();
        for (Category c : categories) slugs.add(c.getSlug());
        assertEquals(java.util.Arrays.asList("new", "daily", "pet"), slugs);
    }

    /**
     * Builds a post row in the field shape the server stores; category_slug "daily" places it in
     * the feed the second test reads.
     */
    private static Map<String, Object> post(int id, List<Object> attachments) {
        Map<String, Object> p = new java.util.LinkedHashMap<>();
        p.put("id", id);
        p.put("attachments", attachments);
        p.put("description", "post " + id);
        p.put("tags", "");
        p.put("channel_id", 1);
        p.put("view_cnt", 0);
        p.put("report_cnt", 0);
        p.put("post_type", "1");
        p.put("status", "1");
        p.put("category_slug", "daily");
        p.put("created_at", "2026-12-17T03:00:00+00");
        p.put("updated_at", "2026-12-17T03:00:00+00");
        return p;
    }

    /**
     * Builds an image attachment row whose url points at the local server's files path and whose
     * order field decides its place in the post.
     */
    private static Map<String, Object> photo(int id, int order) {
        Map<String, Object> a = new java.util.LinkedHashMap<>();
        a.put("id", id);
        a.put("type", "image");
        a.put("width", 1080);
        a.put("height", 1080);
        a.put("url", "http://127.0.0.1:18080/files/" + id + ".jpg");
        a.put("order", order);
        a.put("status", "1");
        a.put("description", "");
        return a;
    }
}
