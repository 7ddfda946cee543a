/*
 * Checks SmsCodeBroadcastReceiver, which reads an SMS Retriever broadcast and passes a six-digit
 * code from the message to its Kotlin callback. One test uses the wizard's SMS page to have the
 * server send a code, registers the receiver on the wizard and broadcasts a retriever message
 * containing that code. The other calls onReceive directly with broadcasts that must be ignored
 * and one that must not. setUp prepares the line number, permission, ANDROID_ID, IO scheduler and
 * AuthSdk as the wizard tests do.
 */
package com.braroto.auth.integration.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.moves.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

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

import stubs.server.StubServerRule;
import unnamed.AuthSdk;
import unnamed.AuthSource;
import unnamed.MovesAppHelper;
import unnamed.SmsAuthInfo;
import unnamed.TwoFactorAuthData;

/** The SMS Retriever's broadcast (SmsCodeBroadcastReceiver): the six-digit code of the message fills the SMS step. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeBroadcastReceiverTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setLine1Number("01055550123");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1e0a7c3b9f2468");
        // Only the IO scheduler is trampolined; the main thread keeps its looper, which idle
        // drives.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static Intent retrieved(int status, String message) {
        // Builds a retriever broadcast: the action, a Status with the given code and, unless
        // message is null, the SMS text; null gives a broadcast with no message extra.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(status));
        return message == null ? sms : sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    /**
     * Registered as SmsAuthFragment registers it once the SMS Retriever has started (Play services' retriever does not
     * start under Robolectric, so the test registers it), the system's broadcast of the server's message hands on
     * the code the server sent.
     */
    @Test
    public void theRetrieversBroadcastHandsOnTheServersCode() {
        SmsAuthInfo info = new SmsAuthInfo("tx-1", "payload", null, "", NBTUser.Provider.GOOGLE, "", new Date(), 0, "");
        Intent intent = MovesAppHelper.INSTANCE.createRegisterIntent(RuntimeEnvironment.getApplication())
                .putExtras(AuthRegisterActivity.Companion.createExtras(null, AuthRegisterActivity.Mode.SIGN_UP,
                        new TwoFactorAuthData(NBTUser.Provider.GOOGLE, "google-token-1", info, null),
                        AuthSource.SOCIAL_SIGN_UP, null, null, null, null, null, null, null, null));
        AuthRegisterActivity wizard = Robolectric.buildActivity(AuthRegisterActivity.class, intent).setup().get();
        idle();
        // The wizard opens on the SMS page, so the request button is found directly on the
        // activity.
        wizard.findViewById(R.id.request_auth_code).performClick();
        idle();
        List<Map<String, Object>> sent = server.server().table("sms");
        // One row: exactly one code was sent.
        assertEquals(1, sent.size());
        String code = (String) sent.get(0).get("code");

        List<String> codes = new ArrayList<>();
        // The receiver takes a Kotlin function returning Unit, hence the explicit Unit.INSTANCE;
        // each code it hands on is collected for the assertion.
        wizard.registerReceiver(new SmsCodeBroadcastReceiver(c -> {
            codes.add(c);
            return kotlin.Unit.INSTANCE;
        }), new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        // Sent through the application, it reaches the receiver the wizard registered for the
        // retriever action; the code sits inside other text, so the receiver must find it in the
        // message.
        RuntimeEnvironment.getApplication().sendBroadcast(
                retrieved(CommonStatusCodes.SUCCESS, "[Web] 인증번호 [" + code + "]를 입력해 주세요. FA+9qCX9VSu"));
        idle();
        // Exactly one delivery, equal to the server's code.
        assertEquals(Collections.singletonList(code), codes);
    }

    @Test
    public void onlyASuccessWithSixDigitsHandsOnACode() {
        List<String> codes = new ArrayList<>();
        SmsCodeBroadcastReceiver receiver = new SmsCodeBroadcastReceiver(c -> {
            codes.add(c);
            return kotlin.Unit.INSTANCE;
        });
        // Four inputs that must be ignored: a non-success status, a success with only five digits,
        // a success with no message, and another action carrying six digits.
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(CommonStatusCodes.TIMEOUT, "code 123456"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(CommonStatusCodes.SUCCESS, "code 12345"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(CommonStatusCodes.SUCCESS, null));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("other").putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "123456"));
        assertTrue(codes.isEmpty());

        // Of a seven-digit run and a later six-digit run, only 987654 comes through: the first six
        // digits of the first run, and one code for the broadcast.
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(CommonStatusCodes.SUCCESS, "code 9876543 then 111111"));
        assertEquals(Collections.singletonList("987654"), codes);
    }
}
