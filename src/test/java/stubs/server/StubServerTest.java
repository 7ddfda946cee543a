/*
 * Checks that the app's base URLs point at the rule's local server on port 18080. It then signs up
 * an account through AuthRepository, revokes that account's access on the server and shows that
 * signInWithToken still returns the same user with a new, non-empty access token. setUp makes
 * RxAndroid's main-thread scheduler a trampoline and initialises AuthSdk; tearDown resets the Rx
 * plugins.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.braroto.auth.data.NBTUser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiServer;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.UserStore;

/**
 * The app reaches the stand-in server through its setting server_base_url, and when the server has ended the
 * session, AuthRepository's token sign-in gets a new access token with the refresh token and goes on.
 * (Sign-up, sign-in and a refused wrong password through AuthRepository: com.braroto.auth.EmailAuthTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        // With a trampoline, work meant for the main thread runs on the calling thread, so chains
        // ending in blockingFirst finish on the test thread without idling the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void anEndedSessionIsRenewedWithTheRefreshToken() {
        // The API base URL has no trailing slash, but the auth base URL has one.
        assertEquals("http://127.0.0.1:18080", ApiServer.DEFAULT.getBaseUrl());
        assertEquals("http://127.0.0.1:18080/", AuthRepository.INSTANCE.getAuthBaseUrl());

        AuthRepository.INSTANCE.signUp("runner@example.com", "secret12!", "runner", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // The sign-up's access token, kept to show the renewed one differs.
        String ended = UserStore.INSTANCE.getAccessToken();
        Accounts accounts = rule.server().accounts;
        // Ends the session on the server only; the app still holds the old access token and its
        // refresh token.
        accounts.revokeAccess(accounts.byEmail("runner@example.com"));

        NBTUser me = AuthRepository.INSTANCE.signInWithToken().blockingFirst();
        assertEquals("runner@example.com", me.getEmail());
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
        // A different, non-empty token shows the sign-in went through the refresh token rather
        // than reusing the ended one.
        assertNotEquals(ended, UserStore.INSTANCE.getAccessToken());
    }
}
