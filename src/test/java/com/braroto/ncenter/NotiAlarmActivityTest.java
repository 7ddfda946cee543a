/*
 * Opens the push alarm screen from its link, finds the notices switch in its list, and checks the
 * two-step turn-off. Tapping the switch must first show a confirm dialog while the local flag
 * stays on. After confirming, the server account's alarm_notice state and the local AdIdPrefs flag
 * must both end false. setUp creates a server account and saves a local user with the same
 * nickname. Both setUp and tearDown set the flag back on, so each run starts enabled.
 */
package com.braroto.ncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.NotiAlarmActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AdIdPrefs;
import unnamed.AppPrefs;
import unnamed.DeepLinkHandler;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * The push alarm settings (csld://more/noti_alarm): turning a topic off asks first, then the server takes the
 * switch and the app keeps what it answered, so pushes of that topic are dropped from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotiAlarmActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private Accounts.User user;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the post-notification permission before the screen is built.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        user = server.server().accounts.create("email", "alarm-enc", "pw-enc", "alarmer");
        UserInfo info = new UserInfo();
        info.setNickname(user.nickname);
        info.setEmail("alarmer@example.com");
        AppPrefs.saveUser(info);
        UserStore.INSTANCE.setAccessToken("");
        // Every run starts with notices enabled, so the switch begins checked.
        AdIdPrefs.setNoticeAlarm(true);
    }

    @After
    public void tearDown() {
        AppPrefs.clearUserData();
        AdIdPrefs.setNoticeAlarm(true);
    }

    /**
     * Sleeps first and then runs the looper, so results posted from background threads are handled
     * in the same turn.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search for a row: a ViewGroup whose text_view reads exactly the title, that
     * holds a toggle_button, and whose parent is a RecyclerView. The parent check skips a wrapper
     * that only contains the row. Returns null when nothing matches.
     */
    private static View rowTitled(View v, String title) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            View text = g.findViewById(R.id.text_view);
            if (text instanceof TextView && title.contentEquals(((TextView) text).getText())
                    && g.findViewById(R.id.toggle_button) != null && g.getParent() instanceof RecyclerView) return g;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = rowTitled(g.getChildAt(i), title);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void turningNoticesOffIsConfirmedSavedOnTheServerAndKept() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(host, Uri.parse("csld://more/noti_alarm"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("csld://more/noti_alarm opened nothing", intent);
        NotiAlarmActivity screen = Robolectric.buildActivity(NotiAlarmActivity.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            idle();
            // A RecyclerView binds rows only during layout, so each turn measures and lays out the
            // window at 1080x1920 before searching.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            row = rowTitled(root, "공지사항");
        }
        assertNotNull("no notice switch shown", row);
        ToggleButton toggle = row.findViewById(R.id.toggle_button);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        idle();
        Fragment confirm = screen.getSupportFragmentManager().findFragmentByTag("confirm_disable_alarm_dialog");
        assertNotNull("turning a topic off is not confirmed first", confirm);
        // The local flag must still be on while the confirm dialog waits.
        assertTrue("switched off before the user confirmed", AdIdPrefs.isNoticeAlarmEnabled());

        ((DialogFragment) confirm).requireDialog().findViewById(R.id.primary_button).performClick();
        // Polls for up to 100 turns until the server's answer turns the local flag off.
        for (int i = 0; i < 100 && AdIdPrefs.isNoticeAlarmEnabled(); i++) idle();

        // user.state is the server's record for this account; confirming stored Boolean.FALSE
        // under alarm_notice.
        assertEquals(Boolean.FALSE, user.state.get("alarm_notice"));
        assertFalse("the app did not keep the server's answer", AdIdPrefs.isNoticeAlarmEnabled());
        // Turning the switch off must leave the screen open.
        assertFalse(screen.isFinishing());
    }
}
