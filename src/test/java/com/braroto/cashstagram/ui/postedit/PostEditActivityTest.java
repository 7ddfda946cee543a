/*
 * Tests the two-photo vote post editor and exposes helpers that the other UI tests reuse:
 * installPictures fakes a MediaStore of two small PNGs, and pickInGallery taps one of them. The
 * test opens the editor by deep link, fills both slots through pick, types the texts and taps
 * done. It then checks the server's gram_posts row and the channel launch. After that it signs in
 * a second user, finds the post's card in the home feed and votes, checking the server's voters
 * map. pictures is static state shared by the provider, installPictures and pickInGallery, so
 * installPictures must run before the other two.
 */
package com.braroto.cashstagram.ui.postedit;

import static com.braroto.cashstagram.ui.home.HomeActivityTest.card;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.binding;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.signIn;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.cashstagram.ui.channel.ChannelActivity;
import com.braroto.cashstagram.ui.gallery.GalleryActivity;
import com.braroto.cashstagram.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.StubServerRule;
import unnamed.DeepLinkResolver;
import unnamed.PostItemBinding;

/**
 * Writing a vote post (csld://cashstagram/postedit, PostEditActivity): each of the two photo slots is filled from the
 * device gallery (GalleryActivity, one tap picks the photo), the caption and both photo texts are typed, and "done"
 * crops the photos, uploads them with a side-by-side thumbnail and creates the post: the server then holds the post
 * in the link's category (the chip preselected from it) with its two photos, and the user's channel opens. Another
 * user's feed shows the photos, and that user can vote on the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostEditActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Filled by installPictures; index i holds the file behind MediaStore id i + 1.
     */
    private static final File[] pictures = new File[2];

    /** The device's pictures as MediaStore lists them (two PNGs). */
    private static class Pictures extends ContentProvider {
        /**
         * Nothing to set up: every call reads the static pictures array directly.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the id and MIME type columns are offered, whatever projection the caller asks
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE});
            // Any other URI gets an empty cursor, so only the external images collection lists the
            // pictures.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // Ids start at 1: with two pictures the rows are (1, image/png) and (2,
                // image/png).
                for (int i = 0; i < pictures.length; i++) cursor.addRow(new Object[] {i + 1, "image/png"});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps the URI's trailing id back to an array index, e.g. id 2 opens pictures[1]; an
            // id outside 1..2 throws ArrayIndexOutOfBoundsException.
            return ParcelFileDescriptor.open(pictures[(int) ContentUris.parseId(uri) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts two pictures (PNG files) on the device as the gallery lists them, readable by the app (READ_MEDIA_IMAGES). */
    public static void installPictures() throws IOException {
        // Granted first so the app is allowed to read the images at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (int i = 0; i < pictures.length; i++) {
            // New temporary files on each call, written as real PNGs so the app can decode them.
            pictures[i] = File.createTempFile("picture" + i, ".png");
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            // One pixel differs per picture, 0xff0000 for i = 0 and 0xff0000 >> 8 = 0x00ff00 for i
            // = 1, so the two files are not identical.
            image.setRGB(1, 1, 0xff0000 >> (8 * i));
            ImageIO.write(image, "png", pictures[i]);
            // Copied to a local because i is not effectively final and the lambda cannot use it.
            File file = pictures[i];
            // Each read of the image URI through the shadow resolver opens a fresh stream; the
            // supplier cannot throw checked exceptions, so a missing file surfaces as
            // UncheckedIOException.
            resolver.registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1), () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        // Registered for the whole MediaStore authority, so every MediaStore query and openFile in
        // the test reaches this provider.
        Pictures provider = new Pictures();
        provider.onCreate();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }

    /** Picks the picture at {@code index} in a started gallery (one tap) and returns the gallery, finished. */
    public static GalleryActivity pickInGallery(Intent galleryIntent, int index) throws InterruptedException {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        RecyclerView photos = gallery.binding.recyclerView;
        // Waits until both pictures have rows; after its limit waitFor returns anyway, and
        // getChildAt may then return null.
        waitFor(() -> photos.getChildCount() == pictures.length);
        ((android.view.ViewGroup) photos.getChildAt(index)).getChildAt(0).performClick();
        return gallery;
    }

    @Before
    public void setUp() throws IOException {
        // Each test gets a signed-in user and fresh pictures before any screen is built.
        signIn(server, "poster@x.example", "Poster");
        installPictures();
    }

    /** Taps the pick button of a slot, then the photo at {@code index} in the gallery, and hands the pick back. */
    private void pick(PostEditActivity screen, View pickButton, int index) throws InterruptedException {
        pickButton.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // Also drains the plain started-activity queue, so the later peekNextStartedActivity sees
        // the channel launch and not the gallery intents.
        assertEquals(forResult.intent, shadowOf(screen).getNextStartedActivity());
        GalleryActivity gallery = pickInGallery(forResult.intent, index);
        // A single tap finishes the gallery with RESULT_OK; there is no confirm step.
        assertTrue("a single pick closes the gallery", gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        shadowOf(screen).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
    }

    @Test
    public void twoPickedPhotosAreUploadedAsAVotePost() throws Exception {
        Intent link = DeepLinkResolver.INSTANCE.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("csld://cashstagram/postedit?category_slug=pet"));
        PostEditActivity screen = Robolectric.buildActivity(PostEditActivity.class, link).setup().get();
        // Category chips load asynchronously; they must exist before done, since the post's
        // category_slug is checked as pet below.
        waitFor(() -> screen.binding.chipGroup.getChildCount() > 0);

        pick(screen, screen.binding.firstPickButton, 0);
        pick(screen, screen.binding.secondPickButton, 1);
        // Two images, together with all three texts, are what enable done.
        assertEquals(2, screen.getImageCount());
        screen.binding.contentEdit.setText("red or green? #color");
        screen.binding.firstAttachmentDescEdit.setText("red");
        screen.binding.secondAttachmentDescEdit.setText("green");
        View done = screen.findViewById(com.braroto.moves.R.id.touch_boundary_right);
        assertTrue("done is enabled with two photos and all texts", done.isEnabled());
        done.performClick();

        List<Map<String, Object>> posts = server.server().table("gram_posts");
        // Waits for both the server row and the next started screen before anything is asserted.
        waitFor(() -> !posts.isEmpty() && shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(1, posts.size());
        Map<String, Object> post = posts.get(0);
        assertEquals("red or green? #color", post.get("description"));
        // Tags hold only the caption's hashtag: "#color" out of "red or green? #color".
        assertEquals("#color", post.get("tags"));
        assertEquals("pet", post.get("category_slug"));
        // post_type is stored as a string, "2" for this vote post.
        assertEquals("2", post.get("post_type"));
        List<?> attachments = (List<?>) post.get("attachments");
        assertEquals("the two photos (the thumbnail is the post's own)", 2, attachments.size());
        assertEquals("red", ((Map<?, ?>) attachments.get(0)).get("description"));
        assertEquals("green", ((Map<?, ?>) attachments.get(1)).get("description"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChannelActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Switching the token makes every later request come from a different user, who may vote
        // on the post.
        signIn(server, "voter@x.example", "Voter");
        Intent feed = DeepLinkResolver.INSTANCE.createIntent(RuntimeEnvironment.getApplication(), Uri.parse("csld://cashstagram"));
        View root = Robolectric.buildActivity(HomeActivity.class, feed).setup().get().getWindow().getDecorView();
        // The card is found by the first photo's text, "red".
        waitFor(() -> card(root, "red") != null);
        PostItemBinding shown = binding(card(root, "red"));
        // Both image views must have drawables, meaning both uploaded photos were loaded into the
        // card.
        waitFor(() -> shown.pauseIcon.getDrawable() != null && shown.badgeIcon.getDrawable() != null);
        assertNotNull("the first photo is shown", shown.pauseIcon.getDrawable());
        assertNotNull("the second photo is shown", shown.badgeIcon.getDrawable());

        // Tapping the first photo casts the vote; the voters map then holds one entry whose value
        // is the voted attachment's id, compared as strings below.
        shown.pauseIcon.performClick();
        waitFor(() -> post.get("voters") != null && !((Map<?, ?>) post.get("voters")).isEmpty());
        assertEquals("the other user's vote for the first photo is counted",
                String.valueOf(((Map<?, ?>) attachments.get(0)).get("id")),
                String.valueOf(((Map<?, ?>) post.get("voters")).values().iterator().next()));
    }
}
