/*
 * Checks the network receiver in two ways. First, onReceive is called directly with a connectivity
 * intent after the active NetworkInfo is set on the shadow ConnectivityManager, and the static
 * type it keeps is read back. Second, the broadcast is sent through the application after a
 * finished walk is stored, and the test waits until the walk leaves the local database and its
 * steps appear in the stub server's user table. Static tracker and database singletons are reset
 * around the upload test so that it starts from an empty state.
 */
package com.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.db.WalkActivity;
import com.quatavo.ui.GameTestSupport;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import stubs.server.StubServerRule;
import unnamed.BookmarkStore;
import unnamed.MateData;
import unnamed.StepTracker;

/**
 * The connectivity receiver keeps the process-wide network type (0 none, 1 Wi-Fi, 2 mobile) the
 * app's requests and ads read, and uploads the walks kept while offline when the network comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    /**
     * A null info means there is no active network at all.
     */
    private static void active(Application app, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static NetworkInfo network(int type, boolean connected) {
        // The detailed state and the state both follow connected, while subtype 0 and available
        // true stay fixed.
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void connectivityChangeKeepsTheNetworkType() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkReceiver receiver = new NetworkReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // Wi-Fi gives type 1 and mobile gives 2; the same intent instance is reused for each call.
        active(app, network(ConnectivityManager.TYPE_WIFI, true));
        receiver.onReceive(app, change);
        assertEquals(1, AbstractNetworkReceiver.getNetworkType());

        active(app, network(ConnectivityManager.TYPE_MOBILE, true));
        receiver.onReceive(app, change);
        assertEquals(2, AbstractNetworkReceiver.getNetworkType());

        // A network that is not connected, or none at all, counts as none.
        active(app, network(ConnectivityManager.TYPE_WIFI, false));
        receiver.onReceive(app, change);
        assertEquals(0, AbstractNetworkReceiver.getNetworkType());
        active(app, null);
        receiver.onReceive(app, change);
        assertEquals(0, AbstractNetworkReceiver.getNetworkType());
    }

    /** Other actions (and a broadcast without one) leave the type as it is and don't throw. */
    @Test
    public void otherBroadcastsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        active(app, network(ConnectivityManager.TYPE_WIFI, true));
        new NetworkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, AbstractNetworkReceiver.getNetworkType());

        // Clearing the active network before the unrelated broadcasts shows that they don't reread
        // it, since the type stays 1 from the connectivity change above.
        active(app, null);
        new NetworkReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        new NetworkReceiver().onReceive(app, new Intent());
        assertEquals(1, AbstractNetworkReceiver.getNetworkType());
    }

    /** CONNECTIVITY_CHANGE (the manifest's receiver) while steps are tracked: a walk closed while offline is uploaded. */
    @Test
    public void aClosedWalkIsUploadedWhenTheNetworkComesBack() {
        // Other test classes in the same process may leave behind a tracker, a database manager or
        // open bookmark stores, so these are cleared before use as well as in tearDown.
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
        Application app = RuntimeEnvironment.getApplication();
        GameTestSupport.signedInUser(server.server(), 0);
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        // A step counter sensor is added so the tracker has one to track with once permission is
        // granted.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        StepTracker tracker = StepTracker.getInstance(app);
        tracker.setMate(new MateData(Collections.emptyList(), 1, Collections.emptyMap(), "walker", 10));
        tracker.startTracking();
        WalkActivityManager db = WalkActivityManager.getInstance(app);
        long now = System.currentTimeMillis();
        // The walk is saved as DONE with 1200 steps, so it is among the activities that
        // getDoneActivities returns.
        db.saveWalkActivity(new WalkActivity(GameTestSupport.walkStart(now, 600_000L), now, 1200, 1200, 40f, 900f, WalkActivity.ActivityStatus.DONE));

        // Sent through the application rather than to a receiver instance, so it reaches the
        // receiver declared in the manifest.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The done list empties once the upload has gone through, after which the server's first
        // stepup_users row must show the walk's 1200 steps as today's.
        GameTestSupport.await("the walk uploaded", () -> db.getDoneActivities().isEmpty());
        List<Map<String, Object>> users = server.server().table("stepup_users");
        assertEquals(1200, users.get(0).get("today_steps"));
    }
}
