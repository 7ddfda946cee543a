package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braroto.auth.data.NBTUser;
import com.braroto.moves.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Predicate;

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
import unnamed.AuthRepository;
import unnamed.AuthSdk;

/** Editing the display name (and region / marital status) of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditActivityTest {
    @Rule public StubServerRule server = new StubServerRule();
    private Accounts.User me;

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // the other account is made on the server only: signing it up here too would leave its ACTION_SET_USER
        // broadcast queued, and AuthReceiver clears the session of the next user when it arrives
        server.server().accounts.create("email", "other@example.com", "secret12!", "takenname");
        AuthRepository.INSTANCE.signUp("editor@example.com", "secret12!", "editor", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        me = server.server().accounts.byEmail("editor@example.com");
        // as the sign-up wizard registers the member (user[birth_year]); the server reports the age from it
        me.profile.put("birth_year", 1990);
        me.profile.put("sex", 1);
        me.profile.put("location1", 1);
        me.profile.put("marriage", 1);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    /**
     * Opens the screen, types [name] and taps "done"; Volley answers on its own threads, so the main looper runs
     * until [done] holds (at most ~5 s).
     */
    private AccountEditActivity rename(String name, Predicate<AccountEditActivity> done) throws InterruptedException {
        AccountEditActivity a = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        a.binding.nicknameInput.setText(name);
        a.binding.confirmButton.performClick();
        for (int i = 0; i < 100 && !done.test(a); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private static TextView nameError(AccountEditActivity a) {
        return a.binding.nicknameInput.findViewById(R.id.error);
    }

    @Test
    public void newDisplayNameIsSaved() throws InterruptedException {
        AccountEditActivity a = rename("walker2",
                x -> x.getSupportFragmentManager().findFragmentByTag("success_dialog") != null);
        assertEquals("walker2", me.displayName);
        assertNotNull("no success dialog after the save",
                a.getSupportFragmentManager().findFragmentByTag("success_dialog"));
    }

    @Test
    public void takenDisplayNameShowsOnTheField() throws InterruptedException {
        AccountEditActivity a = rename("takenname", x -> nameError(x).getVisibility() == View.VISIBLE);
        assertEquals("editor", me.displayName);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("success_dialog"));
        assertEquals(View.VISIBLE, nameError(a).getVisibility());
        assertEquals(a.getString(R.string.additional_info_duplicated_display_name_error), nameError(a).getText().toString());
    }
}
