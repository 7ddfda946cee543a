/*
 * Checks that HistoryActivity lists the user's cash records held on the stub server. The test
 * stores a coupon paid with points and a cash-out for the user, then builds the activity. It waits
 * for the cash-out label and then expects rows for the purchase, its refund and the amount.
 */
package com.quatavo.ui.history;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.showsExactly;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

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

/**
 * The cash history (the moves screen and csld://more/history open HistoryActivity): it lists what the server
 * holds of the user's cash - a coupon bought with points, its refund, a cash-out.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void theHistoryListsThePurchaseItsRefundAndTheCashOut() {
        // The starting balance is 700 points.
        Accounts.User u = signedInUser(rule.server(), 700);
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", "5");
        coupon.put("owner", u.id);
        coupon.put("coupon_title", "Coffee");
        coupon.put("price", 300);
        coupon.put("status", 21);
        // Here reward is 300 and payment_amount is 0, the coupon's price of 300 paid wholly from
        // reward.
        coupon.put("payment_info", Map.of("payment_type", 0, "reward", 300, "payment_amount", 0));
        rule.server().table("coupons").add(coupon);
        // A cash-out of 50000 is expected to show as "-50,000", with grouping and a minus sign.
        rule.server().table("cashouts").add(new LinkedHashMap<>(Map.of("owner", u.id, "amount", 50000)));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The cash-out label serves as the sign that the history has loaded; the three rows below
        // are then checked without waiting again.
        await("the history", () -> row(list, "현금교환") != null);

        assertNotNull(row(list, "Coffee"));
        assertNotNull(row(list, "Coffee 환불"));
        assertNotNull(row(list, "-50,000"));
    }

    /** The list's row showing this text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each attached row is tested with showsExactly; rows not attached to the list aren't
            // searched.
            if (showsExactly(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }
}
