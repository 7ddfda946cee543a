/*
 * Covers e-mail sign-in from the join intro's "another way" sheet, through to the app's hand-over
 * to the main screen. setUp signs an account up on the stub server and clears the local store.
 * signIn() starts the intro with the splash's join intent, opens the sheet, fills its two input
 * forms and taps sign in. A success opens AuthRegisterActivity in ADDITIONAL mode. runToEnd() runs
 * that screen until it finishes and returns what it started, and the test then relaunches the
 * app's launcher activity to check that the next start goes to the main screen. Failures are read
 * from the forms' error views.
 */
package com.braroto.auth.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.PrepareActivity;
import com.quatavo.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.MovesAppHelper;
import unnamed.UserStore;

/** E-mail sign-in from the join intro's "another way" sheet. */
@RunWith(RobolectricTestRunner.class)
public class JoinIntroSignInTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // The phone-state permission is granted on the application before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        AuthRepository.INSTANCE.signUp("walker@example.com", "secret12!", "walker", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // Cleared after sign-up so the local e-mail and token start empty. The first test then
        // expects the sign-in flow to store them again.
        UserStore.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    /**
     * Each signIn call sets this to the newest intro, and tests read its shadow for the activity
     * it started.
     */
    private JoinIntroActivity intro;

    /** Opens the intro (no auto sign-in), opens the sheet, types the account and taps "sign in"; returns the sheet's view. */
    private View signIn(String email, String password) {
        // the intent the splash uses for a new user (MovesAppHelper.createJoinIntent), without the auto sign-in
        Intent intent = MovesAppHelper.INSTANCE.createJoinIntent(Robolectric.buildActivity(Activity.class).get())
                .putExtra("extra_enable_auto_login", false);
        // The auto-sign-in extra is set to false, so the intro waits for the sheet instead of
        // signing in by itself.
        intro = Robolectric.buildActivity(JoinIntroActivity.class, intent).setup().get();
        // Opens the sheet directly rather than through a tap. The idle lets its fragment commit so
        // the lookup by tag finds it.
        intro.showLoginAnotherWaySheet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LoginAnotherWayBottomSheet sheet = (LoginAnotherWayBottomSheet)
                intro.getSupportFragmentManager().findFragmentByTag("login_another_way");
        assertNotNull("the sheet did not open", sheet);
        Dialog dialog = sheet.getDialog();
        // The form fields live in the sheet dialog's own window, so lookups go through that
        // window's root view.
        View root = dialog.findViewById(R.id.btn_sign_in).getRootView();
        ((InputForm) root.findViewById(R.id.id_input_editor)).setText(email);
        ((InputForm) root.findViewById(R.id.password_input_editor)).setText(password);
        root.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return root;
    }

    @Test
    public void emailSignInEndsOnTheMainScreenAndTheNextLaunchGoesThere() {
        signIn("walker@example.com", "secret12!");
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertNotNull("nothing opened after sign-in", next);
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthRegisterActivity.Mode.ADDITIONAL, next.getSerializableExtra("sign_up_mode"));
        assertEquals("walker@example.com", UserStore.INSTANCE.getEmail());
        // A non-empty access token shows that sign-in stored credentials locally.
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
        // the app's first step signs the account in on the main server and hands over to the main screen
        assertEquals(MainActivity.class.getName(), runToEnd(next).getComponent().getClassName());
        // After the hand-over, the app's stored user id must equal the id the stub server holds
        // for the account.
        assertEquals(server.server().accounts.byEmail("walker@example.com").id, AppPrefs.getUser().getId());

        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is written to Settings.Secure before the launcher activity is built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Robolectric.buildActivity(PrepareActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] launched = new Intent[1];
        // Waits until the application has started another activity; for this signed-in account
        // that must be the main screen.
        GameTestSupport.await("the splash's next screen", () -> (launched[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), launched[0].getComponent().getClassName());
    }

    /** Runs the register screen a sign-in opened until it hands over; returns what it opened. */
    public static Intent runToEnd(Intent register) {
        // WorkManager as the manifest's InitializationProvider starts it on a device (the host runs no content
        // providers): the main-server sign-in schedules the retention reminders
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        // The test is held until the register screen reports finishing. It then asserts that
        // something was started and returns that intent, so closing without going on fails here.
        AuthRegisterActivity a = Robolectric.buildActivity(AuthRegisterActivity.class, register).setup().get();
        GameTestSupport.await("the register screen to hand over", a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("the register screen closed without going on", next);
        return next;
    }

    @Test
    public void wrongPasswordOrBlankIdShowsOnTheField() {
        // A wrong password starts nothing and leaves the token empty. The error shows under the
        // password form with the screen's mismatch message.
        View root = signIn("walker@example.com", "wrong-pass");
        assertNull(shadowOf(intro).getNextStartedActivity());
        TextView pwError = root.findViewById(R.id.password_input_editor).findViewById(R.id.error);
        assertEquals(View.VISIBLE, pwError.getVisibility());
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", pwError.getText().toString());
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());

        // An id of two spaces counts as blank. Each signIn builds a new intro, so the earlier
        // failure does not carry over, and this error lands on the id form instead.
        root = signIn("  ", "secret12!");
        assertNull(shadowOf(intro).getNextStartedActivity());
        TextView idError = root.findViewById(R.id.id_input_editor).findViewById(R.id.error);
        assertEquals(View.VISIBLE, idError.getVisibility());
    }
}
