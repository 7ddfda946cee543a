/*
 * Drives the install-referrer broadcast through Robolectric and checks what the receiver stores
 * and what the stub server records for the signed-in user. Each test sends the referrer
 * URL-encoded in the "referrer" extra, then drains the main looper so the receiver has run before
 * the codes are read back with ReferrerReceiver.getReferrer. The signed-in nickname lives in a
 * shared singleton, so tearDown blanks it after every test.
 */
package com.braroto.quatavo.service;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.quatavo.ui.GameTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.DefaultReferrer;
import unnamed.UserStore;

/**
 * The Play Store's install referrer: its codes are kept for the sign-up and the server learns the user's referrer.
 * Only the first campaign referrer counts; an organic one gives way to a later campaign referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // UserStore is a process-wide singleton, so clearing the nickname keeps one test's sign-in
        // out of the next.
        UserStore.INSTANCE.setNickname("");
    }

    private void installReferrer(String referrer) {
        // Encoding turns '&' into %26 and '=' into %3D, so the codes below only match if the
        // receiver decodes the extra before splitting it into pairs.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", URLEncoder.encode(referrer, StandardCharsets.UTF_8)));
        // Under Robolectric, sendBroadcast only queues delivery; idling the main looper runs the
        // receiver before the caller's assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theInstallReferrerKeepsItsCodesAndReachesTheServer() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);

        // Three key=value pairs, each read back below by its own key.
        installReferrer("referral_code=FRIEND77&channel_code=kakao&param_invited_reward_group_id_key=12");

        assertEquals("FRIEND77", ReferrerReceiver.getReferrer(app, "referral_code"));
        assertEquals("kakao", ReferrerReceiver.getReferrer(app, "channel_code"));
        assertEquals("12", ReferrerReceiver.getReferrer(app, "param_invited_reward_group_id_key"));
        // The server is reached asynchronously, so await polls until the user's state holds the
        // whole decoded referrer string, not just one code.
        await("the server's referrer", () -> "referral_code=FRIEND77&channel_code=kakao&param_invited_reward_group_id_key=12"
                .equals(user.state.get("referrer")));
    }

    @Test
    public void onlyAnOrganicReferrerGivesWayToALaterOne() {
        // The organic referrer comes first, so the campaign referrer after it is expected to
        // replace it.
        installReferrer(DefaultReferrer.ORGANIC);
        installReferrer("referral_code=FIRST1");
        assertEquals("FIRST1", ReferrerReceiver.getReferrer(app, "referral_code"));

        // A second campaign referrer must not overwrite the first: both the split code and the
        // raw_referrer entry still hold FIRST1.
        installReferrer("referral_code=SECOND2");
        assertEquals("FIRST1", ReferrerReceiver.getReferrer(app, "referral_code"));
        assertEquals("referral_code=FIRST1", ReferrerReceiver.getReferrer(app, "raw_referrer"));
    }
}
