package com.braroto.quatavo.lockscreen;

import static com.quatavo.ui.GameTestSupport.screenOff;
import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braroto.quatavo.ads.model.Ad;
import com.quatavo.ui.GameTestSupport;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.AppConfigStore2;
import unnamed.BookmarkStore;
import unnamed.UserStore;

/**
 * The hourly lock-screen ad check: the alarm drops the ads whose end has passed and sets the next check while valid
 * ads remain; with none left it sets no further alarm. The ad server's answer to a lock screen report starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCheckReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;
    private Ad expired;
    private Ad valid;

    private static Ad ad(int id, String endDate) {
        Ad ad = new Ad();
        ad.setAdId(id);
        ad.setEndDate(endDate);
        return ad;
    }

    @Before
    public void setUp() {
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        expired = ad(81001, "2020-01-01 00:00:00");
        valid = ad(81002, "2099-12-31 23:59:59");
        AdManager.getInstance().adList.add(expired);
    }

    @After
    public void tearDown() {
        AdManager.getInstance().adList.remove(expired);
        AdManager.getInstance().adList.remove(valid);
        AdManager.getInstance().adList.removeIf(ad -> ad.getAdId() == 81003);
        AppConfigStore2.configCache.clear();
    }

    private ShadowAlarmManager.ScheduledAlarm firstCheck() {
        AdCheckReceiver.startAdCheck(System.currentTimeMillis());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no ad check alarm", alarm);
        return alarm;
    }

    @Test
    public void theAlarmDropsExpiredAdsAndSetsTheNextCheck() {
        // While an ad sync runs, AdManager counts no ad as valid. The process-wide AdManager may still hold the flag of
        // an earlier test's lock screen, whose sync waits for an answer that test's main looper will never deliver.
        AdManager.getInstance().syncing = false;
        AdManager.getInstance().adList.add(valid);
        ShadowAlarmManager.ScheduledAlarm alarm = firstCheck();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());

        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        assertFalse(AdManager.getInstance().adList.contains(expired));
        assertTrue(AdManager.getInstance().adList.contains(valid));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull("no next ad check", next);
        // Due ahead of now, at most an hour and two minutes ahead (minute 2 of the next hour).
        long now = android.os.SystemClock.elapsedRealtime();
        assertTrue(next.getTriggerAtMs() > now && next.getTriggerAtMs() <= now + 62 * 60 * 1000L);
    }

    @Test
    public void withoutValidAdsNoFurtherCheckIsSet() {
        alarms.fireAlarm(firstCheck());
        ShadowLooper.idleMainLooper();

        assertFalse(AdManager.getInstance().adList.contains(expired));
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void withResetOnRebootTheBootBringsBackTheLastStoredAds() throws Exception {
        BookmarkStore.closeAll();
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"RESET_ADVERTISEMENT_WHEN_REBOOT\",\"value\":\"true\"}]"), true);
        // The ad list of the last sync as the app stored it.
        Ad stored = Ad.parseList("[{\"id\":81003,\"ad_type\":1,\"title\":\"Deal\",\"reward\":2,"
                + "\"uri\":\"https://shop.example/deal\",\"ad_campaign\":701,\"end_date\":\"2099-12-31 23:59:59\","
                + "\"meta_types\":[0]}]", "2026-12-01 10:00:00").get(0);
        BookmarkStore.of(app, Ad.class).save(stored);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // A copy: the boot's restore still fills the list on its own thread.
        await("the stored ads back in the ad list", () -> java.util.Arrays.stream(AdManager.getInstance().adList.toArray(new Ad[0]))
                .anyMatch(ad -> ad != null && ad.getAdId() == 81003));
    }

    @Test
    public void theServersAnswerToALockScreenReportStartsTheCheck() throws Exception {
        // Its own server, stopped before the other tests here (a late report of this lock screen finds none).
        StubServer server = StubServer.start(StubServerRule.PORT);
        try {
            server.table("lock_ads").clear();
            UserStore.INSTANCE.setNickname(GameTestSupport.signedInUser(server, 0).nickname);
            shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
            AdIdManager.setEnabled(true);
            AdIdManager.setSuspendUntil(0L);
            ActivityController<LockScreenActivity> lockScreen =
                    Robolectric.buildActivity(LockScreenActivity.class, screenOff()).setup();

            // The next screen-off reports what was shown; the server's answer is handled (AdManager.handleServerResponse).
            lockScreen.newIntent(screenOff());

            await("the ad check alarm", () -> alarms.getScheduledAlarms().stream().anyMatch(alarm ->
                    "com.braroto.quatavo.lockscreen.CHECK_AD_ALARM".equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
        } finally {
            server.stop();
        }
    }
}
