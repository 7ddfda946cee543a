/*
 * Calls MainService's onHandleIntent directly with CHECK_EXPOSURE_AD intents for chosen times. It
 * then reads the shared ExposureManager and AdManager singletons to see whether the daily state
 * was reset.
 */
package com.braroto.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdManager;
import unnamed.ExposureManager;
import unnamed.ExposureManager.Bucket;

/**
 * The hourly CHECK_EXPOSURE_AD command (sent by the lock screen service on the time tick at minute 0):
 * only the 00:00 check lifts the daily exposure counters and the exposure filters AdManager keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    /**
     * The time is passed in the command's bundle as hour and minute. Calling onHandleIntent on the
     * test thread means its effects are visible when it returns.
     */
    private void checkExposures(MainService service, Application app, int hour, int minute) {
        service.onHandleIntent(Command.CHECK_EXPOSURE_AD.createIntent(app,
                Command.buildBundle("hour", hour, "minute", minute)));
    }

    @Test
    public void midnightCheckClearsDailyExposureCountersAndFilters() {
        Application app = RuntimeEnvironment.getApplication();
        MainService service = Robolectric.buildService(MainService.class).create().get();
        ExposureManager exposures = ExposureManager.getInstance();
        AdManager ads = AdManager.getInstance();
        // Every bucket starts at 5, so any reset shows as 0.
        for (Bucket bucket : Bucket.values()) {
            exposures.setCount(bucket, 5);
        }
        ads.addFilter(2, 77);
        ads.addFilter(3, 88);

        // Neither 13:00 nor 00:30 resets anything: hour 0 alone is not enough, because the minute
        // must also be 0.
        checkExposures(service, app, 13, 0);
        checkExposures(service, app, 0, 30);
        for (Bucket bucket : Bucket.values()) {
            assertEquals(bucket.name(), 5, exposures.getCount(bucket));
        }
        assertTrue(ads.isFiltered(2, 77));
        assertTrue(ads.isFiltered(3, 88));

        // Only 00:00 clears every bucket's count and both filters together.
        checkExposures(service, app, 0, 0);
        for (Bucket bucket : Bucket.values()) {
            assertEquals(bucket.name(), 0, exposures.getCount(bucket));
        }
        assertFalse(ads.isFiltered(2, 77));
        assertFalse(ads.isFiltered(3, 88));
    }
}
