/*
 * Stores a type-4 coupon with nested delivery and time-deal data in the stub server's coupons
 * table, then reaches the delivery screen as a user would. The coupon detail screen loads coupon
 * 12, its action button is clicked, and the intent it starts is used to build
 * DeliveryInformationActivity. One test checks the shipped case: option name, receiver, joined
 * address and invoice, and that the tracking button starts an ACTION_VIEW intent carrying the
 * invoice number. The other checks that an unshipped order hides the invoice and the tracking
 * button while the carrier field still shows text.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
 * The delivery of a time-deal product (a delivery coupon, type 4): the coupon's detail opens the delivery
 * information the server keeps with the coupon (receiver, address, invoice), and the tracking button opens the
 * carrier's tracking page for that invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryInformationActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * The shipped flag sets three fields together: invoice_number, delivery_company and
     * invoice_number_status; when unshipped, the first two are empty strings, not absent keys.
     */
    private void deliveryCoupon(Accounts.User u, boolean shipped) {
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("address", "서울시 중구 세종대로 110");
        delivery.put("zip_code", "04524");
        delivery.put("receiver_name", "홍길동");
        delivery.put("phone_num", "010-1234-5678");
        delivery.put("address_detail", "3층");
        delivery.put("order_no", "TD-0003-0001");
        delivery.put("invoice_number", shipped ? "612345678901" : "");
        delivery.put("delivery_company", shipped ? "CJ대한통운" : "");
        delivery.put("invoice_number_status", shipped);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", "12");
        c.put("owner", u.id);
        c.put("coupon_title", "Speaker");
        c.put("company_name", "Sound");
        // The same value as the delivery's order_no.
        c.put("coupon_number", "TD-0003-0001");
        c.put("price", 2000);
        c.put("status", 10);
        // Type 4 is the delivery kind; openDelivery asserts that the detail screen's action button
        // leads to the delivery screen for it.
        c.put("coupon_type", 4);
        c.put("image_url", "");
        c.put("delivery_info", delivery);
        // The option name is what tvOptionName must show, "Red" in the shipped test.
        c.put("time_deal_info", Map.of("time_deal_id", "3", "time_deal_option_name", "Red"));
        c.put("payment_info", new LinkedHashMap<>(Map.of("payment_type", 0, "reward", 2000, "payment_amount", 0,
                "payment_method", 0, "payment_method_name", "캐시")));
        // The row's id is the string "12" while openDelivery passes the long 12L, so the test
        // depends on the detail screen's request and the stub server's lookup matching the two.
        rule.server().table("coupons").add(c);
    }

    /** The coupon box's detail of coupon 12, its delivery button clicked: the delivery screen. */
    private static DeliveryInformationActivity openDelivery() {
        // coupon_id is put as a long extra here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class).putExtra("coupon_id", 12L);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        // The coupon arrives from a network thread, so this waits until the title view shows it;
        // contentEquals compares against the CharSequence that getText returns.
        await("the coupon", () -> "Speaker".contentEquals(detail.binding.couponTitleText.getText()));
        detail.binding.actionButton.performClick();
        // The detail screen's click only queues an intent in Robolectric; the delivery screen is
        // then built from that intent, so its extras are exactly the ones the detail screen put.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeliveryInformationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DeliveryInformationActivity.class, next).setup().get();
    }

    @Test
    public void aShippedOrderShowsTheDeliveryAndOpensTheTracking() {
        deliveryCoupon(signedInUser(rule.server(), 0), true);
        DeliveryInformationActivity activity = openDelivery();

        assertEquals("Red", activity.binding.tvOptionName.getText().toString());
        assertEquals("홍길동", activity.binding.tvReceiverName.getText().toString());
        // The screen joins address and address_detail with one space.
        assertEquals("서울시 중구 세종대로 110 3층", activity.binding.tvAddress.getText().toString());
        assertEquals("612345678901", activity.binding.tvInvoiceNumber.getText().toString());

        activity.binding.btnDeliveryTracking.performClick();
        Intent tracking = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tracking.getAction());
        // Only the path and query are pinned, so the host the app builds the tracking page on is
        // not fixed by the test.
        assertTrue(tracking.getDataString().contains("/time_deal/delivery_search?invoice_number=612345678901"));
    }

    @Test
    public void anOrderNotShippedYetShowsNoInvoice() {
        deliveryCoupon(signedInUser(rule.server(), 0), false);
        DeliveryInformationActivity activity = openDelivery();

        // With invoice_number_status false, both the invoice number and the tracking button are
        // gone, not just empty.
        assertEquals(View.GONE, activity.binding.tvInvoiceNumber.getVisibility());
        assertEquals(View.GONE, activity.binding.btnDeliveryTracking.getVisibility());
        // delivery_company is an empty string in this case, so the non-empty text cannot be the
        // server's value.
        assertTrue(activity.binding.tvDeliveryCompany.getText().length() > 0);
    }
}
