/*
 * Tests the lock screen's menu widget against the stub server's lock_menus table and the time-deal
 * settings. lockScreenController grants phone-state permission, sets a phone number and a
 * nickname, enables the lock screen, sends ACTION_SCREEN_OFF, and builds the LockScreenActivity
 * found among the started intents. Keeping the controller lets one test drive the activity through
 * pause, stop and destroy. serverMenus seeds three menus out of order, so their positions on
 * screen show the widget places them by their order field. Each tap is checked through the started
 * intent, unwrapped from NbtProxyActivity when the launch goes through it.
 */
package com.quatavo.lockscreen;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroto.lockscreen.NbtProxyActivity;
import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.moves.R;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.TimeDealActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.UserStore;

/**
 * The menu icons on the lock screen: the server's menus in their order, a badge and a rotating tooltip for a menu
 * with tooltips, a tap opening the menu's link; menus fetched less than 30 minutes ago are not asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuWidgetTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UserStore.INSTANCE.setNickname("");
        // AppConfigStore2 keeps configs in a process-wide cache, so the time-pick switch two tests
        // turn on is cleared here.
        AppConfigStore2.configCache.clear();
    }

    private void serverMenus() {
        List<Map<String, Object>> menus = server.server().table("lock_menus");
        // Rows go in as orders 2, 0, 1, and the tests expect them shown as 0, 1, 2.
        menus.add(Map.of("order", 2, "icon_url", "", "landing_url", "csld://perform?action_type=2&uri=more&parent=true",
                "tooltips", List.of()));
        // Only the order-0 menu has a tooltip, so only the first icon shows a badge and the
        // tooltip text comes from this entry.
        menus.add(Map.of("order", 0, "icon_url", "", "landing_url", "csld://time_deal",
                "tooltips", List.of(Map.of("message", "오늘의 타임특가 오픈", "landing_url", "csld://time_deal",
                        "background_color", "#222222", "text_color", "#ffffff"))));
        menus.add(Map.of("order", 1, "icon_url", "", "landing_url", "csld://vellezo_offerwall?tab=all",
                "tooltips", List.of()));
    }

    private LockScreenActivity lockScreen() {
        // For tests that only need the built activity and not its lifecycle.
        return lockScreenController().get();
    }

    /** The lock screen the screen-off broadcast brings up for a signed-in user. */
    private ActivityController<LockScreenActivity> lockScreenController() {
        // Permission and phone number are set before the broadcast, since the lock screen is
        // started only on a device with a phone number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        UserStore.INSTANCE.setNickname("nbt100006");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent shown;
        // Skips other started intents until it finds the lock screen's; null fails the assertion.
        do {
            shown = shadowOf(app).getNextStartedActivity();
        } while (shown != null && !LockScreenActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertNotNull(shown);
        // setup() takes the activity to resumed; returning the controller keeps the later
        // lifecycle steps available.
        return Robolectric.buildActivity(LockScreenActivity.class, shown).setup();
    }

    @Test
    public void theServersMenusAreShownAndATapOpensTheirLink() throws Exception {
        serverMenus();
        LockScreenActivity lockScreen = lockScreen();
        MenuWidget widget = lockScreen.menuWidget;
        ViewGroup icons = widget.findViewById(R.id.menu_container);
        TextView tooltip = widget.findViewById(R.id.tooltip_text);

        // Menus arrive from the server asynchronously, so the icon count is awaited.
        await("the server's menus", () -> icons.getChildCount() == 3);
        // Child 0 is the order-0 menu with a tooltip; child 1, the order-1 menu, has none.
        assertEquals(View.VISIBLE, icons.getChildAt(0).findViewById(R.id.tooltip_badge).getVisibility());
        assertEquals(View.GONE, icons.getChildAt(1).findViewById(R.id.tooltip_badge).getVisibility());
        // Awaits the order-0 menu's tooltip message in the shared tooltip view.
        await("the tooltip", () -> "오늘의 타임특가 오픈".equals(tooltip.getText().toString()));
        assertEquals(View.VISIBLE, tooltip.getVisibility());

        shadowOf(lockScreen).clearNextStartedActivities();
        // Tapping the second icon should open the order-1 menu's landing URL.
        icons.getChildAt(1).findViewById(R.id.icon).performClick();
        Intent opened = shadowOf(lockScreen).getNextStartedActivity();
        assertNotNull("the tap opens nothing", opened);
        // An implicit VIEW intent has no component, so getComponent is checked for null before
        // comparing class names.
        if (NbtProxyActivity.class.getName().equals(opened.getComponent() == null ? null
                : opened.getComponent().getClassName())) {
            opened = Intent.parseUri(opened.getStringExtra("nbt_params_intent"), 0);
        }
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("csld://vellezo_offerwall?tab=all", opened.getDataString());
        // The VIEW intent is limited to the app's own package, so the link resolves inside the
        // app.
        assertEquals("com.braroto.moves", opened.getPackage());
    }

    @Test
    public void withTimePickOnItCountsDownToTheDealAndATapOpensTheTimeDeals() throws Exception {
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"APP_TIME_PICK_ENABLE\",\"value\":\"true\"}]"), true);
        // The next deal as the time-deal sync stores it: it opens in an hour.
        AdIdPrefs.setTimeDealStartAt(System.currentTimeMillis() + 60 * 60 * 1000L);
        // The deal opens in one hour and ends in two, so the timer counts down to the start,
        // showing 01:00:00 at first and 00:59:5x a few seconds later.
        AdIdPrefs.setTimeDealEndAt(System.currentTimeMillis() + 2 * 60 * 60 * 1000L);
        serverMenus();

        LockScreenActivity lockScreen = lockScreen();
        TextView timer = lockScreen.menuWidget.findViewById(R.id.timer_text);
        await("the countdown", () -> timer.getText().toString().matches("00:59:5\\d|01:00:00"));
        // While the countdown shows, the tooltip stays hidden.
        assertEquals(View.GONE, lockScreen.menuWidget.findViewById(R.id.tooltip_text).getVisibility());

        shadowOf(lockScreen).clearNextStartedActivities();
        // A tap on the timer is expected to open the time deals.
        timer.performClick();
        Intent opened = shadowOf(lockScreen).getNextStartedActivity();
        assertNotNull("the tap opens nothing", opened);
        if (NbtProxyActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = Intent.parseUri(opened.getStringExtra("nbt_params_intent"), 0);
        }
        assertEquals(TimeDealActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aDealOnSaleBlinksTheLiveMarkUntilTheLockScreenCloses() throws Exception {
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"APP_TIME_PICK_ENABLE\",\"value\":\"true\"}]"), true);
        // The deal started a minute ago and ends in thirty minutes, so it is on sale and the timer
        // counts down to its end, from 00:30:00 to 00:29:xx.
        AdIdPrefs.setTimeDealStartAt(System.currentTimeMillis() - 60 * 1000L);
        AdIdPrefs.setTimeDealEndAt(System.currentTimeMillis() + 30 * 60 * 1000L);

        ActivityController<LockScreenActivity> controller = lockScreenController();
        MenuWidget widget = controller.get().menuWidget;
        ImageView live = widget.findViewById(R.id.live_indicator);
        TextView timer = widget.findViewById(R.id.timer_text);
        await("the live countdown", () -> timer.getText().toString().matches("00:(29:[0-5]\\d|30:00)"));
        assertEquals(View.VISIBLE, live.getVisibility());
        // The live mark's AnimationDrawable runs while the lock screen is up.
        assertTrue(((AnimationDrawable) live.getDrawable()).isRunning());

        // Taking the activity through to destroy is expected to stop the animation.
        controller.pause().stop().destroy();

        assertFalse(((AnimationDrawable) live.getDrawable()).isRunning());
    }

    @Test
    public void menusFetchedWithinHalfAnHourAreNotAskedForAgain() {
        serverMenus();
        // Four cached items against three on the server, so four icons afterwards means the cache
        // was used and the server was not asked.
        AppPrefs.setLockScreenMenuItems("[{\"icon_url\": \"\", \"landing_url\": \"csld://time_deal\", \"order\": 0}, "
                + "{\"icon_url\": \"\", \"landing_url\": \"csld://scratch\", \"order\": 1}, "
                + "{\"icon_url\": \"\", \"landing_url\": \"csld://quest\", \"order\": 2}, "
                + "{\"icon_url\": \"\", \"landing_url\": \"csld://puzzle\", \"order\": 3}]");

        ViewGroup icons = lockScreen().menuWidget.findViewById(R.id.menu_container);
        // Gives a server response time to arrive, had a fetch been sent, before the icons are
        // counted.
        GameTestSupport.runFor(500);

        assertEquals(4, icons.getChildCount());
    }
}
