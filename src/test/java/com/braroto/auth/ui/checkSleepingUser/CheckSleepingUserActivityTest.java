/*
 * Drives the dormant-account owner check end to end in Robolectric against a per-test stub server.
 * setUp signs an e-mail account up, writes its sex and birth year into the server's record, keeps
 * its nickname and zeroes the local check counter. Each test goes through check(). It starts the
 * screen with that nickname, answers both list sheets through pick() and taps the check button.
 * The test then reads where the screen went: the reactivation screen, an error text, or nowhere
 * once the daily limit holds.
 */
package com.braroto.auth.ui.checkSleepingUser;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.auth.R;
import com.braroto.auth.data.NBTUser;
import com.braroto.auth.ui.registerSleepingUser.RegisterSleepingUserActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.UserStore;

/** The dormant-account check: gender + birth year against the server, its error codes and its daily limit. */
@RunWith(RobolectricTestRunner.class)
public class CheckSleepingUserActivityTest {
    /**
     * A fresh stub server for each test. Its accounts table is where setUp edits the profile that
     * the check compares against.
     */
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * The nickname the stub server gave the signed-up account. It is sent to the screen as its
     * intent extra and expected back on the reactivation intent.
     */
    private String nickname;

    @Before
    public void setUp() {
        // Both the main-thread and IO schedulers become trampoline, so Rx chains run synchronously
        // on the calling thread and blockingFirst and the check call finish inside the test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        AuthRepository.INSTANCE.signUp("dormant@example.com", "secret12!", "sleeper", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // The answers are written straight into the stub server's record. Sex 1 and year 1990 are
        // the pair these tests treat as MALE and "1990", so any other pair is wrong.
        Accounts.User u = server.server().accounts.byEmail("dormant@example.com");
        u.profile.put("sex", 1);
        u.profile.put("birth_year", 1990);
        nickname = u.nickname;
        UserStore.INSTANCE.clear();
        // Zeroing the counter gives each test the whole daily allowance, unless the test sets the
        // counter itself as fiveChecksADayAtMost does.
        UserStore.INSTANCE.setCheckSleepingUserRequestCount(0);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline handlers do not carry into other test
        // classes run in the same process.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    /** Opens the screen for the dormant account, picks the answers in its birth-year and gender sheets and taps "check". */
    private CheckSleepingUserActivity check(CheckSleepingUserActivity.Gender gender, String birthYear) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckSleepingUserActivity.class)
                .putExtra("csld_nickname", nickname);
        CheckSleepingUserActivity a = Robolectric.buildActivity(CheckSleepingUserActivity.class, intent).setup().get();
        // The birth year first, then the gender: the check button follows whichever answer comes last.
        a.getBinding().birthYearView.performClick();
        // The year must be in the screen's own year list. Otherwise indexOf returns -1,
        // findViewHolderForAdapterPosition finds no holder and the click throws.
        pick(a, "birth_dialog", a.getMBirthYearArray().indexOf(birthYear));
        assertEquals(birthYear, a.getBinding().birthYearView.getText().toString());
        firstView(a.getBinding().genderSpinner, View.class, View::hasOnClickListeners).performClick();
        // The enum's ordinal is used as the row index, so this relies on the gender sheet listing
        // its rows in the enum's order.
        pick(a, "dropdown_form_성별", gender.ordinal());
        assertTrue("the check button stays off", a.getBinding().checkButton.isEnabled());
        a.getBinding().checkButton.performClick();
        // Drains the main looper so the server reply, and any navigation or error text, is in
        // place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the [index]th entry of the list sheet shown under [tag]. */
    private static void pick(CheckSleepingUserActivity a, String tag, int index) {
        // Idling first lets the sheet's fragment transaction commit; before that,
        // findFragmentByTag finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no sheet " + tag, sheet);
        RecyclerView list = sheet.requireDialog().findViewById(R.id.list);
        // No window lays out the dialog's list here. It is measured by hand at a fixed 1080-pixel
        // width with height up to 100000 and laid out at that size. Without this no view holders
        // exist and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightAnswersOpenReactivation() {
        CheckSleepingUserActivity a = check(CheckSleepingUserActivity.Gender.MALE, "1990");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterSleepingUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(nickname, next.getStringExtra("csld_nikname"));
    }

    @Test
    public void wrongAnswerTellsWhichOne() {
        CheckSleepingUserActivity a = check(CheckSleepingUserActivity.Gender.FEMALE, "1990");
        assertEquals(a.getString(R.string.wrong_gender_correct_birth_year), a.getBinding().errorText.getText().toString());
        // A wrong answer keeps the user on this screen and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Each call builds a new activity instance, so the error text read belongs only to that
        // attempt.
        a = check(CheckSleepingUserActivity.Gender.MALE, "1991");
        assertEquals(a.getString(R.string.correct_gender_wrong_birth_year), a.getBinding().errorText.getText().toString());

        a = check(CheckSleepingUserActivity.Gender.FEMALE, "1991");
        assertEquals(a.getString(R.string.wrong_gender_wrong_birth_year), a.getBinding().errorText.getText().toString());
    }

    @Test
    public void fiveChecksADayAtMost() {
        // Five checks are already used and the last was just now. The screen must refuse a sixth
        // without reaching the server, so nothing opens and the count stays at 5.
        UserStore.INSTANCE.setCheckSleepingUserRequestCount(5);
        UserStore.INSTANCE.setCheckSleepingUserRequestLastTime(System.currentTimeMillis());
        CheckSleepingUserActivity a = check(CheckSleepingUserActivity.Gender.MALE, "1990");
        assertNull("a sixth check reached the server", shadowOf(a).getNextStartedActivity());
        assertEquals(5, UserStore.INSTANCE.getCheckSleepingUserRequestCount());

        // a day later the count starts again
        UserStore.INSTANCE.setCheckSleepingUserRequestLastTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        // The last check is set 25L * 60 * 60 * 1000 = 90,000,000 ms back, which is 25 hours and
        // past a day. So this check is allowed and the count restarts: it is 1 afterwards, not 6.
        a = check(CheckSleepingUserActivity.Gender.MALE, "1990");
        assertEquals(RegisterSleepingUserActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, UserStore.INSTANCE.getCheckSleepingUserRequestCount());
    }
}
