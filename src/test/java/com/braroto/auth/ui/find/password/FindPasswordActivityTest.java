/*
 * Checks the temporary-password screen when started for a found account, in the way
 * FindAccountResultActivity starts it. A tap on resend must mail one more password through the
 * stub server and show the resend toast. The sign-in button must then open SignInActivity.
 */
package com.braroto.auth.ui.find.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.ui.signin.SignInActivity;
import com.braroto.moves.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;
import unnamed.AuthSdk;

/** The temporary-password screen FindAccountResultActivity opens for a found account. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // The stub server needs a matching account. The NBTUser handed to the screen below is
        // built locally with the same e-mail.
        server.server().accounts.create("email", "finder@example.com", "secret12!", "finder");
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void resendMailsAnotherPasswordAndSignInFollows() {
        // Only the e-mail and the EMAIL provider are meant to line up with the server account
        // created in setUp.
        NBTUser user = new NBTUser("finder@example.com", 0, new Date(), false, false, NBTUser.Provider.EMAIL, "nbt100001");
        // as FindAccountResultActivity.openFindPassword starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class).putExtra("nbt_user", user);
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
        // Lets the screen's startup work on the main looper run before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        a.findViewById(R.id.resend_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One row in password_mails: the resend reached the server once, for this e-mail.
        assertEquals(1, server.server().table("password_mails").size());
        assertEquals("finder@example.com", server.server().table("password_mails").get(0).get("email"));
        // ShadowToast reads the most recent toast, and its text must equal the screen's resend
        // string resource.
        assertEquals(a.getString(R.string.resend_temproary_password), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.sign_in_button).performClick();
        // The sign-in activity is read from the shadow straight after the click, without idling
        // the looper.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("sign-in did not open", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
