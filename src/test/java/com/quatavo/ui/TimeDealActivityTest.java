package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.quatavo.ui.store.purchase.PurchaseActivity;
import com.quatavo.ui.store.purchase.PurchaseCompleteActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AccountRefresher;
import unnamed.AppConfigStore2;

/**
 * The time pick (csld://time_deal opens TimeDealActivity): a deal on sale opens its detail, the purchase button
 * the option sheet, the chosen option the purchase screen, whose confirmation the server charges at the deal's
 * point price and counts against the option's stock; the detail then opens the completion screen. Without a deal
 * on sale the list shows the coming and the past deals.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeDealActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Before each test, grants the phone-state permission, sets a device id and a ready SIM, and
     * turns the APP_TIME_PICK_ENABLE setting on, so all of these are in place before any screen
     * opens.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"APP_TIME_PICK_ENABLE\",\"value\":\"true\"}]"), true);
    }

    /**
     * A deal option row; the order_count set against order_target_count gives the stock left, e.g.
     * Blue at 5 of 5 has none left and Red at 0 of 5 has five.
     */
    private static Map<String, Object> option(int id, String name, int ordered, int target) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("store_item_option_id", id);
        o.put("option_name", name);
        o.put("order_count", ordered);
        o.put("order_target_count", target);
        return o;
    }

    /** The store item the deals sell, at the deals' point price. */
    private void storeItem() {
        // Priced at 2000, the same as the deals' cost, so the charge checked later is 2000
        // whichever of the two the server uses.
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", 51);
        item.put("type", "gifticon");
        item.put("slug", "timedeal");
        item.put("name", "Speaker");
        item.put("brand", "Sound");
        item.put("price", 2000);
        item.put("price_on_sale", 2000);
        item.put("image_url", "");
        item.put("store_type", 1);
        item.put("terms_type", 0);
        item.put("is_combo", false);
        item.put("validity", "30");
        rule.server().table("store_items").add(item);
    }

    /** A deal of store item 51 at 2,000 points, on sale from start to end (seconds from now). */
    private Map<String, Object> deal(int id, long startSeconds, long endSeconds, List<Map<String, Object>> options) {
        // Start and end are seconds from now, negative for the past: -3600 and 3600 put a deal on
        // sale from an hour ago to an hour ahead. The option list is copied, but the option maps
        // are shared, so an order_count the server updates shows in the map the test kept.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("time_deal_id", id);
        d.put("store_item_id", 51);
        d.put("product_name", "Speaker " + id);
        d.put("cost", 2000);
        d.put("sales_cost", 9000);
        d.put("consumer_cost", 12000);
        d.put("max_reward", 3000);
        d.put("image_path", "");
        d.put("link_url", "https://example.com/deal/" + id);
        d.put("start_at", Instant.now().plusSeconds(startSeconds).toString());
        d.put("end_at", Instant.now().plusSeconds(endSeconds).toString());
        d.put("option", new ArrayList<>(options));
        rule.server().table("time_deals").add(d);
        return d;
    }

    /**
     * Opens the screen through the link intent and waits until the activity has placed a fragment
     * in main_fragment, the detail or the list.
     */
    private static TimeDealActivity open() {
        TimeDealActivity activity = Robolectric.buildActivity(TimeDealActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("csld://time_deal"))).setup().get();
        await("the time deals", () -> activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment) != null);
        return activity;
    }

    @Test
    public void buyingAnOptionOfTheDealOnSaleTakesTheDealsPriceAndCountsTheOrder() {
        // The user starts with 10000 points; the deal costs 2000, so 8000 must remain after the
        // purchase.
        Accounts.User u = signedInUser(rule.server(), 10000);
        // The app holds the user's account from its start (the purchase screen reads the balance from it).
        boolean[] loaded = {false};
        AccountRefresher.getInstance(RuntimeEnvironment.getApplication()).requestUpdate(true, () -> loaded[0] = true);
        await("the account", () -> loaded[0]);
        Map<String, Object> red = option(11, "Red", 0, 5);
        storeItem();
        // Deal 3 is on sale now, so the detail opens and not the list; Red has stock, and Blue is
        // at its target.
        deal(3, -3600, 3600, List.of(red, option(12, "Blue", 5, 5)));

        TimeDealActivity activity = open();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertTrue(detail instanceof TimeDealDetailFragment);
        View buy = detail.requireView().findViewById(R.id.purchase_button);
        // Waits for the purchase button to turn enabled before the tap.
        await("the purchase button", buy::isEnabled);
        buy.performClick();

        // The detail starts the option screen for a result; that request is kept so the result can
        // be handed back to it later.
        ShadowActivity.IntentForResult toOptions = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TimeDealOptionActivity.class.getName(), toOptions.intent.getComponent().getClassName());
        TimeDealOptionActivity options = Robolectric.buildActivity(TimeDealOptionActivity.class, toOptions.intent).setup().get();
        RecyclerView rows = options.findViewById(R.id.option_recycler_view);
        runFor(100);
        // Both options get a row, the sold-out Blue one included; the runFor above gives the list
        // time to lay out its children.
        assertEquals(2, rows.getChildCount());
        // Row 0 is Red, the option with stock, whose order_count must go from 0 to 1.
        rows.getChildAt(0).performClick();
        options.findViewById(R.id.purchase_button).performClick();

        Intent toPurchase = shadowOf(options).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), toPurchase.getComponent().getClassName());
        // The option screen finishes as it starts the purchase, which leaves the detail to take
        // the forwarded result.
        assertTrue(options.isFinishing());
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, toPurchase).setup().get();
        View pay = purchase.findViewById(R.id.payment);
        await("the payment button", pay::isEnabled);
        pay.performClick();
        runFor(100);
        // The payment tap shows the purchase_confirm dialog, and its primary button confirms the
        // order.
        StoreTestSupport.clickPrimary(purchase, "purchase_confirm");
        await("the purchase result", purchase::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        // 10000 - 2000 = 8000: the server charged the 2000 point price, not sales_cost (9000) or
        // consumer_cost (12000).
        assertEquals(8000, u.currentSave);
        assertEquals(1, red.get("order_count"));

        // The option screen forwarded the result (FLAG_ACTIVITY_FORWARD_RESULT) to the detail that asked for it.
        shadowOf(activity).receiveResult(toOptions.intent, Activity.RESULT_OK, shadowOf(purchase).getResultIntent());
        Intent complete = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseCompleteActivity.class.getName(), complete.getComponent().getClassName());
        // The completion screen receives the purchase result as a serializable extra, and the
        // detail finishes once it has started that screen.
        assertNotNull(complete.getSerializableExtra("extra_result"));
        assertTrue(activity.isFinishing());
        // The completion screen takes the result it was handed.
        PurchaseCompleteActivity done = Robolectric.buildActivity(PurchaseCompleteActivity.class, complete).setup().get();
        // The completion screen stays open, so it accepted the result it was handed.
        assertFalse(done.isFinishing());
    }

    @Test
    public void withNoDealOnSaleTheListShowsTheComingAndThePastDeals() {
        signedInUser(rule.server(), 0);
        // Deal 4 starts in an hour and deal 2 ended an hour ago; with neither on sale, the list
        // fragment must show.
        deal(4, 3600, 7200, List.of(option(21, "Red", 0, 5)));
        deal(2, -7200, -3600, List.of(option(22, "Red", 5, 5)));

        TimeDealActivity activity = open();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertTrue(list instanceof TimeDealListFragment);
        RecyclerView rows = list.requireView().findViewById(R.id.time_deal_recycler_view);
        runFor(100);
        // The header, the coming deal, the past deal.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The child count equals the item count, so all three rows are laid out and index 2 is the
        // past deal.
        assertEquals(3, rows.getChildCount());

        // A past deal opens its own page.
        rows.getChildAt(2).performClick();
        // A past deal opens its link_url as a VIEW intent instead of the detail.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/deal/2", page.getDataString());
    }
}
