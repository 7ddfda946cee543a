package com.braroto.quatavo.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Process;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import unnamed.AdIdPrefs;

/**
 * The lock screen's data-usage count: the shutdown broadcast carries the bytes counted so far over the reboot (the
 * system's per-app counter starts again from 0), and a new month starts the month's count afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUsageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCountGoesOnAcrossAReboot() throws Exception {
        long systemCount = TrafficStats.getUidRxBytes(Process.myUid());
        AdIdPrefs.setBaseRxBytes(5_000 - systemCount);
        // The last usage check stores the total counted so far.
        NetworkUsageReceiver.sendIfOverMonthLimit(Pair.create("https://cdn.example/a.mp4", "video"));

        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        ShadowLooper.idleMainLooper();

        // The system's counter starts again after the reboot; the 5,000 bytes counted before it stay in the total.
        assertEquals(5_000 + systemCount, NetworkUsageReceiver.getTotalRxBytes());
    }

    @Test
    public void aNewMonthRestartsTheMonthsCount() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        AdIdPrefs.setRxBaseline(1_000);
        AdIdPrefs.setBaselineTime(lastMonth.getTimeInMillis());
        AdIdPrefs.setVideoBytes(4_000);

        NetworkUsageReceiver.sendIfOverMonthLimit(Pair.create("https://cdn.example/b.mp4", "video"));

        assertEquals(NetworkUsageReceiver.getTotalRxBytes(), AdIdPrefs.getRxBaseline());
        assertEquals(0, AdIdPrefs.getVideoBytes());
        assertEquals(0, NetworkUsageReceiver.getBytesSinceBaseline(NetworkUsageReceiver.getTotalRxBytes()));
    }
}
