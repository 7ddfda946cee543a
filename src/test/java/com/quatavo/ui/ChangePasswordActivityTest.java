/*
 * Drives the change-password screen against the stub server. setUp makes Rx work run on the
 * calling thread, initialises the auth SDK, and registers an e-mail account with the password
 * "secret12!". Each test then fills the three forms through submit and checks the outcome. A
 * success is confirmed by signing in with the new password. A wrong current password must show the
 * server's refusal and leave the new password unusable. A mismatched or invalid new password, and
 * a blank current password, must be caught on the screen with no success dialog.
 */
package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braroto.auth.data.NBTUser;
import com.braroto.network.RetrofitException;
import com.braroto.moves.R;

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
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.UserStore;

/** Change password (csld://more/manage_account/change_password) for a signed-in e-mail account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Trampoline schedulers run the main-thread and IO work on the calling thread. This lets
        // the screen's requests and the blockingFirst calls below finish inside the test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // This creates the account every test starts from. blockingFirst waits for the server's
        // answer, so the account exists before any submit sends its current password.
        AuthRepository.INSTANCE.signUp("walker@example.com", "secret12!", "walker", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
    }

    @After
    public void tearDown() {
        // Resetting the plugins keeps the trampoline handlers from leaking into later tests, since
        // Rx plugin hooks are static.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private ChangePasswordActivity submit(String current, String newPassword, String confirm) {
        // Each call builds a fresh activity, so an error shown by an earlier submit can't remain
        // on the forms checked next.
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        a.oldPasswordForm.setText(current);
        a.newPasswordForm.setText(newPassword);
        a.confirmPasswordForm.setText(confirm);
        a.submitButton.performClick();
        // Advancing the main looper by 100 ms of simulated time runs the work posted by the click,
        // so a dialog or error can appear before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static TextView errorOf(View form) {
        return form.findViewById(R.id.error);
    }

    @Test
    public void changedPasswordSignsIn() {
        ChangePasswordActivity a = submit("secret12!", "newpass34!", "newpass34!");
        assertNotNull("no success dialog", a.getSupportFragmentManager().findFragmentByTag("success"));
        // Clearing the stored session means the access token checked next can only come from this
        // sign-in with the new password.
        UserStore.INSTANCE.clear();
        AuthRepository.INSTANCE.signIn(NBTUser.Provider.EMAIL, "", "walker@example.com", "newpass34!",
                null, null, null, null).blockingFirst();
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
    }

    @Test
    public void wrongCurrentPasswordIsReportedAndKept() {
        ChangePasswordActivity a = submit("not-mine1!", "newpass34!", "newpass34!");
        assertNull(a.getSupportFragmentManager().findFragmentByTag("success"));
        assertNotNull("the server's refusal was not shown",
                a.getSupportFragmentManager().findFragmentByTag("handle_message_dialog"));
        UserStore.INSTANCE.clear();
        try {
            AuthRepository.INSTANCE.signIn(NBTUser.Provider.EMAIL, "", "walker@example.com", "newpass34!",
                    null, null, null, null).blockingFirst();
            fail("the password changed without the current one");
        } catch (RetrofitException e) {
            // A 401 from the server shows the new password was refused, so the failed change left
            // the old one in place.
            assertEquals(401, e.getResponse().code());
        }
    }

    @Test
    public void invalidNewPasswordIsCaughtBeforeTheServer() {
        // The mismatch error is reported on the confirm form, as is the missing special character
        // two lines down.
        ChangePasswordActivity a = submit("secret12!", "newpass34!", "newpass35!");
        assertEquals(a.getString(R.string.password_err_not_match), errorOf(a.confirmPasswordForm).getText().toString());
        a = submit("secret12!", "nospecial12", "nospecial12");
        assertEquals(a.getString(R.string.password_err_no_special_char), errorOf(a.confirmPasswordForm).getText().toString());
        a = submit("", "newpass34!", "newpass34!");
        // A blank current password shows an error under its own form rather than reaching the
        // server.
        assertEquals(View.VISIBLE, errorOf(a.oldPasswordForm).getVisibility());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("success"));
    }
}
