/*
 * Walks AuthRegisterActivity's sign-up wizard page by page under Robolectric, with the rule's
 * server as backend. Each page is the fragment in R.id.fragment_container; it is filled through
 * its views and advanced with the R.id.consume button. setUp gives the device a line number, the
 * phone-state permission and an ANDROID_ID, trampolines the IO scheduler and initializes AuthSdk.
 * The tests then call open (or build the dormant-account screen), passSms, signUpAs and choose in
 * wizard order. After each tap the main looper is idled so fragment changes, toasts and dialogs
 * settle before the next step reads them. Results are checked on screen and in the server's
 * accounts and sms table.
 */
package com.braroto.auth.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;
import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.displayname.DisplayNameFragment;
import com.braroto.auth.integration.sms.SmsAuthFragment;
import com.braroto.auth.ui.registerSleepingUser.RegisterSleepingUserActivity;
import com.braroto.common.widget.InputForm;
import com.braroto.common.widget.RadioGroupView;
import com.braroto.moves.R;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthSdk;
import unnamed.AuthSource;
import unnamed.MovesAppHelper;
import unnamed.SignInCredentials;
import unnamed.SmsAuthInfo;
import unnamed.TwoFactorAuthData;

/**
 * The sign-up wizard as a social sign-in without an account opens it (UserServiceActivity.startRegistration with
 * SOCIAL_SIGN_UP): SMS check, terms, password, name, the app's profile steps and the referrer code.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRegisterActivityTest {
    /**
     * The number the telephony shadow reports as the line number;
     * numberOfAnAccountShowsTheDuplicateDialog gives an existing account the same value so the SMS
     * step meets a duplicate.
     */
    private static final String PHONE = "01055550123";
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Set by open or by smsCheckedSignInEndsOnTheMainScreen; page, next and passSms all read it,
     * so one of those must run first.
     */
    private AuthRegisterActivity activity;

    @Before
    public void setUp() {
        // Granted together with the line number below, so the app is allowed to read the device's
        // number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setLine1Number(PHONE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e0a7c3b9f2468");
        // the main thread stays the looper's: the SMS screen's 180 s countdown ticks on it (trampolined it would sleep)
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        // Undoes the IO scheduler swap from setUp so later test classes get RxJava's own
        // schedulers.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 700 ms of shadow time and advances the clock
        // by that much. The SMS countdown therefore moves 0.7 s per call, so about 257 calls would
        // use up its 180 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** A sign-in the server asks to check by SMS (as RegisterSleepingUserPresenter hands it to the dormant-account screen): past the code, the main screen. */
    @Test
    public void smsCheckedSignInEndsOnTheMainScreen() {
        // The account exists on the server under a nickname, so the SMS-checked sign-in can end as
        // that user.
        Accounts.User u = server.server().accounts.create("email", "old@example.com", "secret12!", "sleeper");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterSleepingUserActivity.class)
                .putExtras(MovesAppHelper.INSTANCE.createRegisterExtras()).putExtra("csld_nikname", u.nickname);
        RegisterSleepingUserActivity screen = Robolectric.buildActivity(RegisterSleepingUserActivity.class, intent).setup().get();
        SmsAuthInfo sms = new SmsAuthInfo("tx-2", "payload", null, "", NBTUser.Provider.QUATAVO, "", new Date(), 0, "");
        // Calling the presenter directly makes the dormant-account screen start the wizard; the
        // started intent is taken from that screen's shadow, not launched by Robolectric.
        screen.mPresenter.openSmsAuth(new SignInCredentials(null, u.nickname, "secret12!"), sms, AuthSource.SIGN_IN);
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        activity = Robolectric.buildActivity(AuthRegisterActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        passSms();
        // The hand-over is checked only once the register screen reports finishing, since the SMS
        // step's result arrives after the looper runs.
        GameTestSupport.await("the register screen to hand over", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the register screen closed without going on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored app user must be the server account, so the sign-in used the nickname from
        // the credentials.
        assertEquals(u.id, AppPrefs.getUser().getId());
    }

    /** Opens the wizard for a Google account the server asked to check by SMS. */
    private void open() {
        open(AuthRegisterActivity.Mode.SIGN_UP, AuthSource.SOCIAL_SIGN_UP);
    }

    /** Opens it as UserServiceActivity.startRegistration does for [referrer]. */
    private void open(AuthRegisterActivity.Mode mode, AuthSource referrer) {
        // The SMS info names GOOGLE with transaction id tx-1, matching the Google token in
        // TwoFactorAuthData, so an account the wizard makes is filed as google.
        SmsAuthInfo sms = new SmsAuthInfo("tx-1", "payload", null, "", NBTUser.Provider.GOOGLE, "", new Date(), 0, "");
        // The register intent from MovesAppHelper carries the app's extras; createExtras adds the
        // mode, the two-factor data and the referrer, and leaves the other slots null.
        Intent intent = MovesAppHelper.INSTANCE.createRegisterIntent(RuntimeEnvironment.getApplication())
                .putExtras(AuthRegisterActivity.Companion.createExtras(null, mode,
                        new TwoFactorAuthData(NBTUser.Provider.GOOGLE, "google-token-1", sms, null),
                        referrer, null, null, null, null, null, null, null, null));
        activity = Robolectric.buildActivity(AuthRegisterActivity.class, intent).setup().get();
        idle();
    }

    private View page() {
        // The wizard swaps its pages as fragments in one container, so the current page is
        // whatever fragment sits there after the last idle.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull("no wizard page", f);
        return f.requireView();
    }

    private void next() {
        View consume = activity.findViewById(R.id.consume);
        // performClick runs the listener even on a disabled view, so enabled is asserted first; a
        // page that refused its input fails here with a clear message.
        assertTrue("the next button is disabled", consume.isEnabled());
        consume.performClick();
        idle();
    }

    /** Taps the [index]th choice of a RadioGroupView (it hands out its click listeners when drawn). */
    private void choose(int groupId, int index) {
        RadioGroupView group = page().findViewById(groupId);
        // Drawing into a 1x1 bitmap runs the group's draw pass, which is when it attaches its
        // choices' click listeners.
        group.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        List<View> choices = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Flow helpers only lay out the others and are skipped, so index counts selectable
            // choices alone: with children [Flow, A, B], index 1 is B.
            if (!(group.getChildAt(i) instanceof Flow)) choices.add(group.getChildAt(i));
        }
        choices.get(index).performClick();
        idle();
    }

    /** Requests the SMS code, types the code the server sent and taps next. */
    private void passSms() {
        // The SMS page must be current; passSms is called right after the wizard opens, before any
        // other page.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SmsAuthFragment);
        page().findViewById(R.id.request_auth_code).performClick();
        idle();
        // The server records each sent message in its sms table; exactly one row means one code
        // request, and its code column is what a user would type.
        List<Map<String, Object>> sent = server.server().table("sms");
        assertEquals("no code sent", 1, sent.size());
        ((InputForm) page().findViewById(R.id.auth_code)).setText((String) sent.get(0).get("code"));
        next();
    }

    /** The terms (all agreed), the password and the display name pages. */
    private void signUpAs(String displayName) {
        // Agreeing to all terms at once enables next on the terms page.
        page().findViewById(R.id.all_check_button).performClick();
        idle();
        next();
        ((InputForm) page().findViewById(R.id.password)).setText("secret12!");
        ((InputForm) page().findViewById(R.id.confirm)).setText("secret12!");
        // Password and confirm hold the same text, so the password page lets next through.
        next();
        ((InputForm) page().findViewById(R.id.display_name)).setText(displayName);
        next();
    }

    @Test
    public void numberOfAnAccountShowsTheDuplicateDialog() {
        // An e-mail account whose phone number below equals the device's line number.
        Accounts.User other = server.server().accounts.create("email", "first@example.com", "secret12!", "first");
        other.phoneNumEnc = PHONE;
        open();
        passSms();
        assertNotNull("no duplicate-account dialog",
                activity.getSupportFragmentManager().findFragmentByTag("duplicate_account"));
        // Still one account: the duplicate dialog stops the sign-up before anything is created.
        assertEquals(1, server.server().accounts.all().size());
    }

    @Test
    public void autoSignInWithoutAnAccountOffersTheSignUp() {
        // SIGN_IN mode from AUTO_SIGN_IN with a Google token that has no account; after the SMS
        // step the not-found dialog is expected.
        open(AuthRegisterActivity.Mode.SIGN_IN, AuthSource.AUTO_SIGN_IN);
        passSms();
        assertNotNull("no not-found dialog",
                activity.getSupportFragmentManager().findFragmentByTag("not_found_account"));
    }

    /** A display name another member has: the taken-name message and a recommended name, and the wizard stays. */
    @Test
    public void takenDisplayNameGetsARecommendation() {
        // Only the display name walker is taken; the e-mail and provider differ from the wizard's
        // Google sign-up.
        server.server().accounts.create("email", "first@example.com", "secret12!", "walker");
        open();
        passSms();
        signUpAs("walker");
        assertEquals(activity.getString(R.string.duplicated_display_name_new_ui), ShadowToast.getTextOfLatestToast());
        // The suggestion appends 1 to the taken name: walker becomes walker1.
        assertEquals("walker1", ((InputForm) page().findViewById(R.id.display_name)).getText());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DisplayNameFragment);
        assertFalse(activity.isFinishing());
        // Still only the existing walker: no account is made while the chosen name is taken.
        assertEquals(1, server.server().accounts.all().size());
    }

    @Test
    public void wizardCreatesTheAccount() throws InterruptedException {
        open();
        passSms();
        // no account for the Google token: the sign-up pages follow
        signUpAs("walker");
        // With no other account on the server, the first one in all() is the one the wizard made.
        Accounts.User u = server.server().accounts.all().iterator().next();
        assertEquals("walker", u.displayName);
        assertEquals("google", u.provider);
        // the app's own steps: gender, marital status, birth year, region, referrer code
        choose(R.id.radio_group_view, 0);
        choose(R.id.radio_group, 1);
        // The last of these three taps completes the wizard from the referrer code page with no
        // code typed.
        next();
        next();
        next();
        // the registration goes through Volley, which answers on its own threads
        for (int i = 0; i < 100 && !u.serviceRegistered; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("the account was not registered for the service", u.serviceRegistered);
        assertEquals(1, u.profile.get("sex"));
        assertEquals(1, u.profile.get("marriage"));
    }
}
