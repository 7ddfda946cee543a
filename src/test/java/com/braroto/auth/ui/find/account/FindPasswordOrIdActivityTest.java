/*
 * Tests the screen that the forgot-password deep link opens, on both of its tabs, against a stub
 * server. setUp creates an e-mail account on the server and resolves the link from a bare activity
 * through DeepLinkHandler. It checks that the link targets FindPasswordOrIdActivity, then starts
 * that screen with the same intent. Tests type into the e-mail field with type(), tap confirm, and
 * read the outcome from the server's password_mails table or from dialog fragments found by tag.
 * Only the IO scheduler is replaced, so main-thread work waits for idle(), which advances the main
 * looper by 700 ms of virtual time.
 */
package com.braroto.auth.ui.find.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braroto.auth.data.NBTUser;
import com.braroto.auth.ui.login.AuthLoginActivity;
import com.braroto.moves.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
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
import org.robolectric.android.controller.ActivityController;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AuthSdk;
import unnamed.DeepLinkHandler;
import unnamed.UserStore;

/** "Forgot password" (csld://more/manage_account/forgot_password): the temporary password mail and the ID lookup. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordOrIdActivityTest {
    @Rule public StubServerRule server = new StubServerRule();
    private Accounts.User user;
    private FindPasswordOrIdActivity screen;

    @Before
    public void setUp() {
        // the main thread stays the looper's: the e-mail field's check is debounced on it
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AuthSdk.INSTANCE.initialize(RuntimeEnvironment.getApplication(), "5.93.0", "15.93.0", "moves",
                Collections.singletonList(NBTUser.Provider.EMAIL), null, null);
        UserStore.INSTANCE.clear();
        // The account is created directly in the stub server rather than through sign-up. The id
        // tab is expected to report its nickname.
        user = server.server().accounts.create("email", "finder@example.com", "secret12!", "finder");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://more/manage_account/forgot_password"));
        // The handler only starts an intent. The test takes that intent from the shadow and builds
        // the target screen from it itself.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opened nothing", intent);
        assertEquals(FindPasswordOrIdActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(FindPasswordOrIdActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Every typing step and tap is followed by this, so the debounced e-mail check and any
        // queued replies have run before asserting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private void type(String email) {
        // Setting the text starts the field's e-mail check, and the idle afterwards lets the
        // confirm button's state catch up with it.
        screen.getBinding().findIncludeView.profileEditText.setText(email);
        idle();
    }

    private Dialog dialog() {
        // Result dialogs are looked up under "dialog", and the error case under "error_dialog".
        return dialog("dialog");
    }

    private Dialog dialog(String tag) {
        DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog", f);
        return f.requireDialog();
    }

    @Test
    public void confirmMailsATemporaryPassword() {
        type("finder@example.com");
        assertTrue(screen.getBinding().confirmButton.isEnabled());
        screen.getBinding().confirmButton.performClick();
        idle();
        // The stub server keeps one row per mail sent, keyed by address. Exactly one row here
        // means confirm sent a single temporary password to the typed e-mail.
        List<Map<String, Object>> mails = server.server().table("password_mails");
        assertEquals(1, mails.size());
        assertEquals("finder@example.com", mails.get(0).get("email"));
        assertNotNull(dialog());
    }

    @Test
    public void idTabShowsTheAccountsIdAndGoesToSignIn() {
        screen.getBinding().findIdTabView.performClick();
        idle();
        type("finder@example.com");
        screen.getBinding().confirmButton.performClick();
        idle();
        Dialog d = dialog();
        // The id lookup's answer shown in the dialog's description must be the nickname the server
        // gave the account.
        assertEquals(user.nickname, ((TextView) d.findViewById(R.id.description_text_view)).getText().toString());
        // The dialog's primary button must lead to the sign-in screen.
        d.findViewById(R.id.primary_button).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no sign-in screen", next);
        assertEquals(AuthLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void notAnEmailOrAnUnknownOneSendsNothing() {
        // Without an @ the field shows its error view and confirm stays off, so nothing can be
        // sent.
        type("finder.example.com");
        assertFalse(screen.getBinding().confirmButton.isEnabled());
        TextView error = screen.getBinding().findIncludeView.profileEditText.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // A well-formed but unknown address does enable confirm. The server then mails nothing and
        // the screen shows "error_dialog".
        type("nobody@example.com");
        assertTrue(screen.getBinding().confirmButton.isEnabled());
        screen.getBinding().confirmButton.performClick();
        idle();
        assertTrue(server.server().table("password_mails").isEmpty());
        assertNotNull("no error dialog", dialog("error_dialog"));
    }

    @Test
    public void closingTheScreenDuringTheIdLookupLeavesItAlone() {
        // A second instance built from the same intent, kept as a controller so the test can drive
        // its lifecycle down to destroy.
        ActivityController<FindPasswordOrIdActivity> closing =
                Robolectric.buildActivity(FindPasswordOrIdActivity.class, screen.getIntent()).setup();
        screen = closing.get();
        screen.getBinding().findIdTabView.performClick();
        type("finder@example.com");
        screen.getBinding().confirmButton.performClick();
        // The screen is destroyed before idle(), so anything the lookup posted to the main looper
        // runs only after it is gone. The found id must then not be shown as a dialog.
        closing.pause().stop().destroy();
        idle();
        assertNull("the found id was put on the closed screen", screen.getDialog());
    }
}
