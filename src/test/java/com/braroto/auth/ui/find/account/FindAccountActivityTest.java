/*
 * Tests the find-account screen and its result list in Robolectric against a stub server. setUp
 * signs up an account and gives it sex 1 and birth year 1992 on the server. open() starts the
 * search screen. fillAndSubmit() types an e-mail and a year, checks that submit unlocks only once
 * the man button is checked, and submits. A matching year leads to FindAccountResultActivity with
 * the found users in a serializable extra, and a wrong one keeps the screen with an error sheet.
 * One test starts the result screen directly with a hand-built social account.
 */
package com.braroto.auth.ui.find.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.ui.find.result.FindAccountResultActivity;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
import unnamed.UserStore;

/** Find account: the form's submit rule, the search against the server and its two outcomes. */
@RunWith(RobolectricTestRunner.class)
public class FindAccountActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Trampoline schedulers make the sign-up and search calls complete synchronously on the
        // test thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        AuthRepository.INSTANCE.signUp("finder@example.com", "secret12!", "finder", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        Accounts.User u = server.server().accounts.byEmail("finder@example.com");
        u.profile.put("sex", 1);
        // The search compares against these two fields. With the man button checked, "1992"
        // matches and "1993" does not.
        u.profile.put("birth_year", 1992);
        UserStore.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private FindAccountActivity open() {
        FindAccountActivity a = Robolectric.buildActivity(FindAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindAccountActivity.class)).setup().get();
        // Runs main-looper work due within 100 ms of virtual time, so the screen's startup has
        // settled before the form is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** Types e-mail and birth year, picks the man button, then taps submit (if enabled). */
    private void fillAndSubmit(FindAccountActivity a, String email, String birthYear) {
        ((InputForm) a.findViewById(R.id.email_editor)).setText(email);
        ((InputForm) a.findViewById(R.id.birth_year)).setText(birthYear);
        Button submit = a.findViewById(R.id.submit_button);
        // With e-mail and year typed but no sex picked, submit must still be off. The next assert
        // shows that checking the man button completes the form.
        assertFalse("submit enabled before a sex is chosen", submit.isEnabled());
        ((RadioButton) a.findViewById(R.id.btn_man)).setChecked(true);
        assertTrue("submit stays disabled with the form filled", submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submitListsTheFoundAccount() {
        FindAccountActivity a = open();
        fillAndSubmit(a, "finder@example.com", "1992");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("no result screen after submit", next);
        assertEquals(FindAccountResultActivity.class.getName(), next.getComponent().getClassName());
        // The results travel as a single serializable List extra. Reading it needs an unchecked
        // cast, hence the suppressed warning.
        List<NBTUser> found = (List<NBTUser>) next.getSerializableExtra("find_account_results");
        // Exactly one account matches, the one signed up in setUp.
        assertEquals(1, found.size());
        assertEquals("finder@example.com", found.get(0).getEmail());
    }

    /** A found Kakao account that gave no e-mail at sign-up is listed with its masked name. */
    @Test
    public void resultListShowsASocialAccountWithoutEmail() {
        // Built with an empty e-mail and the KAKAO provider, so the result row has no e-mail to
        // show.
        NBTUser kakao = new NBTUser("", 1200, new Date(), true, false, NBTUser.Provider.KAKAO, "friend");
        Intent results = new Intent(RuntimeEnvironment.getApplication(), FindAccountResultActivity.class)
                .putExtra("find_account_results", new ArrayList<>(Collections.singletonList(kakao)));
        FindAccountResultActivity r = Robolectric.buildActivity(FindAccountResultActivity.class, results).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView name = r.findViewById(R.id.acct_display_name);
        assertNotNull("the account is not listed", name);
        // The expected text is five asterisks, so no letter of "friend" may show.
        assertEquals("*****", name.getText().toString());
    }

    @Test
    public void noMatchShowsTheErrorAndStays() {
        FindAccountActivity a = open();
        // Right e-mail, wrong year: nothing is started, and a dialog fragment tagged
        // "network_error" must be present.
        fillAndSubmit(a, "finder@example.com", "1993");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull("no error sheet for code 1708",
                a.getSupportFragmentManager().findFragmentByTag("network_error"));
    }
}
