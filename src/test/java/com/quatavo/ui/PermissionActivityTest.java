package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DeviceIdProvider;

/**
 * The permission screen the splash opens while the device-id permission is missing: the confirm
 * button asks for each permission in turn (the device-id one first), a denied one is asked again, and
 * the screen closes after the last one; denying the device-id permission twice closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /** Answers each request the screen makes with the given result; returns the permissions asked for. */
    private static List<String> answerAll(PermissionActivity screen, int result) {
        List<String> asked = new ArrayList<>();
        ShadowActivity shadow = shadowOf(screen);
        int lastCode = -1;
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request == null || request.requestCode == lastCode) break;
            lastCode = request.requestCode;
            String permission = request.requestedPermissions[0];
            asked.add(permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
            // As the system's answer does: the request is no longer pending.
            ReflectionHelpers.setField(Activity.class, screen, "mHasCurrentPermissionsRequest", false);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
            shadowOf(Looper.getMainLooper()).idle();
        }
        return asked;
    }

    @Test
    public void confirmAsksEachPermissionThenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class)).setup().get();

        screen.findViewById(R.id.confirm_button).performClick();
        List<String> asked = answerAll(screen, PackageManager.PERMISSION_GRANTED);

        assertFalse(asked.isEmpty());
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.get(0));
        assertTrue(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        assertTrue(screen.isFinishing());
        // What the splash checks when it comes back.
        assertTrue(DeviceIdProvider.hasPermission(app));
    }

    @Test
    public void deviceIdPermissionDeniedTwiceClosesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class)).setup().get();

        screen.findViewById(R.id.confirm_button).performClick();
        List<String> asked = answerAll(screen, PackageManager.PERMISSION_DENIED);

        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE), asked);
        assertTrue(screen.isFinishing());
    }

    /** With the overlay permission already there, the overlay screen goes straight on to the next screen. */
    @Test
    public void overlayScreenWithPermissionContinues() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Intent next = new Intent(app, PrepareActivity.class);
        OverlayPermissionActivity screen = Robolectric.buildActivity(OverlayPermissionActivity.class,
                new Intent(app, OverlayPermissionActivity.class).putExtra("extra_next_intent", next)).setup().get();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PrepareActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
