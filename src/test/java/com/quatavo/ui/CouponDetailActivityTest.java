package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braroto.moves.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.PermissionManager;

/**
 * The coupon box's detail (CouponFragment starts it with the extra "coupon_id"): a coupon the server issued for a
 * purchase is shown with its title, and its refund button opens the refund request for that coupon; a coupon the
 * server doesn't know shows the load error with the reload button; a giftable coupon has the gift button in its header.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /** The server's purchase of an item with the user's points, as the purchase screen sends it; the coupon id. */
    private String buy(Accounts.User u, int itemId, int price) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", itemId);
        m.put("name", "Coffee " + itemId);
        m.put("brand", "Cafe");
        m.put("price", price);
        m.put("image_url", "");
        rule.server().table("store_items").add(m);
        HttpURLConnection http = (HttpURLConnection) new URL(rule.server().baseUrl()
                + "/api/v2/stores/items/" + itemId + "/purchase?nickname=" + u.nickname).openConnection();
        http.setRequestMethod("POST");
        try (InputStream in = http.getInputStream()) {
            in.readAllBytes();
        }
        assertEquals(200, http.getResponseCode());
        return (String) rule.server().table("coupons").get(rule.server().table("coupons").size() - 1).get("id");
    }

    private static CouponDetailActivity open(long couponId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("coupon_id", couponId);
        return Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aPurchasedCouponIsShownAndItsRefundButtonOpensTheRefundRequest() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 1000);
        String id = buy(u, 7, 300);
        // An unused coupon (status 10) may be refunded.
        rule.server().table("coupons").get(0).put("status", 10);

        CouponDetailActivity activity = open(Long.parseLong(id));
        TextView title = activity.binding.couponTitleText;
        await("the coupon", () -> "Coffee 7".contentEquals(title.getText()));
        assertEquals(View.GONE, activity.binding.errorLayout.getVisibility());

        View refund = activity.binding.refundButton;
        assertEquals(View.VISIBLE, activity.binding.refundButtonLayout.getVisibility());
        refund.performClick();

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(CouponRefundActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(id, next.intent.getStringExtra("coupon_id"));
        assertEquals("Coffee 7", next.intent.getStringExtra("coupon_title"));
    }

    @Test
    public void aCouponTheServerDoesNotKnowShowsTheLoadError() {
        signedInUser(rule.server(), 0);
        CouponDetailActivity activity = open(99);
        View empty = activity.binding.errorLayout;
        await("the load error", () -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * A giftable coupon (gift_type 1) gets the "send a present" button in the header; a tap starts the share: it asks
     * for the storage permission, and once allowed draws the coupon onto the share background and opens the share.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGiftableCouponShowsTheGiftButtonInTheHeader() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 1000);
        String id = buy(u, 8, 300);
        Map<String, Object> coupon = rule.server().table("coupons").get(0);
        coupon.put("gift_type", 1);
        coupon.put("expire_date", "2027.01.31");
        coupon.put("image_url", "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/drawable/bg_sharecoupon");

        CouponDetailActivity activity = open(Long.parseLong(id));
        TextView title = activity.binding.couponTitleText;
        await("the coupon", () -> "Coffee 8".contentEquals(title.getText()));
        await("the coupon's image", () -> activity.couponImage != null);

        TextView gift = activity.headerView.findViewById(R.id.label_right);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals(activity.getString(R.string.btn_send_present), gift.getText().toString());
        activity.headerView.findViewById(R.id.touch_boundary_right).performClick();
        // The share image is drawn into storage: the share first asks for that permission.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("permission"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.INSTANCE.getStoragePermission());
        activity.headerView.findViewById(R.id.touch_boundary_right).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the share was not opened", share);
        assertEquals(CouponShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("share_image_path")).exists());

        // The share screen opens with the drawn image (the phone's bitmap decoding reads the file's descriptor).
        CouponShareActivity screen = Robolectric.buildActivity(CouponShareActivity.class, share).setup().get();
        assertFalse(screen.isFinishing());
    }
}
