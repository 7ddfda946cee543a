/*
 * Drives ScratchListActivity against the rule's server. product() adds a row to scratches.
 * openList() builds the screen and waits until the list has rows and the balance text, with its
 * commas removed, equals the user's currentSave. clickCard() lays the list out and taps a row.
 * After the tap, the tests follow either the confirm dialog on to the scratch screen's started
 * intent or the alert dialog. The last test feeds a result back through the shadow and checks
 * which page the list starts next.
 */
package com.quatavo.ui.scratch.list;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.model.ScratchResult;
import com.quatavo.ui.scratch.detail.ScratchDetailActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.CustomDialog2;

/**
 * The scratch list (csld://scratch): a card bought with the user's cash through the list, the confirm dialog and
 * the server replacement's purchase, whose result goes on to the scratch screen; a card the cash doesn't cover;
 * the coupon page the scratch screen asks for on its way back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchListActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    /**
     * Every row gets priority 1 and company "Cafe", and the name carries the id. For example,
     * product(3, 300, 1.0) gives "Coffee 3", costing 300 with win rate 1.0.
     */
    private void product(int id, int cost, double winRate) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("product_name", "Coffee " + id);
        p.put("company_name", "Cafe");
        p.put("image_path", "");
        p.put("cost", cost);
        p.put("priority", 1);
        p.put("win_rate", winRate);
        p.put("success_image_path", "http://127.0.0.1:18080/win.png");
        p.put("fail_image_path", "http://127.0.0.1:18080/lose.png");
        rule.server().table("scratches").add(p);
    }

    private ScratchListActivity openList(Accounts.User u) {
        ScratchListActivity activity = Robolectric.buildActivity(ScratchListActivity.class).setup().get();
        TextView amount = activity.findViewById(R.id.user_amount);
        // Removing "," lets the check hold for any balance. A balance of 1000 shows as "1,000",
        // becomes "1000", and equals String.valueOf(1000); a balance of 100 shows as "100"
        // unchanged.
        await("the list and the balance", () -> listOf(activity).getAdapter().getItemCount() > 0
                && amount.getText().toString().replace(",", "").equals(String.valueOf(u.currentSave)));
        return activity;
    }

    private static RecyclerView listOf(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static void clickCard(RecyclerView list, int position) {
        // The list is measured and laid out at 1080x1920 so that it binds its view holders.
        // Without this, findViewHolderForAdapterPosition would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void buyingACardTakesTheCashAndOpensTheScratchWithItsResult() {
        Accounts.User u = signedInUser(rule.server(), 1000);
        product(3, 300, 1.0);
        ScratchListActivity activity = openList(u);

        clickCard(listOf(activity), 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no purchase confirmation", confirm);
        // positive_button_text_view is the confirm button of the purchase dialog.
        confirm.findViewById(R.id.positive_button_text_view).performClick();

        // The purchase is answered asynchronously, so the started activity is polled with peek.
        // peek leaves the intent queued for the get that follows.
        await("the scratch screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScratchDetailActivity.class.getName(), next.getComponent().getClassName());
        // The server's draw travels to the scratch screen as a serializable ScratchResult. With
        // win_rate 1.0 in the row, the test expects a success.
        ScratchResult result = (ScratchResult) next.getSerializableExtra("extra_scratch_result");
        assertTrue(result.isSuccess());
        // 1000 minus the cost of 300 gives 700. A single row in scratch_wins records the win.
        assertEquals(700, u.currentSave);
        assertEquals(1, rule.server().table("scratch_wins").size());
    }

    @Test
    public void aCardTheCashDoesNotCoverIsNotBought() {
        // A balance of 100 is below the card's cost of 300.
        Accounts.User u = signedInUser(rule.server(), 100);
        product(4, 300, 1.0);
        ScratchListActivity activity = openList(u);

        clickCard(listOf(activity), 0);

        // Instead of the purchase confirmation the "not enough cash" alert offers the offerwall.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof CustomDialog2 && shown.isShowing());
        assertEquals(activity.getString(R.string.scratch_not_enough_money_title),
                ((TextView) shown.findViewById(R.id.header_text)).getText().toString());
        // No scratch screen is started and the balance stays at 100, so no purchase was made.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(100, u.currentSave);

        // Its button to earn cash closes it (and goes on to the offerwall).
        TextView earn = shown.findViewById(R.id.negative_button);
        // In CustomDialog2 the negative_button view carries the positive label, the same swap the
        // scratch screen test relies on.
        assertEquals(activity.getString(R.string.scratch_not_enough_money_positive), earn.getText().toString());
        earn.performClick();
        // The earn button must dismiss the alert.
        assertFalse(shown.isShowing());
    }

    @Test
    public void theCouponChoiceOnTheScratchScreenOpensTheCouponPage() {
        // A balance of 0 is enough because nothing is bought in this test.
        signedInUser(rule.server(), 0);
        ScratchListActivity activity = Robolectric.buildActivity(ScratchListActivity.class).setup().get();
        // The scratch screen is only started for result and never built. Its answer is fed
        // straight back through receiveResult.
        activity.openScratchDetailById(5);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result intent matches what the scratch screen sets after a win and a tap on its
        // coupon button.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("extra_next_page", "csld://perform?action_type=2&uri=coupon&parent=true"));

        java.util.List<String> started = new java.util.ArrayList<>();
        // Drains the whole queue of started activities, so the check does not depend on the coupon
        // page being the first one started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(String.valueOf(i.getDataString()));
        assertTrue(started.toString(), started.contains("csld://perform?action_type=2&uri=coupon&parent=true"));
    }
}
