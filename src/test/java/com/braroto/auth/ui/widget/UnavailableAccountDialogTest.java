/*
 * Drives AuthRegisterActivity through its SMS step against the StubServerRule server and checks
 * which bottom sheet follows the code check and where that sheet's primary button leads. setUp
 * gives the device a line number, the phone-state permission and an ANDROID_ID, makes io work
 * synchronous and initializes AuthSdk. smsCheck then opens the wizard, requests a code, reads the
 * code the server logged in its "sms" table, types it in and submits it. Each test picks a mode, a
 * referrer and the sheet tag it expects. It asserts the sheet's title, taps its primary button,
 * and expects the next activity to be started and the wizard to be finishing.
 */
package com.braroto.auth.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.auth.ui.signin.SignInActivity;
import com.braroto.auth.ui.signup.SignUpActivity;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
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

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AuthSdk;
import unnamed.AuthSource;
import unnamed.MovesAppHelper;
import unnamed.SmsAuthInfo;
import unnamed.TwoFactorAuthData;

/** The SMS step's account sheets: a number without an account leads to sign-up, one of another account to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UnavailableAccountDialogTest {
    /**
     * PHONE is the number the TelephonyManager shadow reports. The duplicate test also stores it
     * on another account, so the server finds a match for it.
     */
    private static final String PHONE = "01055550123";
    @Rule public StubServerRule server = new StubServerRule();
    private AuthRegisterActivity activity;

    @Before
    public void setUp() {
        // Grants READ_PHONE_STATE so the app may read the line number that is set on the next
        // statement.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setLine1Number(PHONE);
        // Gives the device a fixed ANDROID_ID for the whole test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e0a7c3b9f2468");
        // the main thread stays the looper's: the SMS screen's countdown ticks on it
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Initialized before any activity is built, with email as the only provider in the list.
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
    }

    @After
    public void tearDown() {
        // Both plugin sets are static, so they are reset here; otherwise the trampoline io handler
        // would carry over into later tests in the same JVM.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs every main-looper task that falls due within the next 700 ms of simulated time, so
        // work posted with a shorter delay completes before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Opens the wizard as UserServiceActivity.startRegistration does, passes the SMS check; returns the sheet. */
    private Dialog smsCheck(AuthRegisterActivity.Mode mode, AuthSource referrer, String tag) {
        // An SMS auth record for the Google provider, matching the provider and token passed in
        // the TwoFactorAuthData below.
        SmsAuthInfo sms = new SmsAuthInfo("tx-1", "payload", null, "", NBTUser.Provider.GOOGLE, "", new Date(), 0, "");
        // Built the same way the app builds a register intent; only the mode, the two-factor data
        // and the referrer are given, and every other extra is null.
        Intent intent = MovesAppHelper.INSTANCE.createRegisterIntent(RuntimeEnvironment.getApplication())
                .putExtras(AuthRegisterActivity.Companion.createExtras(null, mode,
                        new TwoFactorAuthData(NBTUser.Provider.GOOGLE, "google-token-1", sms, null),
                        referrer, null, null, null, null, null, null, null, null));
        // setup() takes the activity through create, start and resume so that its first fragment
        // is attached.
        activity = Robolectric.buildActivity(AuthRegisterActivity.class, intent).setup().get();
        idle();
        // requireView throws if the fragment has no view yet, which is why idle() ran first; this
        // page is the SMS step.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        // Asks the server to send a code; the server records each send as a row in its "sms"
        // table.
        page.findViewById(R.id.request_auth_code).performClick();
        idle();
        // Row 0 is the first code sent, and it is the one typed into the auth_code form.
        List<Map<String, Object>> sent = server.server().table("sms");
        ((InputForm) page.findViewById(R.id.auth_code)).setText((String) sent.get(0).get("code"));
        // The consume button belongs to the activity, not to the page fragment.
        activity.findViewById(R.id.consume).performClick();
        idle();
        // The tag tells which sheet appeared; with a wrong outcome the lookup returns null and the
        // assertion names the tag that was expected.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no sheet " + tag, f);
        return f.requireDialog();
    }

    @Test
    public void numberWithoutAnAccountLeadsToTheSignUp() {
        // No account holds PHONE here, so signing in with it should lead to the
        // "not_found_account" sheet.
        Dialog d = smsCheck(AuthRegisterActivity.Mode.SIGN_IN, AuthSource.AUTO_SIGN_IN, "not_found_account");
        assertEquals(activity.getString(R.string.not_found_account_title),
                ((TextView) d.findViewById(R.id.title)).getText().toString());

        d.findViewById(R.id.primary_button).performClick();
        idle();
        // getNextStartedActivity removes and returns the next started intent; null means the
        // button started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened from the sheet", next);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void numberOfAnotherAccountLeadsToTheSignIn() {
        // Creates an email account and puts PHONE on it, so a sign-up with the same number
        // collides with an existing account.
        Accounts.User other = server.server().accounts.create("email", "first@example.com", "secret12!", "first");
        other.phoneNumEnc = PHONE;
        // In sign-up mode the collision should produce the "duplicate_account" sheet instead.
        Dialog d = smsCheck(AuthRegisterActivity.Mode.SIGN_UP, AuthSource.SOCIAL_SIGN_UP, "duplicate_account");
        assertEquals(activity.getString(R.string.duplicate_account_title),
                ((TextView) d.findViewById(R.id.title)).getText().toString());

        d.findViewById(R.id.primary_button).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened from the sheet", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
