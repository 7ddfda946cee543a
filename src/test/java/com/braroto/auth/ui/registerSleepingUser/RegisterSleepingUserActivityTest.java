/*
 * Drives the dormant-account re-registration screen end to end against the stub server. An e-mail
 * account is signed up, marked sleeping on the server and dropped from the local store, and then
 * the screen is launched with that account's nickname. The test submits a new e-mail and password
 * and checks that the server clears the sleeping flag and takes the new e-mail. It then confirms
 * the completion dialog and follows the started activities to the main screen under the same
 * account id.
 */
package com.braroto.auth.ui.registerSleepingUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.ui.intro.JoinIntroSignInTest;
import com.braroto.common.widget.InputForm;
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
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.MovesAppHelper;
import unnamed.UserStore;

/** Re-activating a dormant account with a new e-mail and password (after CheckSleepingUserActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterSleepingUserActivityTest {
    /**
     * Provides the stub server whose account records the test reads and edits directly.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Trampoline schedulers run main-thread and io work synchronously, so blockingFirst and
        // the clicks finish before the next assertions. tearDown resets both hooks so later test
        // classes get the normal schedulers back.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void newEmailAndPasswordReactivateTheAccountAndSignInToTheMainScreen() {
        // blockingFirst waits for the sign-up to finish, so the server record exists before it is
        // looked up by e-mail.
        AuthRepository.INSTANCE.signUp("old@example.com", "secret12!", "sleeper", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        Accounts.User u = server.server().accounts.byEmail("old@example.com");
        // With the server record marked sleeping and UserStore cleared, the app has no session
        // when the screen opens.
        u.state.put("sleeping", true);
        UserStore.INSTANCE.clear();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterSleepingUserActivity.class)
                .putExtras(MovesAppHelper.INSTANCE.createRegisterExtras()).putExtra("csld_nikname", u.nickname);
        RegisterSleepingUserActivity a = Robolectric.buildActivity(RegisterSleepingUserActivity.class, intent)
                .setup().get();
        // the layout's password_form is the e-mail field and email_form the password field
        ((InputForm) a.findViewById(R.id.password_form)).setText("new@example.com");
        ((InputForm) a.findViewById(R.id.email_form)).setText("fresh34!");
        a.findViewById(R.id.submit_button).performClick();
        // Advancing the main looper by 100 ms lets posted UI work run before the checks, such as
        // hiding the loading dialog and showing the completion notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse("the loading dialog is left showing", a.getLoadingDialog().isShowing());

        // The submit must have cleared the sleeping flag and replaced the e-mail on the same
        // server record the test holds.
        assertFalse(u.state.containsKey("sleeping"));
        assertEquals("new@example.com", u.email);
        // the completion notice's OK signs the account in with the new password
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog()
                .findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A non-empty access token shows that the sign-in with the new password went through. The
        // next started activity is then run through JoinIntroSignInTest.runToEnd, which must end
        // on MainActivity.
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), JoinIntroSignInTest.runToEnd(next).getComponent().getClassName());
        // The stored user id must equal the server record's id, so the re-activated account is the
        // one signed in, not a new one.
        assertEquals(u.id, AppPrefs.getUser().getId());
    }
}
