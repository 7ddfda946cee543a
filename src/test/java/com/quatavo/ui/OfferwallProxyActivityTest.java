package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lock-screen notification's offerwall button (OfferwallProxyActivity): while the app config does not switch
 * the Vellezo offerwall on, it opens the in-house offerwall list, marked as coming from the notification, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallProxyActivityTest {
    @Test
    public void notificationButtonOpensTheOfferwallListAndCloses() {
        OfferwallProxyActivity proxy = Robolectric.buildActivity(OfferwallProxyActivity.class).setup().get();

        Intent next = shadowOf(proxy).getNextStartedActivity();
        assertEquals(OfferwallListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("notification", next.getStringExtra("from"));
        assertTrue(proxy.isFinishing());
    }
}
