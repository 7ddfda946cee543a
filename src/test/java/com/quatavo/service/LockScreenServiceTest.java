/*
 * Starts the lock screen service the way the app does: it runs StartServiceActivity and builds the
 * service from the intent that the activity started, then checks the service's behaviour through
 * Robolectric shadows. Broadcasts are sent through the application, so they reach only receivers
 * that are actually registered, here the one the running service registers. Intents that the
 * service starts are read back from the shadow application's queues, which are cleared before each
 * action so only new intents are seen. One test rebuilds the notification views step by step as
 * SIM state and permission change, and another counts profile listeners around destroy.
 */
package com.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braroto.lockscreen.StartServiceActivity;
import com.braroto.moves.R;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.service.Command;
import com.braroto.quatavo.service.MainService;
import com.quatavo.ui.GameTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdIdManager;
import unnamed.StepProfileManager;
import unnamed.StepTracker;
import unnamed.UserStore;

/**
 * The lock screen service, started by StartServiceActivity: it runs in the foreground with its step notification, and
 * the screen-off broadcast reaching the receiver it registers brings up the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    /**
     * Set again in each setUp, since JUnit creates a new test instance for each test.
     */
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // The phone state permission, a line number and a ready SIM card make up the device state
        // the tests start from; the notification test changes the SIM state to see the prompt this
        // causes.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number("01012345678");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // A signed-in user with the lock screen on, no step goal yet (an earlier test's tracker may hold a mate).
        if (StepTracker.instance != null) StepTracker.instance.release();
        UserStore.INSTANCE.setNickname("nbt100003");
        AdIdManager.setEnabled(true);
        AdIdManager.setSuspendUntil(0L);
    }

    private ServiceController<LockScreenService> startedService() {
        // setup runs the activity's create, start and resume, during which it starts the service.
        Robolectric.buildActivity(StartServiceActivity.class).setup();
        Intent start = shadowApp.getNextStartedService();
        // Intents without a component are skipped before getClassName is called on them, as are
        // intents for other services.
        while (start != null && (start.getComponent() == null
                || !LockScreenService.class.getName().equals(start.getComponent().getClassName()))) {
            start = shadowApp.getNextStartedService();
        }
        assertNotNull("StartServiceActivity started no lock screen service", start);
        // The first command uses start id 1, and the later commands in these tests use 2 and 3.
        return Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
    }

    private Intent nextLockScreen() {
        return GameTestSupport.nextStarted(app, LockScreenActivity.class);
    }

    @Test
    public void theRunningServiceShowsTheLockScreenWhenTheScreenGoesOff() {
        ServiceController<LockScreenService> service = startedService();
        assertNotNull("no foreground notification", shadowOf(service.get()).getLastForegroundNotification());
        shadowApp.clearNextStartedActivities();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast to the receiver that the service
        // registered.
        ShadowLooper.idleMainLooper();

        Intent shown = nextLockScreen();
        assertNotNull("the screen-off broadcast brought up no lock screen", shown);
        // Masking with the flag checks that it is set whatever other flags the intent has; an
        // activity started from a service or receiver context needs a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aStoppedServiceNoLongerShowsTheLockScreen() {
        ServiceController<LockScreenService> service = startedService();
        // The stop extra is sent as a second command. The service is expected to stop itself, and
        // after destroy its receiver must no longer bring up the lock screen.
        service.withIntent(new Intent(app, LockScreenService.class).putExtra("com.braroto.STOP_SERVICE", true))
                .startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        shadowApp.clearNextStartedActivities();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();

        assertNull(nextLockScreen());
    }

    @Test
    public void theScreenComingOnHasTheAdsEndTimesChecked() {
        ServiceController<LockScreenService> service = startedService();
        // Cleared so that the forwarded intent searched for below can only come from the screen-on
        // broadcast.
        shadowApp.clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        Intent forwarded = shadowApp.getNextStartedService();
        // The receiver's forwarded intent is handed to the service manually as command 3, because
        // the shadow only records started services and does not deliver them.
        while (forwarded != null && !"com.braroto.FORWARD_BROADCAST".equals(forwarded.getAction())) {
            forwarded = shadowApp.getNextStartedService();
        }
        assertNotNull("the receiver forwarded nothing to the service", forwarded);
        service.withIntent(forwarded).startCommand(0, 3);

        // getNextStartedService removes each intent it returns, so every pass of the await adds
        // the new ones to this list and rescans all of them. The check passes once a
        // CHECK_AD_END_TIME command addressed to MainService shows up.
        List<Intent> commands = new ArrayList<>();
        GameTestSupport.await("the end-time check", () -> {
            for (Intent started; (started = shadowApp.getNextStartedService()) != null; ) {
                commands.add(started);
            }
            for (Intent command : commands) {
                if (Command.CHECK_AD_END_TIME.equals(command.getSerializableExtra("command"))
                        && MainService.class.getName().equals(command.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    @Test
    public void theNotificationAsksForWhatIsMissingBeforeItShowsSteps() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // With no SIM card, the steps value shows the add-SIM warning and the offerwall button is
        // hidden.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        LockScreenService service = startedService().get();
        // Applying the service's notification views into a throwaway parent gives real views whose
        // text and visibility can be read.
        View shown = service.notificationViews.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.warn_add_usim),
                ((TextView) shown.findViewById(R.id.lbl_steps_value)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_offerwall).getVisibility());

        // With a SIM card but no activity permission, a tap on the prompt leads to the step-up screen.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowApp.denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The views are rebuilt with createNotification after each change, so the next apply
        // reflects the new SIM and permission state.
        service.createNotification();
        shown = service.notificationViews.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_permission).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.layout_steps).getVisibility());

        // Permission granted, no step goal yet (no mate): the account panel.
        shadowApp.grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        service.createNotification();
        shown = service.notificationViews.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layout_account).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.layout_steps).getVisibility());
    }

    @Test
    public void aDestroyedServiceLeavesNoProfileListenerBehind() {
        ServiceController<LockScreenService> service = startedService();
        // Destroying the service must remove exactly one listener from the shared manager; taking
        // the count while the service runs allows for listeners that other code has added.
        int running = StepProfileManager.getInstance(app).listeners.size();
        service.destroy();
        assertEquals(running - 1, StepProfileManager.getInstance(app).listeners.size());
    }
}
