package com.braroto.ncenter;

import static com.quatavo.ui.GameTestSupport.showsExactly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.braroto.ncenter.service.NotificationListenerService;
import com.braroto.ncenter.ui.NotificationCenterActivity;
import com.quatavo.data.local.notification.NotificationCenterDatabase;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdIdPrefs;
import unnamed.AppConfigStore2;
import unnamed.DeepLinkHandler;

/**
 * The notification center (csld://notification_center) lists what the listener service stored, newest first;
 * without notification access it shows the permission prompt instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {
    /** The app's own requests go to the stand-in server (a refused one would throw on the main looper). */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    /**
     * nanoTime makes the title unique per test instance, so rows left by other tests never match
     * the title queries.
     */
    private final String title = "택배 " + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdIdPrefs.setOptionThreeEnabled(true);
        AppConfigStore2.applyJsonConfigs(new JSONArray(
                "[{\"name\":\"APP_LOCKSCREEN_NOTIFICATION_CENTER_ENABLED\",\"value\":\"true\"}]"), true);
    }

    private void grantAccess() {
        // Listing this app's listener component in the secure setting counts as granted
        // notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListenerService.class).flattenToString());
    }

    private void otherAppPosts(String text) throws Exception {
        NotificationListenerService service = Robolectric.buildService(NotificationListenerService.class).create().get();
        Notification n = new NotificationCompat.Builder(app, "shop")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).build();
        long postTime = System.currentTimeMillis();
        // Uses the public StatusBarNotification constructor: package, op package, id 9, no tag,
        // uid 10,000, pid 0, the notification, the current user, no group key override, and the
        // post time.
        service.onNotificationPosted(new StatusBarNotification("com.example.shop", "com.example.shop", 9, null, 10_000, 0,
                n, Process.myUserHandle(), null, postTime));
        // The service stores asynchronously, so this polls up to 100 times, 50 ms apart, for a row
        // with the title. It throws if none appears.
        for (int i = 0; i < 100; i++) {
            try (Cursor c = NotificationCenterDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                    .query("SELECT id FROM notification WHERE title = ?", new Object[] {title})) {
                if (c.getCount() > 0) return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the listener stored nothing");
    }

    private NotificationCenterActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(host, Uri.parse("csld://notification_center"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("csld://notification_center opened nothing", intent);
        assertEquals(NotificationCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationCenterActivity.class, intent).setup().get();
    }

    @Test
    public void storedNotificationsAreListed() throws Exception {
        grantAccess();
        otherAppPosts("문 앞에 두었어요");

        NotificationCenterActivity center = open();
        RecyclerView list = center.findViewById(R.id.notifications_list);
        // Each turn runs the looper and then lays the list out at 1080 wide, with height capped at
        // 4000, because rows bind only during layout.
        for (int i = 0; i < 100 && !showsExactly(list, title); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        assertTrue("the stored notification is not listed", showsExactly(list, title));
        assertTrue(showsExactly(list, "문 앞에 두었어요"));
        // findViewById returns the first row's date view; with one stored row, that is the row
        // just posted.
        assertTrue("the row shows no time", ((TextView) list.findViewById(R.id.date)).length() > 0);
        assertTrue(center.findViewById(R.id.permission_view).getVisibility() != View.VISIBLE);
    }

    @Test
    public void withoutNotificationAccessThePermissionPromptIsShown() {
        // Writing an empty listener setting removes this app's service from access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationCenterActivity center = open();
        // A single idle lets the screen check access and show its prompt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, center.findViewById(R.id.permission_view).getVisibility());
    }
}
