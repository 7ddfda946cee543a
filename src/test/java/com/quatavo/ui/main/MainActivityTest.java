package com.quatavo.ui.main;

import static com.quatavo.ui.GameTestSupport.firstView;
import static com.quatavo.ui.GameTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.CompanyInfoActivity;
import com.quatavo.ui.ContentListActivity;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.PrepareActivity;
import com.quatavo.ui.RewardGroupMainActivity;
import com.quatavo.ui.coupon.CouponFragment;
import com.quatavo.ui.menu.MenuFragment;
import com.quatavo.ui.more.MoreFragment;
import com.quatavo.ui.store.StoreFragment;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * The main screen as the splash opens it for a signed-in user (InAppLinkHandler): it starts on the
 * menu tab, whose wallet shows the user's points, the tab bar switches between the four tabs, csld:// links
 * it is opened with (or that reach it while it runs) pick a tab or open their screen or page, and the More
 * tab lists its options.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private Accounts.User user;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // A device as the splash leaves it: the device-id permission granted, an ANDROID_ID to read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Accounts.User u = user = server.server().accounts.create("email", "main@example.com", "secret12!", "Main");
        UserInfo info = new UserInfo();
        info.setId((int) u.id);
        info.setNickname(u.nickname);
        info.setEmail(u.email);
        AppPrefs.saveUser(info);
        UserStore.INSTANCE.setRefreshToken(server.server().accounts.newRefreshToken(u));
        UserStore.INSTANCE.setAccessToken(server.server().accounts.newAccessToken(u));
    }

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, MainActivity.class);
    }

    /** The first screen of that class the activity started (after others it may have started before). */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent next = GameTestSupport.nextStarted(activity, screen);
        if (next == null) throw new AssertionError(screen.getSimpleName() + " was not opened");
        return next;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void clickTab(MainActivity activity, int tabId) {
        // A tab's click target is its group's first child (MainTabView).
        ViewGroup tab = activity.findViewById(tabId);
        assertNotNull(tab);
        tab.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnMenuAndSwitchesTabs() {
        MainActivity activity = open(new Intent(app, MainActivity.class).putExtra("from", "inapp"));
        assertTrue(shown(activity) instanceof MenuFragment);

        clickTab(activity, R.id.store);
        assertTrue(shown(activity) instanceof StoreFragment);
        clickTab(activity, R.id.coupons);
        assertTrue(shown(activity) instanceof CouponFragment);
        clickTab(activity, R.id.more);
        assertTrue(shown(activity) instanceof MoreFragment);

        // Back to the menu: the tab's fragment is the one made before (kept per tab).
        clickTab(activity, R.id.home);
        Fragment menu = shown(activity);
        assertTrue(menu instanceof MenuFragment);
        clickTab(activity, R.id.store);
        clickTab(activity, R.id.home);
        assertTrue(menu == shown(activity));
    }

    private static JSONArray bannerConfig(boolean on) throws Exception {
        return new JSONArray().put(new JSONObject().put("name", "LIVE_TILE_HUVLE_BANNER_ENABLED").put("value", String.valueOf(on)));
    }

    /**
     * The menu keeps its banner while its view is made again (the tab left and taken again before the banner's answer):
     * the answer, no ad, hides the container of the menu's view now on screen.
     */
    @Test
    public void bannerAnswerReachesTheContainerOfTheMenusNewView() throws Exception {
        AppConfigStore2.applyJsonConfigs(bannerConfig(true), true);
        try {
            // Not yet visible: the banner's request is answered once it is on screen.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class).putExtra("from", "inapp")).create().start().postCreate(null).resume();
            View banner = ((ViewGroup) shown(main.get()).requireView().findViewById(R.id.banner_container)).getChildAt(0);
            clickTab(main.get(), R.id.store);
            clickTab(main.get(), R.id.home);
            ViewGroup container = shown(main.get()).requireView().findViewById(R.id.banner_container);
            assertSame(banner, container.getChildAt(0));
            main.visible();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            assertEquals(View.GONE, container.getVisibility());
        } finally {
            AppConfigStore2.applyJsonConfigs(bannerConfig(false), true);
        }
    }

    /** csld://coupon?parent=true opens on the coupon tab and keeps the main screen. */
    @Test
    public void linkPicksTheTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("csld://coupon?parent=true")).setClass(app, MainActivity.class);
        MainActivity activity = open(link);
        assertTrue(shown(activity) instanceof CouponFragment);
        assertFalse(activity.isFinishing());

        Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("csld://more?parent=true")).setClass(app, MainActivity.class);
        assertTrue(shown(open(more)) instanceof MoreFragment);
    }

    /** A link without parent=true is handled and the main screen closes behind it. */
    @Test
    public void linkWithoutParentClosesTheMainScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("csld://home")).setClass(app, MainActivity.class);
        assertTrue(open(link).isFinishing());
    }

    /** A link to a screen of its own (a push for the company page) is routed by DeepLinkHandler to that screen. */
    @Test
    public void pageLinkOpensItsScreen() {
        Intent next = started(open(link("csld://more/company")), CompanyInfoActivity.class);
        assertEquals(Uri.parse("csld://more/company"), next.getData());
    }

    /** A push's link to a post of the contents opens the contents list on that post. */
    @Test
    public void contentsLinkOpensTheContentList() {
        Intent next = started(open(link("csld://contents/resources/posts/77")), ContentListActivity.class);
        assertEquals("csld://resources/posts/77", next.getStringExtra("extra_resource_id"));
    }

    /** Perform links: action_type 3 opens its web page in the app, action_type 2 the screen its uri names. */
    @Test
    public void performLinksOpenTheirPageOrScreen() {
        Intent page = started(open(link("csld://perform?action_type=3&uri=https%3A%2F%2Fevent.example%2Fspring")),
                QuatavoWebViewActivity.class);
        assertEquals("https://event.example/spring", page.getStringExtra("url"));

        started(open(link("csld://perform?action_type=2&uri=sum/main")), RewardGroupMainActivity.class);
    }

    /** A link sent to the running main screen (singleTask: onNewIntent) opens its screen; the main screen stays. */
    @Test
    public void linkToTheRunningMainScreenOpensItsScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "inapp")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        main.newIntent(link("csld://more/company"));
        shadowOf(Looper.getMainLooper()).idle();

        started(main.get(), CompanyInfoActivity.class);
        assertFalse(main.get().isFinishing());
    }

    /** A launcher start of a signed-in user: the menu tab's wallet shows the server's points, and follows a purchase. */
    @Test
    public void walletShowsTheServersPointsAfterALauncherStartAndAPurchase() {
        user.currentSave = 7300;
        Robolectric.buildActivity(PrepareActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent[] next = new Intent[1];
        GameTestSupport.await("the main screen", () -> (next[0] = GameTestSupport.nextStarted(app, MainActivity.class)) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        TextView points = main.get().findViewById(R.id.my_reward);
        GameTestSupport.await("the server's points", () -> "7,300".contentEquals(points.getText()));

        // A purchase of 2,150 points: the server takes them while the purchase screens cover the main screen.
        user.currentSave = 5150;
        main.pause().resume();
        GameTestSupport.await("the points after the purchase", () -> "5,150".contentEquals(points.getText()));
    }

    /** The More tab's privacy policy row reads its title in bold (the option's title is HTML). */
    @Test
    public void privacyRowReadsItsTitleInBold() {
        MainActivity activity = open(new Intent(app, MainActivity.class).putExtra("from", "inapp"));
        clickTab(activity, R.id.more);
        RecyclerView options = firstView(shown(activity).requireView(), RecyclerView.class);
        TextView row = null;
        for (int i = 0; row == null && i < options.getAdapter().getItemCount(); i++) {
            options.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = textView(options, "\uac1c\uc778\uc815\ubcf4 \ucc98\ub9ac\ubc29\uce68");
        }
        assertNotNull("the privacy row reads its title as text", row);
        Spanned title = (Spanned) row.getText();
        StyleSpan[] styles = title.getSpans(0, title.length(), StyleSpan.class);
        assertTrue(styles.length == 1 && styles[0].getStyle() == Typeface.BOLD);
    }

    /** A link that arrives before anyone signed in starts the app over from its launcher. */
    @Test
    public void linkWithoutUserRestartsFromLauncher() {
        AppPrefs.clearSession();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("csld://coupon")).setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).create().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.quatavo.ui.PrepareActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The More tab's lock screen switch: cancelling "turn the lock screen off" leaves it on, as the lock screen stays. */
    @Test
    public void cancellingTurningTheLockScreenOffLeavesItsSwitchOn() {
        AppPrefs.setCashButtonEnabled(true);
        MainActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("csld://more?parent=true")).setClass(app, MainActivity.class));
        RecyclerView list = shown(activity).requireView().findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        SwitchCompat lockScreen = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_text);
            if (title != null && "첫화면에서 앱 실행".contentEquals(title.getText())) lockScreen = list.getChildAt(i).findViewById(R.id.switch_view);
        }
        assertNotNull("no lock screen switch", lockScreen);
        assertTrue(lockScreen.isChecked());

        lockScreen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lockscreen_enable");
        assertNotNull("no confirmation", confirm);
        confirm.requireDialog().findViewById(R.id.secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(lockScreen.isChecked());
        assertFalse(AppPrefs.isLockscreenSuspended());
        assertEquals(0L, AppPrefs.getSuspendLockscreenUntil());
    }
}
