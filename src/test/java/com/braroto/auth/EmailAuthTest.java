/*
 * Drives AuthRepository's sign-up, sign-in and withdraw calls against the rule's HTTP server. Each
 * returned Observable is read with blockingFirst, so the result or the RetrofitException surfaces
 * on the test thread. UserStore keeps whatever tokens and profile a call stores. The tests read it
 * to see what a call left behind, and clear it so a sign-in starts from nothing. setUp must run
 * before any repository call: it points RxAndroid's main scheduler at the trampoline and
 * initializes AuthSdk with e-mail as the only provider.
 */
package com.braroto.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braroto.auth.data.NBTUser;
import com.braroto.network.RetrofitException;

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

import stubs.server.StubServerRule;
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.UserStore;

/** E-mail sign-up and sign-in through AuthRepository against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Work the repository hands to the Android main thread runs at once on the calling thread
        // instead, so blockingFirst does not wait on a main looper this class never idles.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
    }

    @After
    public void tearDown() {
        // Drops the trampoline handler so later test classes get RxAndroid's own main scheduler
        // back.
        RxAndroidPlugins.reset();
    }

    @Test
    public void signUpSignsInAndWrongPasswordIsRefused() {
        AuthRepository.INSTANCE.signUp("walker@example.com", "secret12!", "walker", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        assertEquals("walker@example.com", UserStore.INSTANCE.getEmail());
        assertEquals(NBTUser.Provider.EMAIL, UserStore.INSTANCE.getProvider());
        assertFalse(UserStore.INSTANCE.getRefreshToken().isEmpty());

        // Clearing the stored user before the refused sign-in means the empty access token
        // afterwards shows that the failed call stored nothing.
        UserStore.INSTANCE.clear();
        try {
            // blockingFirst rethrows the stream's error; the test expects it as a
            // RetrofitException carrying the HTTP response, here 401 for the wrong password.
            AuthRepository.INSTANCE.signIn(NBTUser.Provider.EMAIL, "", "walker@example.com", "wrong-pass",
                    null, null, null, null).blockingFirst();
            fail("a wrong password signed in");
        } catch (RetrofitException e) {
            assertEquals(401, e.getResponse().code());
        }
        assertTrue(UserStore.INSTANCE.getAccessToken().isEmpty());

        AuthRepository.INSTANCE.signIn(NBTUser.Provider.EMAIL, "", "walker@example.com", "secret12!",
                null, null, null, null).blockingFirst();
        assertFalse(UserStore.INSTANCE.getAccessToken().isEmpty());
    }

    @Test
    public void aRequestStillRefusedAfterTheTokenRefreshesEndsInItsError() {
        AuthRepository.INSTANCE.signUp("walker@example.com", "secret12!", "walker", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // Only the final outcome is checked: the error the caller sees still carries the server's
        // 401.
        try {
            // another user's nickname: the server answers 401 however often the token is refreshed
            AuthRepository.INSTANCE.withdraw("someone-else", "secret12!", "1", "").blockingFirst();
            fail("another user's account was withdrawn");
        } catch (RetrofitException e) {
            assertEquals(401, e.getResponse().code());
        }
    }

    @Test
    public void signUpWithTakenEmailIsRefused() {
        // The first sign-up succeeds; the second reuses only the address, with another nickname
        // and password, and must fail with 400.
        AuthRepository.INSTANCE.signUp("taken@example.com", "secret12!", "first", "true", "true", "true",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        try {
            AuthRepository.INSTANCE.signUp("taken@example.com", "other123!", "second", "true", "true", "true",
                    NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
            fail("the same e-mail signed up twice");
        } catch (RetrofitException e) {
            assertEquals(400, e.getResponse().code());
        }
    }
}
