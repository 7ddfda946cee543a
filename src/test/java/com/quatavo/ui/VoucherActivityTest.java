/*
 * Checks that coupon codes are redeemed through the activity's four code fields against the stub
 * server started by the rule. Each test first signs in a user with a starting point balance and
 * builds the activity. It then types the code with the type helper and clicks submit. It ends by
 * checking the screen (the message dialog or the alert label) and the server's state (the user's
 * points and the redeemed table).
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braroto.moves.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Accounts;
import stubs.server.StubServerRule;

/**
 * Cash coupon registration (csld://more/reward_coupon): a full 16-character code is redeemed by the server
 * replacement, which adds its cash to the points, and the server's message is shown; a code that doesn't fill
 * the four fields is refused on the screen without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Field ids in the order type fills them, so part i goes to field i; more than four parts
     * would run past this array.
     */
    private static final int[] IDS = {R.id.txt_voucher1, R.id.txt_voucher2, R.id.txt_voucher3, R.id.txt_voucher4};

    /** Typed a key at a time (the fields take a longer insert for a paste). */
    private static void type(VoucherActivity activity, String... parts) {
        for (int i = 0; i < parts.length; i++) {
            EditText field = activity.findViewById(IDS[i]);
            // Appending one char at a time makes each field see single keystrokes, so its paste
            // handling is never triggered.
            for (char ch : parts[i].toCharArray()) field.getText().append(ch);
        }
    }

    @Test
    public void aValidCodeAddsItsCashAndShowsTheServersMessage() {
        // The user starts with 100 points, so a 500 reward must leave 600.
        Accounts.User u = signedInUser(rule.server(), 100);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("code", "ABCD1234EFGH5678");
        v.put("reward", 500);
        v.put("title", "Welcome cash");
        // The server only redeems codes present in its vouchers table; this row matches the 16
        // characters typed below.
        rule.server().table("vouchers").add(v);
        VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class).setup().get();

        type(activity, "ABCD", "1234", "EFGH", "5678");
        activity.findViewById(R.id.btn_submit).performClick();

        // Redeeming is asynchronous, so the test polls until the message dialog is added under its
        // tag before checking points.
        await("the redeem answer", () -> activity.getSupportFragmentManager().findFragmentByTag("handle_message_dialog") != null);
        assertEquals(600, u.currentSave);
        // Gives the dialog time to lay out its views before the title and description are read.
        runFor(100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("handle_message_dialog");
        assertEquals("Welcome cash", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.description)).getText().toString().contains("500"));
        // After a successful redeem the first field is cleared, so a second submit can't resend
        // the same code.
        assertEquals("", ((EditText) activity.findViewById(R.id.txt_voucher1)).getText().toString());
    }

    @Test
    public void aCodeThatDoesNotFillTheFieldsIsRefusedWithoutARequest() {
        Accounts.User u = signedInUser(rule.server(), 100);
        VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class).setup().get();

        // Only 4 + 4 + 3 = 11 characters fill the fields, short of the 16 a code needs, and the
        // fourth field stays empty.
        type(activity, "ABCD", "1234", "EFG");
        activity.findViewById(R.id.btn_submit).performClick();
        // Waits long enough that a request, if one had been sent, would have reached the server
        // before the checks below.
        runFor(300);

        TextView alert = activity.findViewById(R.id.lbl_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(activity.getString(R.string.coupon_wrong_number), alert.getText().toString());
        // An empty redeemed table together with the unchanged balance of 100 shows that nothing
        // reached the server.
        assertTrue(rule.server().table("vouchers_redeemed").isEmpty());
        assertEquals(100, u.currentSave);
    }
}
