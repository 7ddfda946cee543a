/*
 * Drives NbtGcmListenerService.onMessageReceived directly with hand-built data maps and checks
 * what Robolectric's shadow NotificationManager recorded. setUp signs a user in with a non-empty
 * nickname and turns the notice alarm on before building the service, and tearDown puts both
 * stores back because they outlive a single test. The tests cover the posted notification's text
 * and the intent it opens, a uri that turns that intent into a view of the link, three pushes that
 * must be dropped, and a silent update_config push that only changes a stored config.
 */
package com.braroto.ncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.braroto.quatavo.service.gcm.NbtGcmListenerService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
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
import unnamed.UserStore;

/**
 * A push message as Firebase Cloud Messaging hands it to NbtGcmListenerService: the service checks the user's
 * alarm setting for the message's type, posts the notification its noti_option describes (opening MainActivity
 * with the popup's text, or the uri it names) and runs the action's command.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /** The app's own requests go to the stand-in server (a refused one would throw on the main looper). */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private NbtGcmListenerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A non-empty nickname counts as a signed-in user; the drop test shows that an empty one
        // makes the service ignore the push.
        UserStore.INSTANCE.setNickname("pusher");
        AdIdPrefs.setNoticeAlarm(true);
        // create() runs the service's onCreate, so messages reach it in the state the platform
        // would deliver them to.
        service = Robolectric.buildService(NbtGcmListenerService.class).create().get();
    }

    @After
    public void tearDown() {
        // UserStore and AdIdPrefs keep their values across tests, so the nickname and alarm are
        // reset here and not left to the next test.
        UserStore.INSTANCE.setNickname("");
        AdIdPrefs.setNoticeAlarm(true);
    }

    /**
     * The key is fixed while type and action are passed in; noti_option is left out when null,
     * which gives the text-less command push that the update_config test sends.
     */
    private static RemoteMessage push(String type, String notiOption, String action) {
        Map<String, String> data = new HashMap<>();
        data.put("key", "k-1");
        data.put("type", type);
        if (notiOption != null) data.put("noti_option", notiOption);
        data.put("action", action);
        return new RemoteMessage.Builder("moves@fcm.googleapis.com").setData(data).build();
    }

    /**
     * The shadow of this manager records each notify call under its id, which is how the tests
     * find a posted notification.
     */
    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void noticePushPostsNotificationOpeningMainWithThePopup() {
        service.onMessageReceived(push("notice",
                "{\"noti_id\":42,\"title\":\"공지\",\"body\":\"새 소식이 있어요\"}",
                "{\"cmd\":\"popup_notice\",\"title\":\"점검 안내\",\"message\":\"내일 02시 점검\"}"));

        // The noti_id in noti_option (42) is the id the notification is posted under, so the
        // shadow is queried with that number.
        Notification n = shadowOf(notifications()).getNotification(42);
        assertNotNull("no notification posted", n);
        assertEquals("공지", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("새 소식이 있어요", n.extras.getString(NotificationCompat.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent into the Intent it would start; title, message
        // and cmd come from the action JSON, while type comes from the push's top-level field.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.quatavo.ui.main.MainActivity", open.getComponent().getClassName());
        assertEquals("점검 안내", open.getStringExtra("title"));
        assertEquals("내일 02시 점검", open.getStringExtra("message"));
        assertEquals("popup_notice", open.getStringExtra("cmd"));
        assertEquals("notice", open.getStringExtra("type"));
    }

    @Test
    public void pushWithUriOpensTheLinkItNames() {
        service.onMessageReceived(push("notice",
                "{\"noti_id\":7,\"title\":\"걸음\",\"body\":\"오늘 기록\",\"uri\":\"csld://step_up/today\"}",
                "{\"cmd\":\"popup_notice\"}"));

        // A uri in noti_option replaces the MainActivity target with an ACTION_VIEW intent whose
        // data is that uri.
        Intent open = shadowOf(shadowOf(notifications()).getNotification(7).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("csld://step_up/today", open.getDataString());
    }

    @Test
    public void pushIsDroppedWhenItsAlarmIsOffOrNoUserIsSignedIn() {
        // The three pushes use ids 1, 2 and 3, so the single empty-list check at the end proves
        // that none of them was posted.
        AdIdPrefs.setNoticeAlarm(false);
        service.onMessageReceived(push("notice", "{\"noti_id\":1,\"title\":\"a\",\"body\":\"b\"}", "{\"cmd\":\"popup_notice\"}"));

        AdIdPrefs.setNoticeAlarm(true);
        UserStore.INSTANCE.setNickname("");
        service.onMessageReceived(push("notice", "{\"noti_id\":2,\"title\":\"a\",\"body\":\"b\"}", "{\"cmd\":\"popup_notice\"}"));

        UserStore.INSTANCE.setNickname("pusher");
        // Both the alarm and the sign-in are restored before this push, so the unrecognised type
        // is the only reason left for dropping it.
        service.onMessageReceived(push("unknown_type", "{\"noti_id\":3,\"title\":\"a\",\"body\":\"b\"}", "{\"cmd\":\"popup_notice\"}"));

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void updateConfigCommandStoresTheConfigsItCarries() {
        // A silent command push: no notification text, only the action.
        service.onMessageReceived(push("extra", null,
                "{\"cmd\":\"update_config\",\"data\":[{\"name\":\"PUSH_TEST_CONFIG\",\"value\":\"on\"}]}"));

        // The name/value pair in the action's data array is what AppConfigStore2 now returns, and
        // the empty notification list shows the push stayed silent.
        assertEquals("on", AppConfigStore2.getString("PUSH_TEST_CONFIG"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
