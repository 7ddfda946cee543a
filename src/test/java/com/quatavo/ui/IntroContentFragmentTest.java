/*
 * Opens the join intro the way the splash does for a new user, with auto sign-in turned off.
 * Before that, setUp grants READ_PHONE_STATE, routes Rx main-thread and io work onto the calling
 * thread, initializes the auth SDK and clears any stored session. Each test taps a button on the
 * intro page, lets the main looper run for 700 ms, and checks what appeared. The results checked
 * are the sign-in sheet, the find-account screen's intent, the Kakao notice leading to the
 * additional sign-up screen with the session set to the Kakao account, and a single sheet after
 * two quick taps. tearDown resets the Rx plugins.
 */
package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.auth.ui.find.account.FindAccountActivity;
import com.braroto.auth.ui.intro.JoinIntroActivity;
import com.braroto.moves.R;
import com.quatavo.ui.main.MainActivity;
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

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AuthSdk;
import unnamed.MovesAppHelper;
import unnamed.UserStore;

/** The join intro's page (IntroContentFragment): its Kakao, "sign in" and "find account" buttons. */
@RunWith(RobolectricTestRunner.class)
public class IntroContentFragmentTest {
    @Rule public StubServerRule server = new StubServerRule();
    private JoinIntroActivity intro;

    @Before
    public void setUp() {
        // Granted before the intro runs, as the splash would have made sure.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Trampoline runs io work on the calling thread, so the sign-ins started by clicks
        // complete inside the click and the idle that follows.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // Cleared so that a session left by an earlier test does not make the intro act as if a
        // user were signed in.
        UserStore.INSTANCE.clear();
        // the splash's join intent for a new user, without the auto sign-in
        Intent intent = MovesAppHelper.INSTANCE.createJoinIntent(Robolectric.buildActivity(Activity.class).get())
                .putExtra("extra_enable_auto_login", false);
        intro = Robolectric.buildActivity(JoinIntroActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private void tap(int id) {
        // Checks that the page is in content_layout first, so a failure reports the missing page
        // instead of a null view on the click.
        assertTrue("the intro page is not shown",
                intro.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof IntroContentFragment);
        // performClick calls the click listener directly, with no touch event, and the idle
        // afterwards runs the work the click posted.
        intro.findViewById(id).performClick();
        idle();
    }

    @Test
    public void signInAndFindAccountButtonsOpenTheirWays() {
        tap(R.id.btn_login);
        // The sheet is a fragment tagged login_another_way, found only after the idle has let its
        // transaction commit.
        assertNotNull("no sign-in sheet", intro.getSupportFragmentManager().findFragmentByTag("login_another_way"));

        tap(R.id.find_account);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(FindAccountActivity.class.getName(), next.getComponent().getClassName());
        // The find-account screen gets the main screen's class name as a string extra.
        assertEquals(MainActivity.class.getName(), next.getStringExtra("launcher_activity"));
    }

    @Test
    public void kakaoButtonSignsInTheKakaoAccount() {
        Accounts.User kakao = server.server().accounts.create("kakao", UserApiClient.STAND_IN_EMAIL, null, "kakaowalker");
        kakao.socialKey = "kakao:" + UserApiClient.STAND_IN_TOKEN;

        tap(R.id.btn_kakao_login);
        // The Kakao button first shows a notice dialog tagged sign_in_with_kakao; the sign-in
        // starts only from its primary button.
        DialogFragment notice = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("sign_in_with_kakao");
        assertNotNull("no Kakao notice", notice);
        notice.requireDialog().findViewById(R.id.primary_button).performClick();
        idle();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertNotNull("nothing opened after the Kakao sign-in", next);
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up mode arrives as a serializable extra, ADDITIONAL for an account that signed
        // in through Kakao.
        assertEquals(AuthRegisterActivity.Mode.ADDITIONAL, next.getSerializableExtra("sign_up_mode"));
        // The session already holds the Kakao account's nickname and provider, so the sign-in
        // finished before the next screen was started.
        assertEquals(kakao.nickname, UserStore.INSTANCE.getNickname());
        assertEquals(NBTUser.Provider.KAKAO, UserStore.INSTANCE.getProvider());
    }

    @Test
    public void aSecondTapWithin600msIsDropped() {
        // Both clicks happen at the same moment on the looper's clock, so the second falls within
        // the drop window; fragment transactions commit only on idle, so two accepted taps would
        // leave two sheets.
        intro.findViewById(R.id.btn_login).performClick();
        intro.findViewById(R.id.btn_login).performClick();
        idle();
        long sheets = intro.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "login_another_way".equals(f.getTag())).count();
        assertEquals(1, sheets);
    }
}
