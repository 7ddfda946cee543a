package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The overlay permission screen with the permission in place (PermissionManager.canDrawOverlays: the host lets its
 * probe window through): it closes at once with RESULT_OK and goes on to the screen it was handed.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionActivityTest {
    @Test
    public void aGrantedPermissionClosesTheScreenAndGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(app, CompanyInfoActivity.class);
        Intent intent = new Intent(app, OverlayPermissionActivity.class).putExtra("extra_next_intent", next);
        OverlayPermissionActivity screen = Robolectric.buildActivity(OverlayPermissionActivity.class, intent).setup().get();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(CompanyInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
