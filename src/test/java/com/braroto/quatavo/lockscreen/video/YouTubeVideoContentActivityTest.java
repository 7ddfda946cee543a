/*
 * Drives the video screen through two ways in against the rule's server: a tap on a video row of
 * the content list, and deep links that DeepLinkHandler opens from a bare activity. Each test
 * fills the server's tables, builds the screen from the started intent, and waits until videoId is
 * set from the server's answer. The test then calls onInitializationSuccess itself with a
 * YouTubePlayer built as a dynamic proxy. The proxy keeps the listeners the screen registers, so
 * the test fires the player's events and controls what the player reports. userWithVideoPost and
 * openLink hold the setup that three of the tests share.
 */
package com.braroto.quatavo.lockscreen.video;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.moves.R;
import com.braroto.quatavo.ui.widget.CommentWriteDialog;
import com.google.android.youtube.player.YouTubePlayer;
import com.quatavo.ui.ContentListActivity;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.LockScreenWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AdIdPrefs;
import unnamed.DeepLinkHandler;
import unnamed.UserStore;

/**
 * A video post of the content collection opens the video screen (YouTubeVideoContentActivity): it shows the post's
 * video from the server, and a comment written in its comment dialog (CommentWriteDialog) reaches the server. A video
 * opened with an ad plays the ad's preroll first, whose reward the server credits once it was watched past its time.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubeVideoContentActivityTest {
    /**
     * The server behind this rule holds the tables the tests fill (lock_posts, lock_ads) and read
     * back (lock_comments), and the signed-in user whose currentSave shows credited rewards.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aVideoPostShowsItsVideoAndAWrittenCommentReachesTheServer() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        // The row is copied into a LinkedHashMap because Map.of is immutable, and the videos list
        // is added afterwards with put.
        Map<String, Object> post = new LinkedHashMap<>(Map.of("id", 801, "post_type", 1, "title", "주말 요리",
                "summary", "주말 요리", "group_name", "요리채널", "category", "living", "cover_image_url", ""));
        post.put("videos", List.of(Map.of("id", 11, "video_id", "vid801", "title", "초간단 볶음밥",
                "description", "10분이면 완성", "landing_url", "https://cook.example/801")));
        server.server().table("lock_posts").add(post);

        ContentListActivity list = Robolectric.buildActivity(ContentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentListActivity.class)).setup().get();
        RecyclerView rows = GameTestSupport.bestList(list, 1);
        // Robolectric does not start the activity for real: the intent is read from the list's
        // shadow, and the test builds the video screen from it.
        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(YouTubeVideoContentActivity.class.getName(), opened.getComponent().getClassName());

        YouTubeVideoContentActivity screen = Robolectric.buildActivity(YouTubeVideoContentActivity.class, opened).setup().get();
        // The post's details reach the screen asynchronously from the server, so the test waits
        // until videoId is no longer null. Only then are videoInfo and the info view filled.
        await("the post's video", () -> screen.videoId != null);
        assertEquals(801, screen.videoInfo.getPostId());
        assertEquals("요리채널", screen.videoInfo.getCpName());
        assertEquals("vid801", screen.videoId);
        TextView title = screen.infoView.findViewById(R.id.lbl_content_title);
        // The title is the video entry's "초간단 볶음밥", not the post's "주말 요리", so the info view shows
        // the video's own fields.
        assertEquals("초간단 볶음밥", title.getText().toString());

        screen.findViewById(R.id.comment_write_view).performClick();
        // This is checked without await, because the tap shows the comment dialog at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentWriteDialog);
        CommentWriteDialog dialog = (CommentWriteDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("맛있겠어요");
        dialog.saveButton.performClick();

        List<Map<String, Object>> comments = server.server().table("lock_comments");
        // The save goes to the server asynchronously, so the test waits for the first row in
        // lock_comments.
        await("the comment on the server", () -> !comments.isEmpty());
        assertEquals("맛있겠어요", comments.get(0).get("content"));
        assertEquals(user.nickname, comments.get(0).get("user"));
        assertEquals("csld://resources/posts/801", comments.get(0).get("url"));
    }

    @Test
    public void aPrerollWatchedPastItsRewardTimeCreditsItsReward() {
        Accounts.User user = userWithVideoPost();
        // This is an ad of type 22 whose own reward is 2. The awaited 5 below comes from its
        // preroll's reward_amount instead.
        Map<String, Object> ad = new LinkedHashMap<>(Map.of("id", 7401, "ad_type", 22, "title", "요리 영상", "reward", 2,
                "end_date", "2099-12-31 23:59:59"));
        // reward_time 3 is the watch time the preroll needs before its reward. The 3,300 ms
        // position set below passes it.
        ad.put("prerolls", List.of(Map.of("id", 31, "youtube_id", "pre31", "message", "광고를 보면 5캐시",
                "reward_amount", 5, "reward_time", 3, "skip_time", 5)));
        server.server().table("lock_ads").add(ad);
        // The YouTube app (whose player service plays the videos) is installed; the data notice was ticked before.
        PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youTube);
        AdIdPrefs.setNoticeDismissed(true);

        YouTubeVideoContentActivity screen = openLink("csld://perform?action_type=2&uri=content/video/7401/801");
        // The link content/video/7401/801 names ad 7401 and post 801. With an ad, the screen loads
        // the preroll's youtube_id pre31 first, not the post's vid801.
        await("the preroll to play", () -> "pre31".equals(screen.videoId));

        // The player service hands the screen its player, which loads the preroll and plays it past 3 s.
        Object[] listeners = new Object[2];
        // The array lets the test move the playback position after the player has been handed
        // over. The proxy reads it on each getCurrentTimeMillis call.
        int[] position = {0};
        YouTubePlayer player = (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
                new Class<?>[] {YouTubePlayer.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setPlaybackEventListener": listeners[0] = args[0]; return null;
                        case "setPlayerStateChangeListener": listeners[1] = args[0]; return null;
                        case "getCurrentTimeMillis": return position[0];
                        // A fixed 15 s duration keeps the 3,300 ms position inside the video.
                        case "getDurationMillis": return 15_000;
                        // Other boolean and int methods must return a value of that type, because
                        // a null returned for a primitive return type throws a
                        // NullPointerException.
                        default: return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // Here the screen registers its listeners on the proxy, which fills listeners[0] and
        // listeners[1] for the two calls below.
        screen.onInitializationSuccess(screen.playerView, player, false);
        ((YouTubePlayer.PlayerStateChangeListener) listeners[1]).onLoaded("pre31");
        ((YouTubePlayer.PlaybackEventListener) listeners[0]).onPlaying();
        // The position moves only after onPlaying, so the reward can come only from the screen
        // reading the time again while the preroll plays.
        position[0] = 3_300;

        await("the preroll's reward", () -> user.currentSave == 5);
        // A credited preroll reward leaves the screen open, so the post's video can follow.
        assertFalse(screen.isFinishing());
    }

    /** The player of a video post opened from its link spans the screen's width at 16:9 (720 x 405 px). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aVideoPostOpenedFromItsLinkPlaysFullWidthAt16To9() {
        userWithVideoPost();
        AdIdPrefs.setNoticeDismissed(true);

        // Ad id 0 in the link means no ad, so the post's own video vid801 loads directly.
        YouTubeVideoContentActivity screen = openLink("csld://perform?action_type=2&uri=content/video/0/801");
        await("the post's video", () -> "vid801".equals(screen.videoId));
        // The player service hands the screen its player, which sizes the player's height to the video's ratio.
        screen.onInitializationSuccess(screen.playerView, (YouTubePlayer) Proxy.newProxyInstance(
                YouTubePlayer.class.getClassLoader(), new Class<?>[] {YouTubePlayer.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null), false);
        // The size is applied on a layout pass, so one is requested and the looper runs for 100 ms
        // before the view's size is read.
        screen.playerView.requestLayout(); // a later layout pass
        GameTestSupport.runFor(100);

        assertEquals(720, screen.playerView.getWidth());
        assertEquals(405, screen.playerView.getHeight());
    }

    /** The video's landing link, tapped in a video opened from its link (no lock screen running), opens its page. */
    @Test
    public void theLandingOfAVideoOpenedWithoutTheLockScreenOpensItsPage() {
        LockScreenActivity.instance = null; // a lock screen left by an earlier test in this process is not running
        userWithVideoPost();
        // The helper's video has no landing_url, so this test replaces the post's videos with one
        // that has a landing link.
        server.server().table("lock_posts").get(0).put("videos", List.of(Map.of("id", 11, "video_id", "vid801",
                "title", "초간단 볶음밥", "landing_url", "https://cook.example/801")));
        AdIdPrefs.setNoticeDismissed(true);

        YouTubeVideoContentActivity screen = openLink("csld://perform?action_type=2&uri=content/video/0/801");
        await("the post's video", () -> "vid801".equals(screen.videoId));
        screen.infoView.landingView.performClick();

        Intent page = GameTestSupport.nextStarted(screen, LockScreenWebViewActivity.class);
        assertTrue("the landing page was not opened", page != null);
        // Only the prefix is checked, so anything the screen appends to the landing URL does not
        // fail the test.
        assertTrue(page.getStringExtra("extra_landing_url").startsWith("https://cook.example/801"));
    }

    /** A signed-in user and the video post 801 on the server. */
    private Accounts.User userWithVideoPost() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        // This is a minimal video post: post_type 1, its channel name, and one video vid801 with
        // only a title.
        Map<String, Object> post = new LinkedHashMap<>(Map.of("id", 801, "post_type", 1, "title", "주말 요리",
                "group_name", "요리채널", "category", "living"));
        post.put("videos", List.of(Map.of("id", 11, "video_id", "vid801", "title", "초간단 볶음밥")));
        server.server().table("lock_posts").add(post);
        return user;
    }

    /** The video screen that the link opens. */
    private static YouTubeVideoContentActivity openLink(String link) {
        // A plain activity opens the link, so the intent that DeepLinkHandler starts can be read
        // back from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse(link));
        return Robolectric.buildActivity(YouTubeVideoContentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
