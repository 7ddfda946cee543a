package com.braroto.quatavo.lockscreen;

import static com.quatavo.ui.GameTestSupport.screenOff;
import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.braroto.quatavo.ads.model.Ad;
import com.quatavo.ui.GameTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.UserStore;

/**
 * The lock screen with an ad of the server's list (the list its first report's answer points at): sliding the handle
 * onto the ad's target reports the click, which credits its reward, sliding it the other way unlocks and credits its
 * view reward. The slides are a finger's touch events sent to the lock screen's window.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private Accounts.User user;
    private ActivityController<LockScreenActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        ads.clear();
        ads.add(new LinkedHashMap<>(Map.of("id", 7101, "ad_type", 1, "title", "신상 운동화 보러가기", "reward", 3,
                "reward_view", 1, "uri", "https://shop.example/shoes", "ad_campaign", 711,
                "end_date", "2099-12-31 23:59:59", "meta_types", List.of(0))));

        // A sync that an earlier test of this JVM left waiting (its answer went with that test's main looper) would
        // still hold the ad manager's one-sync-at-a-time flag.
        AdManager.getInstance().syncing = false;
        controller = Robolectric.buildActivity(LockScreenActivity.class, screenOff()).setup();
        // The next screen-off reports what was shown; the server's answer tells where the ad list is and the app
        // syncs it (its blocking requests are answered through the main looper, which await keeps running).
        controller.newIntent(screenOff());
        try {
            await("the server's ad in the app", () -> AdManager.getInstance().findAdById(7101) != null);
        } catch (AssertionError e) {
            // What the server was told and what the app holds, to tell a missing report from a sync that never ran.
            throw new AssertionError(e.getMessage() + ": reports " + server.server().table("lock_reports")
                    + ", app ads " + AdManager.getInstance().adList.size() + ", syncing " + AdManager.getInstance().syncing, e);
        }
        controller.newIntent(screenOff());
    }

    /** A finger on the slide selector's handle, moved in steps onto the target and lifted there. */
    private static void slide(LockScreenActivity lockScreen, View target) {
        View handle = lockScreen.slideSelector.getBinding().indicator;
        assertTrue("the slide selector is not laid out", handle.getWidth() > 0 && target.getWidth() > 0);
        int[] from = new int[2];
        int[] to = new int[2];
        handle.getLocationInWindow(from);
        target.getLocationInWindow(to);
        float x = from[0] + handle.getWidth() / 2f;
        float y = from[1] + handle.getHeight() / 2f;
        float toX = to[0] + target.getWidth() / 2f;
        float toY = to[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(lockScreen, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 5; step++) {
            touch(lockScreen, down, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 5, y + (toY - y) * step / 5);
        }
        touch(lockScreen, down, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void touch(LockScreenActivity lockScreen, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        lockScreen.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theServersAdIsShownAndSlidingToItCreditsItsReward() {
        LockScreenActivity lockScreen = controller.get();
        assertNotNull(lockScreen.currentAd);
        assertEquals(7101, lockScreen.currentAd.getAdId());

        slide(lockScreen, lockScreen.slideSelector.getBinding().actionIndicator);

        await("the reward", () -> user.currentSave == 3);
    }

    @Test
    public void slidingTheOtherWayUnlocksAndCreditsTheViewReward() {
        controller.pause().resume(); // the screen comes on
        LockScreenActivity lockScreen = controller.get();
        assertEquals(7101, lockScreen.currentAd.getAdId());

        slide(lockScreen, lockScreen.slideSelector.getBinding().unlockIndicator);

        await("the unlock report", () -> user.currentSave == 1);
    }

    /** Two ads in one slot: after each screen-off the slider pays and opens the ad the screen shows. */
    @Test
    public void withTwoAdsInASlotTheSliderPaysAndOpensTheAdShown() {
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        Map<String, Object> first = ads.remove(0);
        for (int id = 9101; id <= 9102; id++) {
            ads.add(new LinkedHashMap<>(Map.of("id", id, "ad_type", 1, "title", "ad " + id, "reward", id - 9090,
                    "reward_view", 1, "uri", "https://shop.example/" + id, "ad_campaign", id,
                    "end_date", "2099-12-31 23:59:59", "meta_types", List.of(0))));
        }
        controller.newIntent(screenOff());
        await("both ads in the app", () -> AdManager.getInstance().findAdById(9101) != null
                && AdManager.getInstance().findAdById(9102) != null);
        for (int off = 0; off < 2; off++) {
            controller.newIntent(screenOff());
            LockScreenActivity lockScreen = controller.get();
            await("the ad on the screen", () -> lockScreen.getCurrentAdView() != null);
            Ad shown = lockScreen.getCurrentAdView().getAd();
            List<Map<String, Object>> reports = server.server().table("lock_reports");
            int before = reports.size();
            shadowOf(lockScreen).clearNextStartedActivities();

            slide(lockScreen, lockScreen.slideSelector.getBinding().actionIndicator);

            // The server pays the click it is told of (an ad's second click of the day pays nothing).
            await("ad " + shown.getAdId() + "'s click", () -> reports.stream().skip(before).anyMatch(r ->
                    "click".equals(r.get("kind")) && String.valueOf(shown.getAdId()).equals(String.valueOf(r.get("ad_id")))));
            Intent[] landing = new Intent[1];
            await("a landing page", () -> (landing[0] = shadowOf(lockScreen).getNextStartedActivity()) != null);
            // The browser chooser goes through the lock screen's proxy screen (wrapped once more by the lock screen).
            Bundle extras = landing[0].getBundleExtra("nbt_params_extras");
            while (extras.containsKey("nbt_params_extras")) extras = extras.getBundle("nbt_params_extras");
            Intent page = extras.getParcelable(Intent.EXTRA_INTENT, Intent.class);
            assertEquals(shown.getClickUrl(), String.valueOf(page.getData()));
        }
        // The ad manager is one per process: the other tests expect the server's first ad alone.
        ads.clear();
        ads.add(first);
        controller.newIntent(screenOff());
        await("the first ad alone", () -> AdManager.getInstance().adList.size() == 1
                && AdManager.getInstance().adList.get(0).getAdId() == 7101);
    }
}
