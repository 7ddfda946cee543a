package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
import unnamed.ApiEndpoint;

/**
 * The refund of a bought coupon (CouponDetailActivity's refund button starts it with the coupon's id, title and
 * logo): the reasons come from the server, the user picks one and sends; the server gives the points back and marks
 * the coupon refunded, and the screen closes with RESULT_OK after the completion dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponRefundActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** A coupon the user paid 300 points for, unused (status 10). */
    private Map<String, Object> boughtCoupon(Accounts.User u) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", "5");
        coupon.put("owner", u.id);
        coupon.put("coupon_title", "Coffee");
        coupon.put("price", 300);
        coupon.put("status", 10);
        coupon.put("coupon_type", 0);
        coupon.put("payment_info", new LinkedHashMap<>(Map.of("payment_type", 0, "reward", 300, "payment_amount", 0,
                "payment_method", 0, "payment_method_name", "캐시")));
        rule.server().table("coupons").add(coupon);
        return coupon;
    }

    private static CouponRefundActivity open(String couponId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponRefundActivity.class)
                .putExtra("company_image_path", "")
                .putExtra("coupon_title", "Coffee")
                .putExtra("coupon_id", couponId)
                .putExtra("store_id", "0")
                .putExtra("selected_payment_type", 0);
        CouponRefundActivity activity = Robolectric.buildActivity(CouponRefundActivity.class, intent).setup().get();
        await("the refund reasons", () -> activity.adapter != null && activity.adapter.getCount() == 2);
        return activity;
    }

    /** Sends the form. The app drops a refund request within a second of the last one (POST_REFUND's rate limit,
     *  which lives as long as the process, here across tests) and a tap within 500 ms of the last one. */
    private static void submit(CouponRefundActivity activity) {
        await("the refund rate limit", () -> !ApiEndpoint.POST_REFUND.isRateLimited());
        CouponRefundActivity.lastSubmitTime = 0;
        activity.submitButton.performClick();
    }

    @Test
    public void aRefundWithAChosenReasonGivesThePointsBack() {
        Accounts.User u = signedInUser(rule.server(), 700);
        Map<String, Object> coupon = boughtCoupon(u);
        CouponRefundActivity activity = open("5");

        // The list's first row is its header: the second reason is row 2.
        activity.reasonList.performItemClick(null, 2, 0);
        assertEquals(true, activity.submitButton.isEnabled());
        submit(activity);

        await("the completion dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("complete_dialog") != null);
        assertEquals(1000, u.currentSave);
        assertEquals(21, coupon.get("status"));
        assertEquals(2, coupon.get("refund_reason_id"));

        StoreTestSupport.clickPrimary(activity, "complete_dialog");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aCouponAlreadyRefundedIsRefusedWithTheServersMessage() {
        Accounts.User u = signedInUser(rule.server(), 700);
        Map<String, Object> coupon = boughtCoupon(u);
        coupon.put("status", 21);
        CouponRefundActivity activity = open("5");

        activity.reasonList.performItemClick(null, 1, 0);
        submit(activity);

        await("the server's message", () -> StoreTestSupport.dialogSays(activity, "환불할 수 없는 쿠폰입니다."));
        assertEquals(700, u.currentSave);
        assertFalse(activity.isFinishing());
    }
}
