package com.braroto.quatavo.lockscreen;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.quatavo.lockscreen.widget.SlideSelector;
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
 * The lock screen with an ad of the server's list (the list its first report's answer points at): sliding to the ad
 * reports the click, which credits its reward, sliding the other way unlocks and credits its view reward.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private Accounts.User user;
    private ActivityController<LockScreenActivity> controller;

    /** The screen goes off: the receiver starts the lock screen; its intent. */
    private Intent screenOff() {
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (LockScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError("the lock screen was not started");
    }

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

    @Test
    public void theServersAdIsShownAndSlidingToItCreditsItsReward() {
        LockScreenActivity lockScreen = controller.get();
        assertNotNull(lockScreen.currentAd);
        assertEquals(7101, lockScreen.currentAd.getAdId());

        lockScreen.slideSelector.getListener().onDirectionSelected(SlideSelector.Direction.LEFT);

        await("the reward", () -> user.currentSave == 3);
    }

    @Test
    public void slidingTheOtherWayUnlocksAndCreditsTheViewReward() {
        controller.pause().resume(); // the screen comes on
        LockScreenActivity lockScreen = controller.get();
        assertEquals(7101, lockScreen.currentAd.getAdId());

        lockScreen.slideSelector.getListener().onDirectionSelected(SlideSelector.Direction.RIGHT);

        await("the unlock report", () -> user.currentSave == 1);
    }
}
