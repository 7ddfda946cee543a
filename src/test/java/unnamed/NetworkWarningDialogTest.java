/*
 * Stores a lock-screen post with one video and an ad with one preroll on the server, then opens
 * the perform link whose path names that ad and that post. It builds the video screen the link
 * opened and waits until the data-use dialog is showing. At that point the screen's video id is
 * already the preroll's youtube id and consent is not yet given. Ticking the dialog's checkbox
 * alone closes it and records consent in AdIdPrefs.
 */
package unnamed;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.braroto.quatavo.lockscreen.video.YouTubeVideoContentActivity;
import com.quatavo.ui.GameTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServerRule;

/**
 * A video opened with an ad (the perform link content/video/{ad}/{post}) plays the ad's preroll first: before it the
 * data-use notice (NetworkWarningDialog) asks, and ticking "don't show again" plays on and keeps the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkWarningDialogTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void thePrerollWaitsForTheDataNoticeAndItsTickIsKept() {
        // The signed-in user's nickname is copied into UserStore before the screen is built.
        UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server.server(), 0).nickname);
        // Copied into a LinkedHashMap because Map.of gives an immutable map and "videos" is added
        // afterwards.
        Map<String, Object> post = new LinkedHashMap<>(Map.of("id", 801, "post_type", 1, "title", "주말 요리",
                "group_name", "요리채널", "category", "living"));
        post.put("videos", List.of(Map.of("id", 11, "video_id", "vid801", "title", "초간단 볶음밥")));
        server.server().table("lock_posts").add(post);
        // Ids 7401 and 801 match the path content/video/7401/801 in the link opened below.
        Map<String, Object> ad = new LinkedHashMap<>(Map.of("id", 7401, "ad_type", 22, "title", "요리 영상", "reward", 2,
                "end_date", "2099-12-31 23:59:59"));
        ad.put("prerolls", List.of(Map.of("id", 31, "youtube_id", "pre31", "message", "광고를 보면 2캐시",
                "reward_amount", 2, "reward_time", 5, "skip_time", 5)));
        server.server().table("lock_ads").add(ad);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://perform?action_type=2&uri=content/video/7401/801"));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(YouTubeVideoContentActivity.class.getName(), opened.getComponent().getClassName());
        YouTubeVideoContentActivity screen = Robolectric.buildActivity(YouTubeVideoContentActivity.class, opened).setup().get();

        // Waits until the screen has created the dialog and it is showing.
        await("the data notice", () -> screen.networkDialog != null && screen.networkDialog.isShowing());
        // The screen's video is the preroll's youtube id, not the post's video, so the preroll
        // comes first.
        assertEquals("pre31", screen.videoId);
        assertFalse(AdIdPrefs.isConsentGiven());

        // No button is pressed; checking the box alone must close the dialog and store the
        // consent.
        screen.networkDialog.checkBox.setChecked(true);

        assertFalse(screen.networkDialog.isShowing());
        assertTrue(AdIdPrefs.isConsentGiven());
    }
}
