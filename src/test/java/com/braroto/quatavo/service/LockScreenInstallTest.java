package com.braroto.quatavo.service;

import static com.quatavo.ui.GameTestSupport.screenOff;
import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.widget.SlideSelector;
import com.braroto.quatavo.ui.PopupActivity;
import com.quatavo.ui.GameTestSupport;

import org.json.JSONArray;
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
import unnamed.AppConfigStore2;
import unnamed.UserStore;

/**
 * Installs of the apps of lock-screen ads the user took (InstallReceiver, registered when the lock screen's ad system
 * starts): an install ad's app credits its reward on the server, another ad's app is offered to be opened (the
 * execute popup). Runs in a process of its own (AdManager keeps the first application and its ads).
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenInstallTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user scrolls to the ad's slide and slides to the ad, which opens. */
    private void take(LockScreenActivity lockScreen, int adId) {
        for (int i = 0; i < lockScreen.slides.size(); i++) {
            if (lockScreen.slides.get(i).getAd() != null && lockScreen.slides.get(i).getAd().getAdId() == adId) lockScreen.showAd(i);
        }
        assertEquals(adId, lockScreen.currentAd.getAdId());
        shadowOf(app).clearNextStartedActivities();
        lockScreen.slideSelector.getListener().onDirectionSelected(SlideSelector.Direction.LEFT);
        await("the ad opened", () -> shadowOf(app).getNextStartedActivity() != null);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = "Shop";
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    @Test
    public void theAppsOfTakenAdsInstalledCreditTheInstallRewardAndOfferToOpenTheApp() throws Exception {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        // The app configs the app got at its start: an install ad (ad group A) is shown up to CPI_MAX_EXPOSURE times a day.
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"CPI_MAX_EXPOSURE\",\"value\":\"5\"}]"), true);
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        ads.clear();
        // An install ad (its uri the app's package) and a click ad whose app can be opened by an action.
        ads.add(new LinkedHashMap<>(Map.of("id", 7201, "ad_type", 6, "title", "퍼즐 게임 설치하기", "reward", 50,
                "reward_view", 0, "uri", "com.example.game", "ad_campaign", 721,
                "end_date", "2099-12-31 23:59:59", "meta_types", List.of(0))));
        Map<String, Object> shop = new LinkedHashMap<>(Map.of("id", 7202, "ad_type", 1, "title", "쇼핑 앱 둘러보기",
                "reward", 3, "reward_view", 0, "uri", "https://shop.example/app", "ad_campaign", 722,
                "end_date", "2099-12-31 23:59:59", "meta_types", List.of(1)));
        shop.put("cpa_package_name", "com.example.shop");
        shop.put("tstore_url", "com.example.shop.OPEN");
        ads.add(shop);
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, screenOff()).setup();
        // The next screen-off reports what was shown; the server's answer tells where the ad list is and the app syncs it.
        controller.newIntent(screenOff());
        await("the server's ads in the app", () -> AdManager.getInstance().findAdById(7201) != null
                && AdManager.getInstance().findAdById(7202) != null);
        controller.newIntent(screenOff());
        LockScreenActivity lockScreen = controller.get();

        take(lockScreen, 7201);
        take(lockScreen, 7202);
        await("the click reward", () -> user.currentSave == 3);
        install("com.example.game");
        install("com.example.shop");

        await("the install reward", () -> user.currentSave == 53);
        Intent[] popup = new Intent[1];
        await("the execute popup", () -> (popup[0] = GameTestSupport.nextStarted(app, PopupActivity.class)) != null);
        assertEquals("com.example.shop", popup[0].getStringExtra("execute_package_name"));
        assertEquals("com.example.shop.OPEN", popup[0].getStringExtra("execute_action"));
        PopupActivity shown = Robolectric.buildActivity(PopupActivity.class, popup[0]).setup().get();
        assertTrue(shown.dialog.getDialog().isShowing());
    }
}
