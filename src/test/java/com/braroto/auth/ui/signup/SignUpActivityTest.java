/*
 * Exercises the social sign-up screen as the join intro opens it, using the stub server and
 * Robolectric shadows. setUp builds the intro with auto-login off, asks it to open sign-up and
 * launches SignUpActivity from the intent the intro started, so each test begins with the intro's
 * extras. The Kakao tests go through signUpWithKakao, which taps the button, confirms the notice
 * and returns the AuthRegisterActivity intent. That intent's mode tells a new account (SIGN_UP)
 * from an existing one (ADDITIONAL). The Google and Facebook tests cancel the started sign-in and
 * check that nothing opens and no token is stored.
 */
package com.braroto.auth.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.data.SocialSignIn;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.auth.ui.intro.JoinIntroActivity;
import com.braroto.moves.R;
import com.kakao.sdk.user.UserApiClient;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AuthSdk;
import unnamed.GoogleSignInHelper;
import unnamed.MovesAppHelper;
import unnamed.UserStore;

/** The social sign-up screen as the join screens open it (UserServiceActivity.openSignUp), with the Kakao button. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * The sign-up activity each test works on, built in setUp from the intent the join intro
     * started.
     */
    private SignUpActivity signUp;

    @Before
    public void setUp() {
        // Granting READ_PHONE_STATE on the application shadow makes permission checks for it pass
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // Clearing the store makes each test start with no session, which the empty-token
        // assertions depend on.
        UserStore.INSTANCE.clear();
        Intent join = MovesAppHelper.INSTANCE.createJoinIntent(Robolectric.buildActivity(Activity.class).get())
                .putExtra("extra_enable_auto_login", false);
        JoinIntroActivity intro = Robolectric.buildActivity(JoinIntroActivity.class, join).setup().get();
        intro.openSignUp();
        Intent intent = shadowOf(intro).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // Idling lets the screen's posted startup work finish before any test taps a button.
        idle();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Advances the main looper by 700 ms of virtual time, so posted and delayed UI work runs
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Taps the Kakao button and confirms the Kakao e-mail notice; returns what opened next. */
    private Intent signUpWithKakao() {
        signUp.findViewById(R.id.btn_kakao).performClick();
        idle();
        // The notice is looked up by its fragment tag, and its primary button goes on with the
        // Kakao login.
        DialogFragment notice = (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag("sign_in_with_kakao");
        assertNotNull("no Kakao notice", notice);
        notice.requireDialog().findViewById(R.id.primary_button).performClick();
        idle();
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertNotNull("nothing opened after the Kakao sign-in", next);
        // Both new and existing Kakao accounts lead to AuthRegisterActivity, and callers tell them
        // apart by the sign_up_mode extra.
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newKakaoAccountOpensTheSignUpWizard() {
        Intent next = signUpWithKakao();
        assertEquals(AuthRegisterActivity.Mode.SIGN_UP, next.getSerializableExtra("sign_up_mode"));
        // The wizard receives the Kakao sign-in as a parcelable whose provider is KAKAO and whose
        // extra info is the token the Kakao client returned.
        SocialSignIn social = next.getParcelableExtra("social_sign_in_data");
        assertNotNull("the wizard gets no Kakao account", social);
        assertEquals(NBTUser.Provider.KAKAO, social.getProvider());
        assertEquals(UserApiClient.STAND_IN_TOKEN, social.getExtraInfo());
        // the join intent's steps travel on to the wizard
        assertEquals(5, next.getStringArrayListExtra("additional_fragments").size());
    }

    /** No Google account can be had here: the sign-in comes back without one and the screen stays signed out. */
    @Test
    public void googleSignInStartsAndComesBackWithoutAnAccount() {
        signUp.findViewById(R.id.btn_google).performClick();
        idle();
        // The Google sign-in is started for a result with the helper's request code. receiveResult
        // below replies to that same intent so the result is routed back to the screen.
        ShadowActivity.IntentForResult google = shadowOf(signUp).getNextStartedActivityForResult();
        assertNotNull("the Google sign-in did not start", google);
        assertEquals(GoogleSignInHelper.INSTANCE.getRC_SIGN_IN(), google.requestCode);
        // Popping the plain started-activity queue here removes the sign-in intent, so the later
        // assertNull sees only activities started after the result.
        shadowOf(signUp).getNextStartedActivity();
        // A progress dialog shows while the sign-in is pending, and the cancelled result must hide
        // it.
        assertTrue("no progress while signing in", ShadowDialog.getLatestDialog().isShowing());

        // A cancelled result with no data is what comes back when no Google account is picked.
        shadowOf(signUp).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());
    }

    /** The Facebook login screen opens; cancelled (no account here), the app's failure message shows. */
    @Test
    public void facebookSignInStartsAndItsCancelShowsTheFailure() {
        signUp.findViewById(R.id.btn_facebook).performClick();
        idle();
        ShadowActivity.IntentForResult facebook = shadowOf(signUp).getNextStartedActivityForResult();
        assertNotNull("the Facebook sign-in did not start", facebook);
        // The Facebook SDK's login activity is recognised by its class name.
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
        // Popped for the same reason as in the Google test, so the later null check sees only new
        // activities.
        shadowOf(signUp).getNextStartedActivity();

        shadowOf(signUp).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        idle();
        // The cancel surfaces as a toast with the FACEBOOK_EMAIL_FAIL message, not as a started
        // activity.
        assertEquals(AuthSdk.AuthErrorMessage.FACEBOOK_EMAIL_FAIL.getMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());
    }

    @Test
    public void existingKakaoAccountIsSignedIn() {
        // Creating a Kakao account on the server whose socialKey holds the token the Kakao client
        // returns makes the login match an existing account.
        Accounts.User kakao = server.server().accounts.create("kakao", UserApiClient.STAND_IN_EMAIL, null, "kakaowalker");
        kakao.socialKey = "kakao:" + UserApiClient.STAND_IN_TOKEN;
        Intent next = signUpWithKakao();
        // The existing account arrives in ADDITIONAL mode and is already signed in, unlike the
        // new-account case, which arrives in SIGN_UP mode with no session.
        assertEquals(AuthRegisterActivity.Mode.ADDITIONAL, next.getSerializableExtra("sign_up_mode"));
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
    }
}
