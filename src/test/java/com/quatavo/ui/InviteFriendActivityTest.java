/*
 * Runs the invite screen under Robolectric against a stub server, with a new rule for each test.
 * One test signs a user in, waits for the account refresh to call back, grants the contacts
 * permission, then checks the code the screen shows and the SMS intent the invite button starts.
 * The other denies the permission and drives the permission dialog through to the request that the
 * screen makes.
 */
package com.quatavo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braroto.moves.R;
import com.quatavo.ui.widget.PermissionDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AccountRefresher;

/**
 * Inviting friends (csld://home/invite_friends): "내 초대코드 보기" shows the user's own referral code (the account's, from
 * the server) and the invite button hands the messaging app the invitation, which carries it; without access to the
 * contacts the screen first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own rule instance
     * and stub server.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theUsersCodeFromTheServerIsShownAndTheInvitationCarriesIt() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        // The account as the launcher fetches it at the app's start.
        AtomicBoolean loaded = new AtomicBoolean();
        // The listener only sets a flag, which await polls, so the activity is built only after
        // the refresh has called back.
        AccountRefresher.getInstance(RuntimeEnvironment.getApplication()).refreshWithListener(() -> loaded.set(true));
        GameTestSupport.await("the account", loaded::get);
        // With the contacts permission granted the screen lists contacts instead of asking for it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // setup() drives create, start and resume, so the views and their click handlers exist
        // before findViewById runs.
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();

        TextView code = activity.findViewById(R.id.show_invite_code_button);
        // The assertion reads the same view's text after the click, so the click must put the
        // referral code into that view.
        code.performClick();
        assertEquals(user.referralCode, code.getText().toString());

        activity.findViewById(R.id.invite_button).performClick();

        // getNextStartedActivity returns the next intent the activity started, or null, which the
        // assertNotNull catches.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no messaging app asked", sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The body doubles as the failure message, so a mismatch shows the text that was sent;
        // contains allows any wording around the parameter.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("referral_code=" + user.referralCode));
    }

    @Test
    public void withoutContactsAccessThePermissionDialogAsksForIt() {
        // The permission is denied before the activity exists, so the check the screen makes while
        // starting already finds no access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        // A fragment commit runs on the main looper, so the looper is idled before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("permission");
        // instanceof also fails on null, and the message then prints what was found.
        assertTrue("no permission dialog: " + shown, shown instanceof PermissionDialogFragment);
        Dialog dialog = ((PermissionDialogFragment) shown).getDialog();
        assertEquals(activity.getString(R.string.permission_dialog_title_contact),
                ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());

        dialog.findViewById(R.id.primary_button).performClick();
        // Idling runs any work the click posted before the last request is read.
        shadowOf(Looper.getMainLooper()).idle();

        // assertArrayEquals checks both length and order, so the request must name exactly this
        // one permission.
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
