package com.braroto.quatavo.lockscreen.video;

import static com.quatavo.ui.GameTestSupport.screenOff;
import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.braroto.lockscreen.NbtProxyActivity;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ui.widget.BaseDialog;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.widget.SlideSelector;
import com.google.android.youtube.player.YouTubePlayer;
import com.quatavo.ui.GameTestSupport;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.AppConfigStore2;
import unnamed.UserStore;

/**
 * A video ad on the lock screen (ad type 26, offered only with the YouTube app, whose service plays it): sliding to
 * it opens the video player (YouTubeVideoAdActivity), and the video's end reports the completion, which credits the
 * ad's reward once.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubeVideoAdActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;

    /** The player the YouTube app's service hands over: it keeps the loaded video and the state listener. */
    private YouTubePlayer player(String[] loaded, YouTubePlayer.PlayerStateChangeListener[] state) {
        return (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {YouTubePlayer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadVideo")) loaded[0] = (String) args[0];
                    if (method.getName().equals("setPlayerStateChangeListener")) state[0] = (YouTubePlayer.PlayerStateChangeListener) args[0];
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
    }

    @After
    public void tearDown() {
        // The configs are kept for the whole JVM: leave none to later tests.
        AppConfigStore2.configCache.clear();
    }

    @Test
    public void theLockScreensVideoAdPlaysAndItsEndCreditsTheReward() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        // The YouTube app, whose service plays the videos, is installed.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(app.getPackageManager()).installPackage(youtube);
        // The app configs the app got at its start: a video ad (ad group A) is shown up to CPI_MAX_EXPOSURE times a day.
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"CPI_MAX_EXPOSURE\",\"value\":\"5\"}]"), true);
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        ads.clear();
        ads.add(new LinkedHashMap<>(Map.of("id", 7201, "ad_type", 26, "title", "신작 게임 영상 보기", "reward", 5,
                "reward_view", 1, "uri", "https://game.example/trailer", "ad_campaign", 721,
                "end_date", "2099-12-31 23:59:59", "meta_types", List.of(0),
                "ad_type_option", "{\"youtube_id\":\"yt7201\",\"auto_play\":\"Y\"}")));
        // As LockScreenActivityTest: the flag a sync of an earlier test in this JVM may have left set.
        AdManager.getInstance().syncing = false;
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, screenOff()).setup();
        controller.newIntent(screenOff());
        await("the server's ad in the app", () -> AdManager.getInstance().findAdById(7201) != null);
        controller.newIntent(screenOff());
        LockScreenActivity lockScreen = controller.get();
        assertEquals(7201, lockScreen.currentAd.getAdId());

        lockScreen.slideSelector.getListener().onDirectionSelected(SlideSelector.Direction.LEFT);
        Intent[] opened = new Intent[1];
        await("the click's answer", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The lock screen hands its landings to the proxy screen, which starts them once the keyguard is gone.
        while (NbtProxyActivity.class.getName().equals(opened[0].getComponent().getClassName())) {
            NbtProxyActivity proxy = Robolectric.buildActivity(NbtProxyActivity.class, opened[0]).setup().get();
            opened[0] = shadowOf(proxy).getNextStartedActivity();
        }
        assertEquals(YouTubeVideoAdActivity.class.getName(), opened[0].getComponent().getClassName());
        YouTubeVideoAdActivity screen = Robolectric.buildActivity(YouTubeVideoAdActivity.class, opened[0]).setup().get();

        // The YouTube app's service hands over its player, which plays the video to its end.
        String[] loaded = new String[1];
        YouTubePlayer.PlayerStateChangeListener[] state = new YouTubePlayer.PlayerStateChangeListener[1];
        screen.onInitializationSuccess(screen.playerView, player(loaded, state), false);
        assertEquals("yt7201", loaded[0]);
        assertEquals(0, user.currentSave);
        state[0].onVideoStarted();
        state[0].onVideoEnded();

        // The server pays before it answers; the screen closes on the answer.
        await("the screen closed on the reward's answer", screen::isFinishing);
        assertEquals(5, user.currentSave);
    }

    /** A video ad the user already watched to its end: the server refuses a second reward and the player shows its message. */
    @Test
    public void aVideoAdWatchedAgainEarnsNothingAndShowsTheServersMessage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        ads.clear();
        ads.add(new LinkedHashMap<>(Map.of("id", 7202, "ad_type", 26, "title", "영상 보고 적립", "reward", 5,
                "ad_campaign", 722, "end_date", "2099-12-31 23:59:59", "ad_type_option", "{\"youtube_id\":\"yt7202\"}")));
        server.server().table("lock_reports").add(new LinkedHashMap<>(Map.of("user", user.nickname, "ad_id", 7202,
                "key", 0, "reward", 5, "day", "2026-12-01", "kind", "complete", "time", "2026-12-01 09:00:00")));
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(app.getPackageManager()).installPackage(youtube);
        // The player screen as the ad's click opens it.
        String served = new String(new URL(server.server().baseUrl() + "/api/v2/ads/list").openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        Ad ad = Ad.parseList(served, null).get(0);
        YouTubeVideoAdActivity screen = Robolectric.buildActivity(YouTubeVideoAdActivity.class, ad.createIntent(app, null)).setup().get();
        String[] loaded = new String[1];
        YouTubePlayer.PlayerStateChangeListener[] state = new YouTubePlayer.PlayerStateChangeListener[1];
        screen.onInitializationSuccess(screen.playerView, player(loaded, state), false);

        state[0].onVideoStarted();
        state[0].onVideoEnded();

        await("the server's message", () -> ShadowDialog.getLatestDialog() instanceof BaseDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("이미 참여한 광고입니다.", ((BaseDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(0, user.currentSave);
    }
}
