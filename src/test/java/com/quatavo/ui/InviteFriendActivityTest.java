package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.braroto.moves.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;

/**
 * Inviting friends (csld://home/invite_friends): the invite button hands the messaging app the invitation,
 * which carries the user's own referral code.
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
}
