/*
 * Tests withdrawal end to end against the StubServerRule server. setUp makes both Rx schedulers
 * synchronous and signs up an email account through AuthRepository. It also adds one survey reason
 * with id 3 to the server's "withdrawal_reasons" table. withdraw() opens AuthWithdrawActivity,
 * picks the first reason from the dropdown sheet, presses the screen's first button, types the
 * password and confirms in the "password" dialog. The right password should remove the account,
 * record the survey id, finish with RESULT_OK and the withdraw flag, and leave an empty access
 * token. A wrong password should leave the account and the activity in place.
 */
package com.braroto.auth.ui.withdraw;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.auth.data.NBTUser;
import com.braroto.common.widget.DropdownForm;
import com.braroto.moves.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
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
import unnamed.AuthRepository;
import unnamed.AuthSdk;
import unnamed.UserStore;

/** Withdrawal from the account screen: survey reason, password, account gone on the server. */
@RunWith(RobolectricTestRunner.class)
public class AuthWithdrawActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Unlike the SMS test, the main-thread scheduler is also a trampoline here, so server
        // results are delivered during the click that causes them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        // blockingFirst waits for the first emission, so the account exists on the server before
        // any screen opens.
        AuthRepository.INSTANCE.signUp("leaver@example.com", "secret12!", "leaver", "true", "true", "false",
                NBTUser.Provider.EMAIL, null, null, null, "").blockingFirst();
        // The id 3 reappears later as the "survey_id" of the recorded withdrawal; the question
        // text is the label the dropdown lists.
        Map<String, Object> reason = new LinkedHashMap<>();
        reason.put("id", 3);
        reason.put("question", "사용하지 않아요");
        server.server().table("withdrawal_reasons").add(reason);
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Opens the screen as AccountInfoActivity does, picks the first reason and confirms with [password]. */
    private AuthWithdrawActivity withdraw(String password) {
        // Built from a plain explicit intent with no extras.
        AuthWithdrawActivity a = Robolectric.buildActivity(AuthWithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthWithdrawActivity.class)).setup().get();
        idle();
        // the survey list came from the server, with the manual-entry reason appended
        assertEquals(2, a.getReasonLabels().size());
        ((ViewGroup) firstView(a.getWindow().getDecorView(), DropdownForm.class)).getChildAt(0).performClick();
        idle();
        DialogFragment sheet = null;
        // Finds the sheet by its tag prefix; if more than one fragment matches, the last one in
        // the list wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("dropdown_form_")) sheet = (DialogFragment) f;
        }
        assertNotNull("the reason list did not open", sheet);
        RecyclerView list = sheet.requireDialog().findViewById(R.id.list);
        // The dialog's list has no size in the test. Measuring it and laying it out by hand binds
        // its rows, because findViewHolderForAdapterPosition only returns rows that are laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 is the reason from the server (id 3), since the manual-entry reason is appended
        // after it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The first Button in the screen's view tree moves the flow on to the password step.
        firstView(a.getWindow().getDecorView(), Button.class).performClick();
        idle();
        // The password goes into the screen's form, and the "password" dialog's primary button
        // submits it.
        a.getPasswordForm().setText(password);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("password");
        dialog.requireDialog().findViewById(R.id.primary_button).performClick();
        idle();
        return a;
    }

    @Test
    public void withdrawalRemovesTheAccount() {
        AuthWithdrawActivity a = withdraw("secret12!");
        assertNull(server.server().accounts.byEmail("leaver@example.com"));
        // The server stores the survey id as the string "3".
        assertEquals("3", server.server().table("withdrawals").get(0).get("survey_id"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("extra_withdraw", false));
        // An empty stored token shows that the user was signed out locally as well.
        assertEquals("", UserStore.INSTANCE.getAccessToken());
    }

    @Test
    public void wrongPasswordKeepsTheAccount() {
        AuthWithdrawActivity a = withdraw("wrong-pass");
        assertNotNull(server.server().accounts.byEmail("leaver@example.com"));
        assertTrue(server.server().table("withdrawals").isEmpty());
        // The screen stays open after a rejected password.
        assertEquals(false, a.isFinishing());
    }
}
