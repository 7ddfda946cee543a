/*
 * Tests the sheet that replaces a temporary password. Each test opens MainActivity with the extras
 * a temporary-password sign-in passes, waits for the fragment tagged update_temp_password, fills
 * its two password fields and clicks the primary button. signIn creates the account on the rule's
 * server, saves it to AppPrefs and puts its tokens in UserStore, so the main screen starts signed
 * in. It also swaps Lottie's static executor for a direct one, which restoreLottie puts back. The
 * first test checks the server's password change and the micro_interaction popup that follows; the
 * second checks that retyping the temporary password leaves both the sheet and the server as they
 * were.
 */
package com.quatavo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieTask;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;
import com.quatavo.ui.main.MainActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.UserInfo;
import unnamed.UserStore;

/**
 * A sign-in with a temporary password hands the main screen temp_password_used / temp_password; after the popup
 * notices the main screen asks for a new password, which replaces it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTempPasswordDialogFragmentTest {
    /**
     * TEMP is both the account's password on the server and the temp_password extra the main
     * screen receives; the second test types it again to reach the same-password rule.
     */
    private static final String TEMP = "tmpA1234!";
    @Rule public StubServerRule server = new StubServerRule();
    private Application app;
    private Accounts.User me;
    /**
     * LottieTask.EXECUTOR is static, so the previous executor is kept here and restored after each
     * test; otherwise later tests in the same JVM would keep running Lottie tasks on the calling
     * thread.
     */
    private Executor lottieExecutor;

    @Before
    public void signIn() {
        // The micro interaction's animation is fetched while this test's server runs (as MainPopupsTest).
        lottieExecutor = LottieTask.EXECUTOR;
        // Runnable::run runs each Lottie task at once on the thread that submits it instead of on
        // a pool.
        LottieTask.EXECUTOR = Runnable::run;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowSettings.setCanDrawOverlays(true);
        // The account whose password the sheet changes; its id, nickname and email are copied into
        // the UserInfo saved below.
        me = server.server().accounts.create("email", "temp@example.com", TEMP, "Temp");
        UserInfo info = new UserInfo();
        info.setId((int) me.id);
        info.setNickname(me.nickname);
        info.setEmail(me.email);
        AppPrefs.saveUser(info);
        // Both tokens are issued by the server for this account, so the main screen's requests are
        // made as this user.
        UserStore.INSTANCE.setRefreshToken(server.server().accounts.newRefreshToken(me));
        UserStore.INSTANCE.setAccessToken(server.server().accounts.newAccessToken(me));
    }

    /**
     * Polls up to 100 times; each pass idles the main looper for 50 ms of Robolectric time and
     * sleeps 50 ms of real time, so server answers can arrive and their main-thread callbacks run.
     * That is about 5 seconds in all. The condition is checked once more after the loop, so one
     * that turns true on the last pass still passes.
     */
    private static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    @After
    public void restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /**
     * Set by sheet() and read by the first test after sheet() returns.
     */
    private MainActivity mainScreen;

    /** Opens the main screen as the sign-in does and returns the password sheet once it shows. */
    private DialogFragment sheet() {
        // The same three extras a sign-in with a temporary password passes to the main screen.
        Intent intent = new Intent(app, MainActivity.class).putExtra("from", "inapp")
                .putExtra("temp_password_used", true).putExtra("temp_password", TEMP);
        mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await("the password sheet", () -> mainScreen.getSupportFragmentManager().findFragmentByTag("update_temp_password") != null);
        // Once the fragment is found, another 100 ms of main-thread work runs before its dialog is
        // read by the callers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (DialogFragment) mainScreen.getSupportFragmentManager().findFragmentByTag("update_temp_password");
    }

    /**
     * Fills the password and confirmation fields, which may differ, then clicks the primary
     * button, as a user would.
     */
    private static void type(Dialog d, String password, String again) {
        ((InputForm) d.findViewById(R.id.password_input_editor)).setText(password);
        ((InputForm) d.findViewById(R.id.confirm_password_input_editor)).setText(again);
        d.findViewById(R.id.primary_button).performClick();
    }

    /** The new password replaces the temporary one; then the main screen's popups go on (the micro interaction). */
    @Test
    public void newPasswordReplacesTheTemporaryOne() {
        // Seeds interaction 7, whose lottie URL points at this server's own /lottie/7.json; the
        // lotties table then serves a minimal animation under that name, so the popup after the
        // sheet can load.
        Map<String, Object> interaction = new LinkedHashMap<>();
        interaction.put("id", 7);
        interaction.put("landing_url", "csld://quest");
        interaction.put("lottie", server.server().baseUrl() + "/lottie/7.json");
        interaction.put("frame_type", "1");
        server.server().table("interactions").add(interaction);
        server.server().table("lotties").add(new LinkedHashMap<>(Map.of("name", "7.json",
                "json", "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}")));
        DialogFragment f = sheet();
        // No micro interaction yet, which shows the password sheet comes before the other popups.
        assertNull(mainScreen.getSupportFragmentManager().findFragmentByTag("micro_interaction"));
        // the button that changes the password says so; the other one only closes
        assertEquals(app.getString(R.string.btn_change_password), ((TextView) f.requireDialog().findViewById(R.id.primary_button)).getText().toString());
        assertEquals(app.getString(R.string.btn_close), ((TextView) f.requireDialog().findViewById(R.id.secondary_button)).getText().toString());

        type(f.requireDialog(), "newPass12!", "newPass12!");
        // The sheet is removed only after the change, so this waits for the server's answer.
        await("the change", () -> !f.isAdded());
        assertTrue(server.server().accounts.passwordMatches(me, "newPass12!"));
        assertFalse(server.server().accounts.passwordMatches(me, TEMP));
        // Only after the sheet is gone do the main screen's popups continue.
        await("the popups after the sheet", () -> mainScreen.getSupportFragmentManager().findFragmentByTag("micro_interaction") != null);
    }

    @Test
    public void theTemporaryPasswordAgainIsRefusedOnTheField() {
        DialogFragment f = sheet();
        Dialog d = f.requireDialog();
        type(d, TEMP, TEMP);
        // Only idles the main looper here, with no real-time wait for the server: the error is
        // expected without the password changing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The error text lives inside the password InputForm, so it is looked up under that view.
        TextView error = d.findViewById(R.id.password_input_editor).findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.change_password_err_input_the_same_temp_password), error.getText().toString());
        assertTrue(f.isAdded());
        // The server still holds the temporary password, so no change went through.
        assertTrue(server.server().accounts.passwordMatches(me, TEMP));
    }
}
