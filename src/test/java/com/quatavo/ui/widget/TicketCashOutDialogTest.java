/*
 * Robolectric tests of the ticket cash-out sheet against a stub server. ticket adds a coupon row
 * owned by the user, priced at 10000, with coupon_type 5. openSheet opens CouponDetailActivity for
 * coupon 9, waits for its title, opens the "cash_out" sheet and fills in the name, bank, account,
 * password and every agreement box. One test submits the right password and checks the points, the
 * ticket status and the cashouts row. The other submits a wrong password and checks the error and
 * the unchanged balance.
 */
package com.quatavo.ui.widget;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braroto.moves.R;
import com.quatavo.ui.CouponDetailActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AccountRefresher;
import unnamed.CashOutLayoutBinding;

/**
 * The cash-out of a ticket coupon (coupon type 5): its detail enables the cash-out button once the user's points
 * reach the ticket's price; the sheet takes the bank account, the account password and the terms, and the server
 * takes the points and marks the ticket applied. A wrong password keeps the sheet open with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketCashOutDialogTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * The row's id is the string "9", while the detail is opened with the long 9.
     */
    private Map<String, Object> ticket(Accounts.User u) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", "9");
        t.put("owner", u.id);
        t.put("coupon_title", "현금교환권");
        t.put("company_name", "Store");
        t.put("price", 10000);
        // The ticket starts at status 10. The success test expects the server to set it to 98.
        t.put("status", 10);
        t.put("coupon_type", 5);
        t.put("special_store_id", 61);
        t.put("image_url", "");
        // Map.of is immutable and unordered, so it is copied into a mutable, ordered
        // LinkedHashMap.
        t.put("payment_info", new LinkedHashMap<>(Map.of("payment_type", 0, "reward", 0, "payment_amount", 0,
                "payment_method", 0, "payment_method_name", "캐시")));
        // The same map is put in the table and returned, so the success test sees the status the
        // server writes into it.
        rule.server().table("coupons").add(t);
        return t;
    }

    /** Opens the ticket's detail as the coupon box does and the cash-out sheet from it; the filled-in sheet. */
    private static TicketCashOutDialog openSheet(CouponDetailActivity[] detail, String password) {
        // The balance is read again for this user (the app keeps the account between screens).
        AccountRefresher.getInstance(RuntimeEnvironment.getApplication()).setNeedsUpdate(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class).putExtra("coupon_id", 9L);
        CouponDetailActivity activity = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        detail[0] = activity;
        // contentEquals is used because getText returns a CharSequence.
        await("the ticket", () -> "현금교환권".contentEquals(activity.binding.couponTitleText.getText()));
        // With 12000 points against the 10000 price, the button is expected to be enabled.
        assertTrue(activity.binding.cashOutButton.isEnabled());
        activity.binding.cashOutButton.performClick();
        await("the sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("cash_out") != null);
        TicketCashOutDialog sheet = (TicketCashOutDialog) activity.getSupportFragmentManager().findFragmentByTag("cash_out");
        CashOutLayoutBinding b = sheet.binding;
        b.targetNameInput.setText("홍길동");
        b.bankNameInput.setText("KB국민은행");
        b.bankAccountInput.setText("1002003004005");
        b.passwordInput.setText(password);
        // Ticks every agreement_check_box inside the privacy terms view.
        clickAll(b.privacyTermsView, R.id.agreement_check_box);
        return sheet;
    }

    /**
     * A depth-first walk that clicks v itself and every descendant with the given id.
     */
    private static void clickAll(View v, int id) {
        if (v.getId() == id) v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickAll(((ViewGroup) v).getChildAt(i), id);
    }

    @Test
    public void aTicketCashOutTakesThePointsAndClosesTheTicket() {
        // The user starts with 12000 points, enough for the 10000 ticket.
        Accounts.User u = signedInUser(rule.server(), 12000);
        Map<String, Object> t = ticket(u);
        CouponDetailActivity[] detail = new CouponDetailActivity[1];
        TicketCashOutDialog sheet = openSheet(detail, "secret12!");
        assertTrue(sheet.binding.cashOutButton.isEnabled());

        sheet.binding.cashOutButton.performClick();
        await("the completion", () -> sheet.binding.completeLayout.getVisibility() == View.VISIBLE);
        // 12000 minus 10000 leaves 2000 points.
        assertEquals(2000, u.currentSave);
        assertEquals(98, t.get("status"));
        // The first cashouts row records the account number typed into the sheet.
        assertEquals("1002003004005", rule.server().table("cashouts").get(0).get("bank_account"));

        sheet.binding.doneButton.performClick();
        // Tapping done closes the detail screen too.
        await("the detail to close", detail[0]::isFinishing);
    }

    @Test
    public void aWrongPasswordKeepsTheSheetOpenWithTheServersMessage() {
        Accounts.User u = signedInUser(rule.server(), 12000);
        ticket(u);
        CouponDetailActivity[] detail = new CouponDetailActivity[1];
        TicketCashOutDialog sheet = openSheet(detail, "wrong-one");

        sheet.binding.cashOutButton.performClick();
        await("the error", () -> sheet.binding.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("비밀번호가 일치하지 않습니다.", sheet.binding.errorMessage.getText().toString());
        // The balance stays at 12000 and the form remains visible next to the error.
        assertEquals(12000, u.currentSave);
        assertEquals(View.VISIBLE, sheet.binding.formLayout.getVisibility());
    }
}
