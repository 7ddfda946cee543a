/*
 * Covers two ways PopupActivity is reached: InstallReceiver.showExecutePopup after a package is
 * installed, and the content intent of the notification NotificationHelper posts. popupFrom checks
 * that an intent targets PopupActivity, builds it, and requires its dialog to be showing. The
 * tests then click the dialog's submit or cancel button, drain the main looper, and check what was
 * started, whether the activity is finishing, and the lock-screen settings.
 */
package com.braroto.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.braroto.moves.R;
import com.braroto.quatavo.service.InstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdIdManager;
import unnamed.AppPrefs;
import unnamed.LockScreenSettings;
import unnamed.NotificationHelper;

/**
 * The dialog-only activity: after an ad's app is installed it offers to open it, and the comeback notification's
 * popup turns the suspended lock screen back on; cancel only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PopupActivity popupFrom(Intent intent) {
        // A null intent fails here with a clear message instead of a NullPointerException on
        // getComponent.
        assertNotNull("no popup started", intent);
        assertEquals(PopupActivity.class.getName(), intent.getComponent().getClassName());
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        assertTrue(popup.dialog.isShowing());
        return popup;
    }

    @Test
    public void theInstalledAppsPopupOpensIt() {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.game";
        info.nonLocalizedLabel = "Example Game";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.game";
        pkg.applicationInfo = info;
        // Registering the package with the shadow package manager lets its label be looked up, and
        // the popup title is expected to be that label.
        shadowOf(app.getPackageManager()).installPackage(pkg);

        // The third argument is the action the OK button later fires at the installed package.
        new InstallReceiver().showExecutePopup(app, "com.example.game", "com.example.game.OPEN_EVENT");
        PopupActivity popup = popupFrom(shadowOf(app).getNextStartedActivity());
        assertEquals("Example Game", popup.dialog.titleView.getText().toString());

        popup.dialog.submitButton.performClick();
        ShadowLooper.idleMainLooper();

        // The intent is read from the popup rather than the application, because the popup is what
        // starts it.
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertNotNull("OK opened nothing", opened);
        assertEquals("com.example.game.OPEN_EVENT", opened.getAction());
        assertEquals("com.example.game", opened.getPackage());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theComebackPopupTurnsTheLockScreenBackOnUnlessCancelled() throws Exception {
        // The user suspended the lock screen until the next reboot.
        AdIdManager.setEnabled(true);
        // The ad-id flag and the app preference are both set, matching the state left by
        // suspending until reboot.
        AdIdManager.setSuspendUntilReboot(true);
        AppPrefs.setSuspendLockscreenUntilReboot(true);
        NotificationHelper.showRenewAlarmNotification(app, true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Index 0 is the only notification this test posts.
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The pending intent's saved intent is what a tap on the notification would start; both
        // popups below are built from it.
        Intent popupIntent = shadowOf(posted.contentIntent).getSavedIntent();

        PopupActivity cancelled = popupFrom(popupIntent);
        cancelled.dialog.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled.isFinishing());
        // Cancel closes the popup and leaves the lock screen off.
        assertFalse(LockScreenSettings.isLockScreenEnabled());

        // A second popup from the same intent covers the submit path.
        PopupActivity popup = popupFrom(popupIntent);
        popup.dialog.submitButton.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(popup.isFinishing());
        // Submit clears the suspend preference and turns the lock screen on.
        assertFalse(AppPrefs.isSuspendLockscreenUntilReboot());
        assertTrue(LockScreenSettings.isLockScreenEnabled());
    }

    @Test
    public void theComebackNotificationShowsItsTitleAndMessage() {
        NotificationHelper.showRenewAlarmNotification(app, true);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);

        // Title and text are read from the notification's extras, where the platform keeps what
        // the builder was given.
        assertEquals(app.getString(R.string.renew_alarm_title), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.renew_alarm_message), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
