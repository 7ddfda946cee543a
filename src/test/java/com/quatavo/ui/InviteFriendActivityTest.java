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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;

/**
 * Inviting friends (csld://home/invite_friends): the invite button hands the messaging app the invitation,
 * which carries the user's own referral code; without access to the contacts the screen first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    @Test
    public void theInviteButtonSendsTheInvitationWithTheUsersCode() {
        // With the contacts permission granted the screen lists contacts instead of asking for it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppPrefs.setMyReferrer("ABC123");
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();

        activity.findViewById(R.id.invite_button).performClick();

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no messaging app asked", sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("referral_code=ABC123"));
    }

    @Test
    public void withoutContactsAccessThePermissionDialogAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("permission");
        assertTrue("no permission dialog: " + shown, shown instanceof PermissionDialogFragment);
        Dialog dialog = ((PermissionDialogFragment) shown).getDialog();
        assertEquals(activity.getString(R.string.permission_dialog_title_contact),
                ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());

        dialog.findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
