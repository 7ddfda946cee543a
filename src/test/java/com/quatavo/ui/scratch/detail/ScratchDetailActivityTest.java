/*
 * Runs ScratchDetailActivity against the rule's server with one scratch product: id 3, costing
 * 300, bought from a 1000 balance. The screen is reached either through a real purchase on
 * ScratchListActivity, whose started intent is reused, or through an intent that carries only
 * extra_scratch_id. scratchAll drives the scratch layer with touch events until a result dialog
 * shows. The tests then press a dialog button and read the activity's result, the user's balance
 * and the server's coupons table. Every test that calls boughtOnTheList signs in with 1000 first,
 * because that helper waits for the balance text "1,000".
 */
package com.quatavo.ui.scratch.detail;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.scratch.list.ScratchListActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.CustomDialog2;

/**
 * The scratch screen (ScratchDetailActivity, started by the scratch list): a bought card is scratched open and its
 * win leads to the coupon box that now holds the prize, a miss back to the list with no coupon; a card opened by id is bought on this screen; leaving an
 * unscratched card asks first.
 */
@RunWith(RobolectricTestRunner.class)
// Scratching draws on the card's layer bitmap, which only the native graphics actually paint.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchDetailActivityTest {
    /**
     * A new rule is made for each test instance, so the row that setUp adds and the coupons the
     * tests count belong to that test alone.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Set before any activity is built, so every screen in these tests starts with a ready
        // SIM.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", 3);
        p.put("product_name", "Coffee");
        p.put("company_name", "Cafe");
        p.put("image_path", "");
        p.put("cost", 300);
        p.put("priority", 1);
        // The draw's win rate. The losing test sets this same row to 0.0 before it calls
        // boughtOnTheList, so the purchase there uses the changed value.
        p.put("win_rate", 1.0);
        p.put("success_image_path", "");
        p.put("fail_image_path", "");
        rule.server().table("scratches").add(p);
    }

    /** The scratch screen the list starts: by id (the list's extra_scratch_id), or for a card just bought there. */
    private ScratchDetailActivity open(Intent fromList) {
        // setup() takes the activity through create, start and resume. scratchAll later asserts
        // that the card has a non-zero size, which relies on the views having been laid out by
        // then.
        return Robolectric.buildActivity(ScratchDetailActivity.class, fromList).setup().get();
    }

    /** Buys card 3 on the list (as ScratchListActivityTest does) and hands back the scratch screen's intent. */
    private Intent boughtOnTheList() {
        ScratchListActivity list = Robolectric.buildActivity(ScratchListActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        TextView amount = list.findViewById(R.id.user_amount);
        // "1,000" is the grouped display of the 1000 balance the calling test signs in with. Any
        // other starting balance would never satisfy this condition.
        await("the list and the balance", () -> cards.getAdapter().getItemCount() > 0 && "1,000".contentEquals(amount.getText()));
        // A RecyclerView binds no view holders until it is measured and laid out. Without this
        // step findViewHolderForAdapterPosition(0) returns null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirms the purchase. The scratch screen is started only after the server answers,
        // which is why the next step waits instead of reading the intent at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button_text_view).performClick();
        await("the scratch screen", () -> shadowOf(list).peekNextStartedActivityForResult() != null);
        // get, unlike the peek in the wait, removes the intent from the shadow's queue. The
        // intent, with whatever the list put into it, then opens a new ScratchDetailActivity.
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /** Strokes over the whole card, row by row, as a finger would. */
    private static void scratchAll(View card) {
        // One timestamp serves as both down time and event time for every event in the gesture.
        long t = SystemClock.uptimeMillis();
        int w = card.getWidth(), h = card.getHeight();
        assertTrue("the card has no size", w > 0 && h > 0);
        // The stroke starts with a down event at the top-left corner (0,0).
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Each pass moves 10 pixels down and zigzags across the card. At y=0 the finger goes to
        // (w,0) and then to (0,5); at y=10 it goes to (0,10) and then to (w,15). For h=100 there
        // are 11 passes and 22 moves, and the last point lies at y=105, past the card's edge.
        for (int y = 0; y <= h; y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? w : 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? 0 : w, y + 5, 0));
        }
        // The gesture ends with an up event at the bottom-right corner (w,h).
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
    }

    @Test
    public void aBoughtCardScratchedOpenShowsTheWinAndLeadsToTheCouponBox() {
        Accounts.User u = signedInUser(rule.server(), 1000);
        ScratchDetailActivity screen = open(boughtOnTheList());
        // A card bought on the list arrives already paid for, so no purchase button is offered.
        assertEquals(View.GONE, screen.findViewById(R.id.purchase_button).getVisibility());

        scratchAll(screen.findViewById(R.id.scratch_layout));

        Dialog result = ShadowDialog.getLatestDialog();
        // String.valueOf(result) is the failure message, so a failed check shows which dialog was
        // found, or null.
        assertTrue(String.valueOf(result), result instanceof CustomDialog2 && result.isShowing());
        assertEquals(screen.getString(R.string.scratch_result_success_title),
                ((TextView) result.findViewById(R.id.header_text)).getText().toString());
        // The builder's positive button (to the coupon box) is the dialog's negative_button view.
        result.findViewById(R.id.negative_button).performClick();
        // Finishing with RESULT_OK and extra_next_page is how the list learns where to go next.
        // The list test checks that the list then opens this same link.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("csld://perform?action_type=2&uri=coupon&parent=true",
                shadowOf(screen).getResultIntent().getStringExtra("extra_next_page"));
        // The prize is in the winner's coupon box.
        Map<String, Object> coupon = rule.server().table("coupons").get(0);
        // Row 0 is read because the coupons table holds nothing else in this test, so the only
        // coupon must belong to the winner.
        assertEquals(u.id, coupon.get("owner"));
        assertEquals("Coffee", coupon.get("coupon_title"));
    }

    @Test
    public void aLosingCardShowsTheMissAndBringsNoCoupon() {
        signedInUser(rule.server(), 1000);
        // The row is changed in place before boughtOnTheList buys, so the purchase is made against
        // win rate 0.0.
        rule.server().table("scratches").get(0).put("win_rate", 0.0);
        ScratchDetailActivity screen = open(boughtOnTheList());

        scratchAll(screen.findViewById(R.id.scratch_layout));

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.scratch_result_fail_title),
                ((TextView) result.findViewById(R.id.header_text)).getText().toString());
        // Back to the list (the builder's negative button, the dialog's positive_button view).
        result.findViewById(R.id.positive_button).performClick();
        assertTrue(screen.isFinishing());
        // A miss ends with RESULT_CANCELED and no extra. Together with the empty coupons table,
        // this means nothing was issued.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(rule.server().table("coupons").isEmpty());
    }

    @Test
    public void aCardOpenedByIdIsBoughtOnTheScratchScreen() {
        Accounts.User u = signedInUser(rule.server(), 1000);
        // Only the id is passed and no result, so the screen loads the card itself and shows it
        // unbought.
        ScratchDetailActivity screen = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ScratchDetailActivity.class).putExtra("extra_scratch_id", 3));
        TextView amount = screen.findViewById(R.id.user_amount);
        // Waits for both the row's product name "Coffee" and the balance "1,000" before the
        // purchase button is pressed.
        await("the card and the balance", () -> "Coffee".contentEquals(((TextView) screen.findViewById(R.id.product_name))
                .getText()) && "1,000".contentEquals(amount.getText()));

        screen.findViewById(R.id.purchase_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // Confirms in the dialog that the purchase button opened.
        confirm.findViewById(R.id.positive_button_text_view).performClick();

        await("the bought card", () -> screen.findViewById(R.id.purchase_button).getVisibility() == View.GONE);
        // 1000 minus the cost of 300 gives 700. The balance text then shows "700", with no
        // separator because the amount is below a thousand.
        assertEquals(700, u.currentSave);
        await("the new balance", () -> "700".contentEquals(amount.getText()));
    }

    @Test
    public void leavingAnUnscratchedCardAsksFirst() {
        signedInUser(rule.server(), 1000);
        ScratchDetailActivity screen = open(boughtOnTheList());

        // The back press comes on a card that was bought but never scratched.
        screen.onBackPressed();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomDialog2 && ask.isShowing());
        // The screen stays open while the dialog asks, so leaving depends on the answer.
        assertFalse(screen.isFinishing());
    }
}
