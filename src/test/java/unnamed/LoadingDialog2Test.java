/*
 * Opens a user's own channel screen and follows the delete-images action through to the server's
 * answer. After signing in, it sets both image addresses on the stored channel row, so the screen
 * has images to delete. It opens ChannelActivity with an intent DeepLinkResolver builds from a
 * channel link and waits for the channel name. It then taps the clickable circle image, picks the
 * delete entry from the menu dialog, and checks that the newest dialog is a showing
 * LoadingDialog2. The test ends once that dialog has closed and both stored addresses are empty.
 */
package unnamed;

import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.signIn;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.waitFor;
import static com.quatavo.ui.GameTestSupport.firstView;
import static com.quatavo.ui.GameTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroto.cashstagram.ui.channel.ChannelActivity;
import com.braroto.moves.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/** The gram screens' progress dialog: shown while the channel's images are deleted, gone with the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialog2Test {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Depth-first search for a TextView with exactly this text; once found it walks up to the
     * nearest ancestor with a click listener, because the label may sit inside a clickable row,
     * and it returns null when no view matches or no ancestor is clickable.
     */
    private static View clickableWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            return view;
        }
        // The instanceof test in the loop condition ends the search at leaf views without casting
        // them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void deletingTheChannelImagesShowsTheProgressUntilTheAnswer() throws Exception {
        signIn(server, "loading@x.example", "Loader");
        Channel mine = GramRepositoryTest.await(GramRepository.INSTANCE.getMyChannelInfo());
        // The first channel row is edited in place; the server keeps this same map, so the final
        // asserts read its state through `stored`.
        Map<String, Object> stored = server.server().table("gram_channels").get(0);
        stored.put("profile_image_url", server.server().baseUrl() + "/files/1_face.png");
        stored.put("background_image_url", server.server().baseUrl() + "/files/2_sky.png");
        // The link carries the id that getMyChannelInfo returned, so the screen shows the
        // signed-in user's channel.
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, DeepLinkResolver.INSTANCE.createIntent(
                RuntimeEnvironment.getApplication(), Uri.parse("csld://cashstagram/channel/" + mine.getId()))).setup().get();
        View root = channel.getWindow().getDecorView();
        // Waiting for the name makes sure the channel has loaded before the image is tapped.
        waitFor(() -> showsText(root, "Loader"));

        firstView(root, CircleImageView.class, View::hasOnClickListeners).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        clickableWithText(menu.getWindow().getDecorView(), channel.getString(R.string.delete_channel_image)).performClick();
        // The newest dialog after the menu click must be the progress dialog, not the menu.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("no progress dialog", loading instanceof LoadingDialog2);
        assertTrue(loading.isShowing());

        // The assert repeats the condition, so a wait that ends without the dialog closing fails
        // with this message.
        waitFor(() -> !loading.isShowing());
        assertFalse("the progress stayed after the answer", loading.isShowing());
        assertEquals("", stored.get("profile_image_url"));
        assertEquals("", stored.get("background_image_url"));
    }
}
