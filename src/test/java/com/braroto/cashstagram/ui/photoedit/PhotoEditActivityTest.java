/*
 * Drives the profile-picture flow end to end under Robolectric against the stub server. It signs
 * in, installs two gallery pictures and opens the user's own channel by its deep link. It then
 * walks the chain channel, editor, gallery, editor, channel by hand: Robolectric only records the
 * intents an activity asks to start. So each step reads the recorded intent, builds that activity
 * from it, and feeds the child's result intent back with receiveResult. The final check reads the
 * server's gram_channels row rather than the UI.
 */
package com.braroto.cashstagram.ui.photoedit;

import static com.braroto.cashstagram.ui.postedit.PostEditActivityTest.installPictures;
import static com.braroto.cashstagram.ui.postedit.PostEditActivityTest.pickInGallery;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.signIn;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.waitFor;
import static com.quatavo.ui.GameTestSupport.firstView;
import static com.quatavo.ui.GameTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.braroto.cashstagram.ui.channel.ChannelActivity;
import com.braroto.cashstagram.ui.gallery.GalleryActivity;
import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import stubs.server.StubServerRule;
import unnamed.Channel;
import unnamed.DeepLinkResolver;
import unnamed.GramRepository;
import unnamed.GramRepositoryTest;

/**
 * A new profile picture for the user's channel: the channel's picture opens the image menu, "change profile image"
 * opens the photo editor (PhotoEditActivity) on the gallery, the picked photo is cropped square when the user goes
 * on, and the channel uploads it: the server's channel then has a profile image.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Finds the view showing the text and climbs its parents to the first one with a click
     * listener, since the label itself is often not the clickable view; it returns null if neither
     * the view nor any ancestor has a listener, and the caller's performClick then throws a
     * NullPointerException.
     */
    private static View clickableWithText(View view, String text) {
        View found = textView(view, text);
        while (found != null && !found.hasOnClickListeners()) found = found.getParent() instanceof View ? (View) found.getParent() : null;
        return found;
    }

    @Test
    public void pickedPhotoIsCroppedAndBecomesTheChannelsProfileImage() throws Exception {
        signIn(server, "profile@x.example", "Profiler");
        installPictures();
        // Blocks on the repository call so the channel id is known before the deep link is built
        // from it.
        Channel mine = GramRepositoryTest.await(GramRepository.INSTANCE.getMyChannelInfo());
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, DeepLinkResolver.INSTANCE.createIntent(
                RuntimeEnvironment.getApplication(), Uri.parse("csld://cashstagram/channel/" + mine.getId()))).setup().get();
        View root = channel.getWindow().getDecorView();
        // Waiting for the user's name shows the channel's data has arrived before the picture is
        // tapped.
        waitFor(() -> textView(root, "Profiler") != null);

        // The first circle image that has a click listener is taken as the profile picture; the
        // menu it opens is then read as Robolectric's latest dialog.
        firstView(root, CircleImageView.class, View::hasOnClickListeners).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the image menu", menu);
        clickableWithText(menu.getWindow().getDecorView(), channel.getString(R.string.change_channel_profile)).performClick();
        // Only the intent is recorded; the editor is built from it on the next step.
        ShadowActivity.IntentForResult edit = shadowOf(channel).getNextStartedActivityForResult();
        assertEquals(PhotoEditActivity.class.getName(), edit.intent.getComponent().getClassName());

        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit.intent).setup().get();
        // Setting up the editor starts the gallery right away, so its pending intent is read
        // without any tap.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        GalleryActivity gallery = pickInGallery(pick.intent, 0);
        // Hands the gallery's result back as if the gallery had returned, using the same intent as
        // the request key.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // One adapter item means the picked photo has reached the editor.
        waitFor(() -> editor.adapter.getItemCount() == 1);

        editor.findViewById(R.id.touch_boundary_right).performClick();
        Dialog crop = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one, not the image menu still reported as latest, and it
        // must be showing.
        assertTrue("an uncropped photo asks to crop it first", crop != menu && crop.isShowing());
        clickableWithText(crop.getWindow().getDecorView(), editor.getString(R.string.confirm)).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Passing the editor's result to the channel starts the upload.
        shadowOf(channel).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The row map is read again on each poll below, so the test relies on the server updating
        // this same map in place.
        Map<String, Object> stored = server.server().table("gram_channels").get(0);
        // Polls until the URL is no longer empty; waitFor gives up quietly after its limit, so the
        // assertion below is what fails on a timeout.
        waitFor(() -> !"".equals(stored.get("profile_image_url")));
        assertTrue("the server keeps the uploaded picture as the channel's profile image",
                String.valueOf(stored.get("profile_image_url")).startsWith(server.server().baseUrl() + "/files/"));
    }
}
