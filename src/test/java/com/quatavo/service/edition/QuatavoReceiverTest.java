package com.quatavo.service.edition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.quatavo.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.UserInfo;

/**
 * The editions (sister apps) of the service tell each other their state: a ping is answered with this
 * app's info, an edition that is active too makes this one step back (it goes inactive and announces
 * it), and when an active edition is removed this one becomes active again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuatavoReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        QuatavoReceiver.serviceInfos.clear();
        UserInfo user = new UserInfo();
        user.setNickname("nbt100001");
        user.setEmail("edition@example.com");
        AppPrefs.saveUser(user);
    }

    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) found = i;
        }
        return found;
    }

    @Test
    public void pingIsAnsweredWithThisAppsInfo() {
        new QuatavoReceiver().onReceive(app, new Intent("com.quatavo.edition.ACTION_PING"));

        Intent pong = lastBroadcast("com.quatavo.edition.ACTION_PONG");
        assertNotNull(pong);
        ServiceInfo info = pong.getParcelableExtra("EXTRA_SERVICE_INFO");
        assertEquals("com.braroto.moves", info.getPackageName());
        // A signed-in user makes this edition an active one.
        assertEquals(2, info.getStatus());
    }

    @Test
    public void anotherActiveEditionMakesThisOneStepBack() {
        MainApplication.getInstance().foreground = false;
        Intent status = new Intent("com.quatavo.edition.ACTION_UPDATE_STATUS")
                .putExtra("EXTRA_SERVICE_INFO", new ServiceInfo("com.quatavo", "Quatavo", 2));
        new QuatavoReceiver().onReceive(app, status);

        assertTrue(MainApplication.getInstance().foreground);
        // This app announced its state again; the other edition's stored state was reset.
        assertNotNull(lastBroadcast("com.quatavo.edition.ACTION_UPDATE_STATUS"));
        assertEquals(0, QuatavoReceiver.serviceInfos.get("com.quatavo").getStatus());

        // The other edition answers the same way; having stepped back, this one does not announce again.
        new QuatavoReceiver().onReceive(app, new Intent("com.quatavo.edition.ACTION_UPDATE_STATUS")
                .putExtra("EXTRA_SERVICE_INFO", new ServiceInfo("com.quatavo", "Quatavo", 2)));
        int announced = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.quatavo.edition.ACTION_UPDATE_STATUS".equals(i.getAction())) announced++;
        }
        assertEquals(1, announced);
    }

    @Test
    public void removingTheActiveEditionMakesThisOneActive() {
        QuatavoReceiver.serviceInfos.put("com.quatavo", new ServiceInfo("com.quatavo", "Quatavo", 2));
        MainApplication.getInstance().foreground = true;

        new QuatavoReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.quatavo")));

        assertFalse(MainApplication.getInstance().foreground);
        assertNull(QuatavoReceiver.serviceInfos.get("com.quatavo"));
    }

    /** Its own report (same package) changes nothing. */
    @Test
    public void ownReportIsIgnored() {
        MainApplication.getInstance().foreground = false;
        new QuatavoReceiver().onReceive(app, new Intent("com.quatavo.edition.ACTION_UPDATE_STATUS")
                .putExtra("EXTRA_SERVICE_INFO", new ServiceInfo(app.getPackageName(), "Moves", 2)));
        assertFalse(MainApplication.getInstance().foreground);
        assertNull(lastBroadcast("com.quatavo.edition.ACTION_UPDATE_STATUS"));
    }
}
