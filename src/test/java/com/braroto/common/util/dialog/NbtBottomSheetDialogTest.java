/*
 * Builds a WithdrawActivity for item 31 with a signed-in user and a cash-out minimum configured,
 * waits for the sheet tagged k_bank_account, and checks what each of its two buttons does. setUp
 * puts the config and the user in place before sheet() builds the activity. sheet() stores the
 * activity in the withdraw field and returns the sheet's dialog, so each test calls it first and
 * then reads that field for started activities and the finishing state.
 */
package com.braroto.common.util.dialog;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braroto.moves.R;
import com.quatavo.ui.withdraw.WithdrawActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;

/**
 * The plain attribute sheet as the withdrawal shows it to a user without a bank account on the server: it offers
 * the bank's account-opening event; "close" keeps the withdrawal, the other button opens the event page.
 */
@RunWith(RobolectricTestRunner.class)
public class NbtBottomSheetDialogTest {
    /**
     * signedInUser in setUp registers the user on this rule's server.
     */
    @Rule public StubServerRule rule = new StubServerRule();
    private WithdrawActivity withdraw;

    @Before
    public void setUp() throws Exception {
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"PROMOTION_CASH_OUT_MINIMUM_AMOUNT\",\"value\":\"10000\"}]"), true);
        signedInUser(rule.server(), 30000);
    }

    private Dialog sheet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("item_id", 31);
        withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // The sheet may not be added yet when setup() returns, so await waits for the tag;
        // runFor(200) then gives the dialog time to show.
        await("the bank sheet", () -> withdraw.getSupportFragmentManager().findFragmentByTag("k_bank_account") != null);
        runFor(200);
        Dialog d = ((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("k_bank_account")).requireDialog();
        // Checking the title here makes each test fail early if some other sheet were shown under
        // the same tag.
        assertEquals(withdraw.getString(R.string.k_bank_account_title), ((TextView) d.findViewById(R.id.title)).getText().toString());
        return d;
    }

    @Test
    public void theEventButtonOpensTheBanksPageAndLeaves() {
        sheet().findViewById(R.id.primary_button).performClick();
        runFor(200);
        // getNextStartedActivity returns null when nothing was started, and the assertNotNull
        // reports that as "no event page" instead of a later NullPointerException.
        Intent page = shadowOf(withdraw).getNextStartedActivity();
        assertNotNull("no event page", page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The data string is passed as the message, so a failure shows the address that was
        // actually opened.
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://event.app.example/kbank"));
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void closeKeepsTheWithdrawal() {
        // The secondary button only dismisses the sheet: the fragment is gone, no activity was
        // started and the withdrawal stays open.
        sheet().findViewById(R.id.secondary_button).performClick();
        runFor(200);
        assertNull(withdraw.getSupportFragmentManager().findFragmentByTag("k_bank_account"));
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertFalse(withdraw.isFinishing());
    }
}
