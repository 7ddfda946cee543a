/*
 * Tests the join intro's auto sign-in offer against the stub server. signUpOnThisDevice registers
 * an e-mail account through AuthRepository and then clears UserStore, leaving a past sign-up on
 * the device but no session. openIntro launches JoinIntroActivity with auto sign-in on and returns
 * the sheet tagged auto_sign, or null when none is shown. The yes test follows the started
 * AuthRegisterActivity to the main screen and checks the signed-in id. The no test checks that
 * nothing starts and both tokens stay empty.
 */
package com.braroto.auth.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.auth.ui.intro.JoinIntroActivity;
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

import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.MovesAppHelper;
import unnamed.UserStore;

/**
 * The join intro's auto sign-in: an account signed up on this device is offered in the AutoSignDialogFragment sheet;
 * "yes" signs it in, "no" leaves the user signed out on the intro.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSignDialogFragmentTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * The intro built by openIntro; tests read its started activities after answering the sheet.
     */
    private JoinIntroActivity intro;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // the device id the splash hands the auth module (PrepareActivity: AuthSdk.setExtraInfo)
        AuthSdk.INSTANCE.setExtraInfo("5d1e0a7c3b9f2468");
        // Starting from an empty store, the only account the intro can offer is one the test signs
        // up.
        UserStore.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        // Undoes setUp's extra info on the shared AuthSdk singleton, so it does not carry into
        // later tests.
        AuthSdk.INSTANCE.setExtraInfo("");
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Advances the main looper by 700 ms of virtual time, so the intro's posted and delayed
        // work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Opens the intro as the splash does for a user without a session (auto sign-in on). */
    private AutoSignDialogFragment openIntro() {
        // Unlike SignUpActivityTest, no extra_enable_auto_login false is added, so the intro can
        // offer the sheet.
        Intent intent = MovesAppHelper.INSTANCE.createJoinIntent(Robolectric.buildActivity(Activity.class).get());
        intro = Robolectric.buildActivity(JoinIntroActivity.class, intent).setup().get();
        idle();
        // findFragmentByTag returns null when no sheet is shown, which
        // noAccountOnThisDeviceOffersNothing relies on.
        return (AutoSignDialogFragment) intro.getSupportFragmentManager().findFragmentByTag("auto_sign");
    }

    private void signUpOnThisDevice() {
        // blockingFirst finishes the sign-up on the stub server before the broadcast is drained
        // and the store is cleared.
        AuthRepository.INSTANCE.signUp("walker@example.com", "secret12!", "walker", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // the sign-up's ACTION_SET_USER broadcast is taken before the session is dropped (arriving later, it would
        // write the account back into the store)
        shadowOf(Looper.getMainLooper()).idle();
        // After the clear no tokens remain, which the no test later checks are still empty.
        UserStore.INSTANCE.clear();
    }

    @Test
    public void yesSignsInTheAccountOfThisDeviceAndEndsOnTheMainScreen() {
        signUpOnThisDevice();
        AutoSignDialogFragment sheet = openIntro();
        assertNotNull("no auto sign-in sheet", sheet);
        Dialog dialog = sheet.requireDialog();
        // The sheet names the offered account by its e-mail.
        assertEquals("walker@example.com", ((TextView) dialog.findViewById(R.id.email)).getText().toString());

        dialog.findViewById(R.id.primary_button).performClick();
        idle();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertNotNull("nothing opened after yes", next);
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Yes starts AuthRegisterActivity in ADDITIONAL mode with the account's e-mail already in
        // UserStore. This is the same mode an existing Kakao account reaches in
        // SignUpActivityTest.
        assertEquals(AuthRegisterActivity.Mode.ADDITIONAL, next.getSerializableExtra("sign_up_mode"));
        assertEquals("walker@example.com", UserStore.INSTANCE.getEmail());
        // runToEnd follows the started activities from this intent, and the last must be
        // MainActivity.
        assertEquals(MainActivity.class.getName(), JoinIntroSignInTest.runToEnd(next).getComponent().getClassName());
        assertEquals(server.server().accounts.byEmail("walker@example.com").id, AppPrefs.getUser().getId());
    }

    @Test
    public void noLeavesTheUserSignedOut() {
        signUpOnThisDevice();
        AutoSignDialogFragment sheet = openIntro();
        assertNotNull("no auto sign-in sheet", sheet);
        sheet.requireDialog().findViewById(R.id.secondary_button).performClick();
        idle();
        // No starts nothing and leaves both the access token and the refresh token empty.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());
        assertTrue(UserStore.INSTANCE.getRefreshToken().isEmpty());
    }

    @Test
    public void noAccountOnThisDeviceOffersNothing() {
        // Without a sign-up on this device, the intro shows no auto_sign sheet and starts no
        // activity.
        assertNull(openIntro());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
