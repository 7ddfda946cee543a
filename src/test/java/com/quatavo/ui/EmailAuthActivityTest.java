/*
 * Drives the account e-mail screen through the auth SDK against the stub server. setUp routes Rx
 * main-thread and io work onto the calling thread, initializes the SDK for e-mail sign-in, and
 * creates a second account only on the server. It then signs up the test user through the
 * repository, stores that user's main-server record in the app's preferences, and opens the screen
 * from its deep link. The tests check the send button's result through the server's auth_mails
 * table and the user record: it mails the current address, saves and mails a new one, or shows a
 * duplicate error. The last test switches the session to a Kakao account and rebuilds the screen
 * from the same intent. tearDown resets the Rx plugins.
 */
package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braroto.auth.data.NBTUser;
import com.braroto.moves.R;
import com.kakao.sdk.user.UserApiClient;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServer;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.DeepLinkHandler;
import unnamed.UserInfoParser;

/** The account's e-mail screen (csld://more/manage_account/email): the confirmation mail and a changed address. */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthActivityTest {
    /**
     * The stub server rule; its server() holds the accounts and tables the tests read.
     */
    @Rule public StubServerRule server = new StubServerRule();
    private Accounts.User me;
    private EmailAuthActivity screen;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs each task on the calling thread, so the blockingFirst calls and the
        // screen's requests finish without real background threads; this is set before any auth
        // call in the test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // made on the server only (see AccountEditActivityTest: a second sign-up's broadcast would end this session)
        server.server().accounts.create("email", "taken@example.com", "secret12!", "other");
        // With the trampoline schedulers the sign-up has already run when blockingFirst returns
        // its first emission.
        AuthRepository.INSTANCE.signUp("walker@example.com", "secret12!", "walker", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // The server's own record of the user, so changes the server makes to it are visible
        // through me.
        me = server.server().accounts.byEmail("walker@example.com");
        // the app user the main server's sign-in stores (UserInfoParser of its user object)
        AppPrefs.saveUser(UserInfoParser.fromJson(new JSONObject(StubServer.GSON.toJson(me.toMainJson()))));

        // A plain activity is the origin of the link, so the intent the handler starts can be read
        // from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://more/manage_account/email"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opened nothing", intent);
        assertEquals(EmailAuthActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(EmailAuthActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Advances the main looper's clock by 700 ms, running tasks posted or delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private List<Map<String, Object>> mails() {
        return server.server().table("auth_mails");
    }

    @Test
    public void sendMailsTheConfirmation() {
        assertEquals("walker@example.com", screen.binding.emailInput.getText());
        assertEquals(View.VISIBLE, screen.binding.unverifiedLabel.getVisibility());
        assertTrue(screen.binding.sendButton.isEnabled());
        screen.binding.sendButton.performClick();
        idle();
        // Exactly one mail, so the click sent one request.
        assertEquals(1, mails().size());
        assertEquals("walker@example.com", mails().get(0).get("email"));
        assertNotNull("no 'mail sent' dialog", screen.getSupportFragmentManager().findFragmentByTag("email_auth"));
    }

    @Test
    public void aNewAddressIsSavedAndConfirmed() {
        screen.binding.emailInput.setText("walker2@example.com");
        screen.binding.sendButton.performClick();
        idle();
        // The server record itself changed, not only the field.
        assertEquals("walker2@example.com", me.email);
        assertEquals(1, mails().size());
        assertEquals("walker2@example.com", mails().get(0).get("email"));
        assertEquals("walker2@example.com", screen.binding.emailInput.getText());
    }

    @Test
    public void anAddressOfAnotherAccountShowsOnTheField() {
        screen.binding.emailInput.setText("taken@example.com");
        screen.binding.sendButton.performClick();
        idle();
        assertEquals("walker@example.com", me.email);
        // A refused address sends no mail.
        assertTrue(mails().isEmpty());
        // The input is a view group that holds its own error text view, looked up by id inside it.
        TextView error = screen.binding.emailInput.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.error_duplicated_email), error.getText().toString());
    }

    @Test
    public void aKakaoAccountsAddressIsReadOnly() {
        // The server account is keyed to the token the Kakao SDK class returns, so a social
        // sign-in with that token finds this account.
        Accounts.User kakao = server.server().accounts.create("kakao", UserApiClient.STAND_IN_EMAIL, null, "kakaowalker");
        kakao.socialKey = "kakao:" + UserApiClient.STAND_IN_TOKEN;
        idle();
        AuthRepository.INSTANCE.socialSignIn(UserApiClient.STAND_IN_TOKEN, NBTUser.Provider.KAKAO, null, null, null, null).blockingFirst();
        // The token sign-in runs after the social one, so the app's session now belongs to the
        // Kakao account instead of the e-mail user from setUp.
        AuthRepository.INSTANCE.tokenSignIn().blockingFirst();
        idle();
        // The screen is rebuilt from the original intent so that it reads the now-current Kakao
        // user.
        EmailAuthActivity kakaoScreen = Robolectric.buildActivity(EmailAuthActivity.class, screen.getIntent()).setup().get();
        idle();
        assertEquals(UserApiClient.STAND_IN_EMAIL, kakaoScreen.binding.emailInput.getText());
        assertFalse(kakaoScreen.binding.emailInput.isEnabled());
        assertEquals(View.GONE, kakaoScreen.binding.sendButton.getVisibility());
        // A social account shows a notice in place of the send button.
        assertEquals(View.VISIBLE, kakaoScreen.binding.socialAccountNotice.getVisibility());
    }
}
