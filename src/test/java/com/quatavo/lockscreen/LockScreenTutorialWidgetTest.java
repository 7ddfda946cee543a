/*
 * Walks the lock screen's tutorial widget from the start button to its last page. setUp signs in a
 * user holding 100 on the stub server, gives the device a phone number, enables the lock screen,
 * and applies the tutorial configs to AppConfigStore2. tearDown blanks the nickname and clears the
 * config cache so none of this leaks into other tests. Each test sets or leaves the participation
 * preference, then lockScreen() sends ACTION_SCREEN_OFF and builds the LockScreenActivity the
 * receiver started. The widget is null when the user does not take part; otherwise sliding left
 * asks the server for the cash and moves the view switcher to its last page.
 */
package com.quatavo.lockscreen;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ViewSwitcher;

import com.braroto.lockscreen.NbtProxyActivity;
import com.braroto.lockscreen.service.NbtLockScreenReceiver;
import com.braroto.moves.R;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.widget.SlideSelector;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.view.tutorial.LockScreenTutorialFinishView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AdIdManager;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.UserStore;

/**
 * The lock screen tutorial (type B) of a user taking part: start, slide to the left for the tutorial cash the server
 * pays once, then the last page leads to the main screen. A user not taking part gets no tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTutorialWidgetTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        // The user starts with 100, so a payment of 300 shows as 400.
        user = GameTestSupport.signedInUser(server.server(), 100);
        UserStore.INSTANCE.setNickname(user.nickname);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
        // The 400 awaited later is the starting 100 plus 300, the second of the event values given
        // here.
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"APP_LOCK_SCREEN_TUTORIAL_TYPE\",\"value\":\"B\"},"
                + "{\"name\":\"APP_LOCKSCREEN_TUTORIAL_USER_COUNT_ARRAY\",\"value\":\"12000,15000\"},"
                + "{\"name\":\"APP_LOCK_SCREEN_TUTORIAL_EVENT_VALUES\",\"value\":\"77,300\"}]"), true);
    }

    @After
    public void tearDown() {
        UserStore.INSTANCE.setNickname("");
        // The cache is process-wide, so clearing it keeps the tutorial configs out of other tests.
        AppConfigStore2.configCache.clear();
    }

    private LockScreenActivity lockScreen() {
        // Clearing first means the loop below sees only intents started by this broadcast.
        shadowOf(app).clearNextStartedActivities();
        new NbtLockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent shown;
        // Drains started intents until it finds the lock screen's; null means it was never
        // started, which fails the assertion.
        do {
            shown = shadowOf(app).getNextStartedActivity();
        } while (shown != null && !LockScreenActivity.class.getName().equals(shown.getComponent().getClassName()));
        assertNotNull(shown);
        return Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
    }

    @Test
    public void theTutorialPaysItsCashAndLeadsToTheMainScreen() throws Exception {
        // A user taking part in the tutorial.
        AppPrefs.setLockScreenTutorialParticipation(true);
        LockScreenActivity lockScreen = lockScreen();
        LockScreenTutorialWidget tutorial = lockScreen.tutorialWidget;
        assertNotNull("no tutorial on the lock screen", tutorial);

        tutorial.findViewById(R.id.start_button).performClick();
        // Pressing start is expected to clear the participation flag at once and hide the start
        // layout.
        assertFalse(AppPrefs.isLockScreenTutorialParticipation());
        assertEquals(View.GONE, tutorial.findViewById(R.id.start_layout).getVisibility());

        // The slide is fired through the selector's listener, bypassing touch handling, with LEFT
        // as the direction the tutorial needs.
        firstView(tutorial.findViewById(R.id.first_container), SlideSelector.class).getListener()
                .onDirectionSelected(SlideSelector.Direction.LEFT);
        // The starting 100 plus the tutorial cash; awaited because the payment goes through the
        // server.
        await("the tutorial cash", () -> user.currentSave == 400);
        ViewSwitcher pages = tutorial.findViewById(R.id.view_switcher);
        await("the last page", () -> pages.getDisplayedChild() == 1);

        // Cleared so the next intent read is the one from the last page's tap.
        shadowOf(lockScreen).clearNextStartedActivities();
        LockScreenTutorialFinishView last = firstView(pages, LockScreenTutorialFinishView.class);
        last.findViewById(R.id.animation_view).performClick();

        assertEquals(View.GONE, tutorial.getVisibility());
        Intent opened = shadowOf(lockScreen).getNextStartedActivity();
        assertNotNull("the last page opens nothing", opened);
        // The main screen may be launched through NbtProxyActivity, which carries the real intent
        // as a URI string in nbt_params_intent; parseUri unwraps it.
        if (NbtProxyActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = Intent.parseUri(opened.getStringExtra("nbt_params_intent"), 0);
        }
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The "from" extra marks the lock screen as the place the main screen was opened from.
        assertEquals("lockscreen", opened.getStringExtra("from"));
    }

    @Test
    public void theCashIsPaidOnlyOnceAndTheTutorialGoesOn() {
        // The server paid this user's tutorial cash before.
        user.state.put("tutorial_rewarded", true);
        // Participation is still set, so the widget appears even though the cash was already paid.
        AppPrefs.setLockScreenTutorialParticipation(true);
        LockScreenTutorialWidget tutorial = lockScreen().tutorialWidget;
        tutorial.findViewById(R.id.start_button).performClick();

        firstView(tutorial.findViewById(R.id.first_container), SlideSelector.class).getListener()
                .onDirectionSelected(SlideSelector.Direction.LEFT);
        ViewSwitcher pages = tutorial.findViewById(R.id.view_switcher);
        // The tutorial still reaches its last page without a payment.
        await("the last page", () -> pages.getDisplayedChild() == 1);

        // The toast says the cash was already paid, and the balance stays at 100.
        assertEquals(app.getString(R.string.lockscreen_tutorial_already_pay_cash), ShadowToast.getTextOfLatestToast());
        assertEquals(100, user.currentSave);
    }

    @Test
    public void aUserNotTakingPartGetsNoTutorial() {
        // Participation is never set in this test, so no widget is built.
        assertNull(lockScreen().tutorialWidget);
    }
}
