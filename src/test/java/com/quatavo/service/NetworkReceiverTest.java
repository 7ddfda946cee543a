package com.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The connectivity receiver keeps the process-wide network type (0 none, 1 Wi-Fi, 2 mobile) the
 * app's requests and ads read.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    private static void active(Application app, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static NetworkInfo network(int type, boolean connected) {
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

        active(app, null);
        new NetworkReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        new NetworkReceiver().onReceive(app, new Intent());
        assertEquals(1, AbstractNetworkReceiver.getNetworkType());
    }
}
