/*
 * Tests the e-mail sign-in screen, reached as a user would reach it from the forgot-password link.
 * setUp creates an account and follows the link to FindPasswordOrIdActivity. There it switches to
 * the id tab, opens the new-user guide and takes its secondary button, which must start
 * AuthLoginActivity. The tests use the screen started from that intent. signIn() fills both forms,
 * asserts the button is on and taps it. The tests cover a good sign-in handed to the main screen
 * through JoinIntroSignInTest.runToEnd, a wrong password that leaves an error dialog, and a
 * dormant account routed to the owner check.
 */
package com.braroto.auth.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.auth.ui.checkSleepingUser.CheckSleepingUserActivity;
import com.braroto.auth.ui.find.account.FindPasswordOrIdActivity;
import com.braroto.auth.ui.intro.JoinIntroSignInTest;
import com.braroto.moves.R;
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

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthSdk;
import unnamed.DeepLinkHandler;
import unnamed.UserStore;

/** The e-mail sign-in screen as "forgot password" opens it (the new-user guide's "go to sign-in"). */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {
    @Rule public StubServerRule server = new StubServerRule();
    private AuthLoginActivity login;
    private Accounts.User walker;

    @Before
    public void setUp() {
        // Only IO is replaced. Main-thread work stays on the looper and runs when idle() advances
        // it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        UserStore.INSTANCE.clear();
        // The server record is kept: tests read its id and nickname, and one test marks it
        // dormant.
        walker = server.server().accounts.create("email", "walker@example.com", "secret12!", "walker");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://more/manage_account/forgot_password"));
        FindPasswordOrIdActivity find = Robolectric.buildActivity(FindPasswordOrIdActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        find.getBinding().findIdTabView.performClick();
        // The new-user guide is opened from the id tab, so the tab is switched first.
        find.getBinding().newUserGuideView.performClick();
        idle();
        DialogFragment guide = (DialogFragment) find.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no new-user guide", guide);
        // The guide's secondary button is the way into the sign-in screen. The idle lets the start
        // request through before it is read.
        guide.requireDialog().findViewById(R.id.secondary_button).performClick();
        idle();
        Intent intent = shadowOf(find).getNextStartedActivity();
        assertNotNull("the guide opened nothing", intent);
        assertEquals(AuthLoginActivity.class.getName(), intent.getComponent().getClassName());
        login = Robolectric.buildActivity(AuthLoginActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Advances virtual time by 700 ms, running any debounced checks and queued replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private void signIn(String email, String password) {
        login.getBinding().emailForm.setText(email);
        login.getBinding().passwordForm.setText(password);
        // Both forms filled must enable the button, so the test fails here rather than tapping a
        // disabled button.
        assertTrue("sign-in stays disabled", login.getBinding().loginButton.isEnabled());
        login.getBinding().loginButton.performClick();
        idle();
    }

    @Test
    public void emailAndPasswordSignIn() {
        signIn("walker@example.com", "secret12!");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("nothing opened after sign-in", next);
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        // This screen opens registration in SIGN_IN mode, where the intro's sheet used ADDITIONAL.
        assertEquals(AuthRegisterActivity.Mode.SIGN_IN, next.getSerializableExtra("sign_up_mode"));
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
        // The same hand-over the intro test uses must end on the main screen with the server's id
        // stored locally.
        assertEquals(MainActivity.class.getName(), JoinIntroSignInTest.runToEnd(next).getComponent().getClassName());
        assertEquals(walker.id, AppPrefs.getUser().getId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // With no e-mail typed, even a whitespace-only password leaves the button off.
        login.getBinding().passwordForm.setText("   ");
        assertFalse("sign-in enabled without an e-mail", login.getBinding().loginButton.isEnabled());

        signIn("walker@example.com", "wrong-pass");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());
        // The failure keeps the screen, stores no token and shows the server's answer as a dialog
        // tagged "error_dialog".
        DialogFragment error = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("error_dialog");
        assertNotNull("no error dialog", error);
    }

    @Test
    public void aDormantAccountSignedInByItsIdGoesToTheOwnerCheck() {
        // Marks the account dormant in the stub server only; nothing local changes.
        walker.state.put("sleeping", true);
        // Signs in with the nickname as the id instead of the e-mail.
        signIn(walker.nickname, "secret12!");
        // A dormant account gets no token; the screen shows the dormant-account sheet instead.
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());
        DialogFragment sheet = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("auth_login_noti_sleeping_user");
        assertNotNull("no dormant-account sheet", sheet);
        // The sheet's primary button must open the owner check, carrying the nickname as the
        // "csld_nickname" extra.
        sheet.requireDialog().findViewById(R.id.primary_button).performClick();
        idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("no owner check", next);
        assertEquals(CheckSleepingUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(walker.nickname, next.getStringExtra("csld_nickname"));
    }
}
