package com.quatavo.ui.coupon;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.showsExactly;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.CouponDetailActivity;
import com.quatavo.ui.main.MainActivity;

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
 * The coupon box (the main screen's coupon tab, csld://coupon): it lists the coupons the server holds for the user,
 * and a tap on one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFragmentTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void theBoxListsTheUsersCouponsAndATapOpensTheDetail() {
        Accounts.User u = signedInUser(rule.server(), 1000);
        Map<String, Object> coupon = new LinkedHashMap<>();
        // The id is stored as a string here but reaches the detail screen as a long extra, 5L, so
        // the list parses it.
        coupon.put("id", "5");
        // The owner ties the coupon to the signed-in user, so the server returns it in that user's
        // box.
        coupon.put("owner", u.id);
        coupon.put("coupon_title", "Coffee");
        coupon.put("company_name", "Cafe");
        coupon.put("price", 300);
        coupon.put("status", 10);
        coupon.put("image_url", "");
        coupon.put("expire_date", "2027.01.31");
        rule.server().table("coupons").add(coupon);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("csld://coupon?parent=true"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Fragment box = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(box instanceof CouponFragment);
        RecyclerView list = box.requireView().findViewById(R.id.recycler_view);
        // The list fills after the server answers, so the test polls for the row instead of
        // checking once.
        await("the coupon", () -> rowShowing(list, "Coffee") != null);

        // The row is looked up again after the wait, so the tap goes to the view the list is
        // showing now.
        rowShowing(list, "Coffee").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5L, detail.getLongExtra("coupon_id", 0));
    }

    /** The list's row that shows this text, or null. */
    private static View rowShowing(RecyclerView list, String text) {
        // Only children attached to the RecyclerView are searched; a row scrolled out of view
        // returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (showsExactly(row, text)) return row;
        }
        return null;
    }
}
