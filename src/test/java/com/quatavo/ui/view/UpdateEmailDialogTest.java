/*
 * Robolectric tests of the e-mail dialog that opens when an account without an e-mail is handed
 * over from another edition. Setup clears the session, registers one edition in QuatavoReceiver's
 * static map, creates a kakao account with no e-mail on the stub server and starts WorkManager.
 * Teardown clears the map and the nickname, both static state that would leak into other tests.
 * emailDialog taps the switch screen's button, follows it to AuthRegisterActivity and waits for
 * the "update_email" dialog, and submit fills in the address. The tests cover a stored address, a
 * refused address already taken by another account, and cancel.
 */
package com.quatavo.ui.view;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;

import com.braroto.auth.integration.AuthRegisterActivity;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;
import com.quatavo.service.edition.QuatavoReceiver;
import com.quatavo.service.edition.ServiceInfo;
import com.quatavo.ui.AppSwitchActivity;
import com.quatavo.ui.main.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
import unnamed.AppPrefs;
import unnamed.UserStore;

/**
 * An account without an e-mail (a social sign-up that gave none) started from another edition (app switch -> the
 * additional sign-up): the sign-in on the main server answers 308 and the e-mail dialog asks for an address.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateEmailDialogTest {
    @Rule public StubServerRule rule = new StubServerRule();
    /**
     * The handed-over account. Its email stays null until the dialog stores one, and the tests
     * read it straight from the stub object.
     */
    private Accounts.User me;
    /**
     * Set by emailDialog. The tests read its fragments and whether it is finishing.
     */
    private AuthRegisterActivity register;

    @Before
    public void anotherEditionHandsOverAnAccountWithoutEmail() {
        // The session is cleared so each test starts signed out, whatever earlier tests left
        // behind.
        AppPrefs.clearSession();
        QuatavoReceiver.serviceInfos.clear();
        // The map is static, so it is cleared around each test and filled here with exactly one
        // edition.
        QuatavoReceiver.serviceInfos.put("com.quatavo", new ServiceInfo("com.quatavo", "Quatavo", 2));
        // The arguments are provider, e-mail, password and nickname, as in the second test's
        // create call. This account gets no e-mail and no password.
        me = rule.server().accounts.create("kakao", null, null, "Kakao");
        // WorkManager as the manifest's InitializationProvider starts it on a device (the host runs no content
        // providers): the main-server sign-in schedules the retention reminders
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
    }

    @After
    public void forgetTheEditions() {
        QuatavoReceiver.serviceInfos.clear();
        // UserStore.INSTANCE is a singleton, so the nickname is reset to keep it out of the next
        // test.
        UserStore.INSTANCE.setNickname("");
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 50 ms and sleeps 50 ms of real
     * time so that background work can finish. After about 5 s of looper time it fails with the
     * name of what it was waiting for.
     */
    private static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /**
     * Finds a DialogFragment by tag and returns its Dialog. A missing fragment fails with the tag
     * in the message.
     */
    private static Dialog dialog(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        return f.requireDialog();
    }

    /** The switch's "start" signs in and opens the additional sign-up; its first page signs in on the main server. */
    private Dialog emailDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in store holds the account's nickname before the switch screen opens. The
        // cancel test checks that it is emptied again.
        UserStore.INSTANCE.setNickname(me.nickname);
        AppSwitchActivity switcher = Robolectric.buildActivity(AppSwitchActivity.class,
                new Intent(app, AppSwitchActivity.class).putExtra("theme", "blank")).setup().get();
        switcher.okButton.performClick();
        await("the register screen", switcher::isFinishing);
        // The switch screen finishes after starting the register screen. Its intent is replayed to
        // build AuthRegisterActivity.
        Intent next = shadowOf(switcher).getNextStartedActivity();
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        register = Robolectric.buildActivity(AuthRegisterActivity.class, next).setup().get();
        await("the e-mail dialog", () -> register.getSupportFragmentManager().findFragmentByTag("update_email") != null);
        // 300 ms of looper time so the dialog exists before requireDialog is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return dialog(register, "update_email");
    }

    /** Types the name, picks the domain from the dropdown's sheet and taps "register". */
    private void submit(Dialog d, String name, int domain) {
        ((InputForm) d.findViewById(R.id.txt_email_input)).setText(name);
        View dropdown = d.findViewById(R.id.txt_email_domain);
        // The click goes to the first descendant of the dropdown that has a click listener.
        firstView(dropdown, View.class, View::hasOnClickListeners).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment sheet = null;
        // The sheet is matched by the prefix dropdown_form_ of its tag. If several match, the last
        // one wins.
        for (androidx.fragment.app.Fragment f : register.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("dropdown_form_")) sheet = (DialogFragment) f;
        }
        assertNotNull("no domain sheet", sheet);
        RecyclerView list = sheet.requireDialog().findViewById(R.id.list);
        // The height is AT_MOST, so the list measures to its content and is then laid out at that
        // height. This is what creates the view holders to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // domain is an adapter position in the sheet. In the first test, position 1 leads to an
        // address ending in @gmail.com.
        list.findViewHolderForAdapterPosition(domain).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        d.findViewById(R.id.primary_button).performClick();
    }

    @Test
    public void theGivenAddressIsStoredAndTheSignInGoesOnToTheMainScreen() {
        Dialog d = emailDialog();
        submit(d, "kakao.walker", 1);
        await("the e-mail on the server", () -> "kakao.walker@gmail.com".equals(me.email));
        await("the dialog to close", () -> register.getSupportFragmentManager().findFragmentByTag("update_email") == null);
        // the sign-in goes on to the main screen, still signed in
        await("the main screen", register::isFinishing);
        Intent main = shadowOf(register).getNextStartedActivity();
        assertNotNull("the register screen closed without going on", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The account is still signed in: the stored nickname and user id match the handed-over
        // account.
        assertEquals(me.nickname, UserStore.INSTANCE.getNickname());
        assertEquals(me.id, AppPrefs.getUser().getId());
    }

    @Test
    public void anAddressOfAnotherAccountIsRefusedInTheDialog() {
        rule.server().accounts.create("email", "taken@gmail.com", "secret12!", "Taken");
        Dialog d = emailDialog();
        submit(d, "taken", 1);
        View domain = d.findViewById(R.id.txt_email_domain);
        // The error view is checked for null before its visibility, because it may not be found
        // until an error is shown.
        await("the refusal", () -> domain.findViewById(R.id.error) != null && domain.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        // The server stored no address for this account.
        assertNull(me.email);
        assertNotNull(register.getSupportFragmentManager().findFragmentByTag("update_email"));
    }

    /** Closing the dialog without an address leaves the account signed out and closes the sign-up. */
    @Test
    public void cancelSignsOutAndClosesTheSignUp() {
        Dialog d = emailDialog();
        // The secondary button closes the dialog without an address.
        d.findViewById(R.id.secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(register.isFinishing());
        // the handed-over account is dropped from the sign-in store
        assertTrue(UserStore.INSTANCE.getNickname().isEmpty());
        assertNull(me.email);
    }
}
