/*
 * Walks a store purchase across three activities built one after another in Robolectric.
 * StoreItemDetailActivity is started with an item id. PurchaseActivity is then built from the
 * intent the detail screen started for result, and the detail screen is finally fed the purchase
 * screen's result through its shadow. The private fields storeItem and binding are read by
 * reflection: the first shows that the item has loaded, the second gives access to the purchase
 * button. Confirm and message dialogs are DialogFragments found by tag. The last test checks
 * PurchaseViewModel's code validation on its own, without an activity.
 */
package com.quatavo.ui.store.detail;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braroto.moves.R;
import com.quatavo.ui.PurchaseWebViewActivity;
import com.quatavo.ui.store.purchase.PurchaseActivity;
import com.quatavo.ui.store.purchase.PurchaseCompleteActivity;
import com.quatavo.ui.store.purchase.PurchaseViewModel;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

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
import unnamed.PurchaseFormBindingBase;
import unnamed.StoreRepository;

/**
 * The store's purchase with points: item detail (intent extra "item_id", as the store tab and the item list
 * start it) -> purchase screen -> confirm -> the server replacement takes the points and issues the coupon ->
 * the completion screen; a combo payment (points and card) goes on to the card payment page; an item the points
 * don't cover stops at the "not enough cash" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreItemDetailActivityTest {
    /**
     * A new rule for each test instance, so the tables these tests fill and count belong to one
     * test only.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so every screen these tests build already has the
        // permission, the ANDROID_ID value and a ready SIM.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    /**
     * price and price_on_sale are the same value, so the charge is simply the price. For example,
     * storeItem(7, 300, false) costs 300 points, and a balance of 1000 becomes 700.
     */
    private void storeItem(int id, int price, boolean combo) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", "gifticon");
        m.put("slug", "cafe");
        m.put("name", "Coffee " + id);
        m.put("brand", "Cafe");
        m.put("price", price);
        m.put("price_on_sale", price);
        m.put("image_url", "");
        m.put("store_type", 1);
        m.put("terms_type", 0);
        m.put("is_combo", combo);
        m.put("validity", "30");
        rule.server().table("store_items").add(m);
    }

    private StoreItemDetailActivity openDetail(int id) {
        // The id is passed as a String, "7" for item 7, under EXTRA_ITEM_ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreItemDetailActivity.class)
                .putExtra(StoreItemDetailActivity.EXTRA_ITEM_ID, String.valueOf(id));
        StoreItemDetailActivity activity = Robolectric.buildActivity(StoreItemDetailActivity.class, intent).setup().get();
        // The item loads after setup, so the test waits until the storeItem field is no longer
        // null before using the form.
        await("the item", () -> loadedItem(activity) != null);
        return activity;
    }

    private static Object loadedItem(StoreItemDetailActivity activity) {
        try {
            Field f = StoreItemDetailActivity.class.getDeclaredField("storeItem");
            f.setAccessible(true);
            // The field is looked up by name. If it is missing, the lookup throws a
            // ReflectiveOperationException, which is rethrown as an AssertionError so that the
            // test fails.
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The purchase button of the screen's binding (the layout gives it no id of its own). */
    private static View purchaseButton(StoreItemDetailActivity activity) {
        try {
            Field f = StoreItemDetailActivity.class.getDeclaredField("binding");
            f.setAccessible(true);
            // Reads the binding field and takes its purchaseButton. A failed lookup or access
            // becomes an AssertionError, as in loadedItem.
            return ((PurchaseFormBindingBase) f.get(activity)).purchaseButton;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View dialogButton(FragmentActivity activity, String tag) {
        // The dialog is found by fragment tag. getDialog() has a dialog only once the fragment has
        // been shown, which is why the callers run the looper for a moment first.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        return ((DialogFragment) f).getDialog().findViewById(R.id.primary_button);
    }

    @Test
    public void buyingAnItemWithPointsIssuesTheCouponAndOpensTheCompletion() {
        Accounts.User u = signedInUser(rule.server(), 1000);
        storeItem(7, 300, false);
        StoreItemDetailActivity detail = openDetail(7);
        // isShown is true only if the button and every ancestor are visible, so this also shows
        // that the form itself is on screen.
        assertTrue("the form and its purchase button show", purchaseButton(detail).isShown() && purchaseButton(detail).isEnabled());

        purchaseButton(detail).performClick();
        // get removes the intent from the shadow's queue. The same intent is used to build the
        // purchase screen and, later, to deliver its result.
        ShadowActivity.IntentForResult toPurchase = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull("purchase screen not started", toPurchase);
        assertEquals(PurchaseActivity.class.getName(), toPurchase.intent.getComponent().getClassName());

        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, toPurchase.intent).setup().get();
        View pay = purchase.findViewById(R.id.payment);
        // The payment button is pressed only once it is enabled.
        await("the payment button", pay::isEnabled);
        pay.performClick();
        // Gives the main looper 100 ms to show the purchase_confirm fragment before dialogButton
        // looks it up.
        runFor(100);
        dialogButton(purchase, "purchase_confirm").performClick();

        // The purchase screen finishes only after the server has answered the confirmed purchase.
        await("the purchase result", purchase::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        // 1000 minus 300 gives 700, and exactly one coupon is issued.
        assertEquals(700, u.currentSave);
        assertEquals(1, rule.server().table("coupons").size());

        // Hands the purchase screen's own result intent to the detail screen as the answer to the
        // intent it started.
        shadowOf(detail).receiveResult(toPurchase.intent, Activity.RESULT_OK, shadowOf(purchase).getResultIntent());
        Intent complete = shadowOf(detail).getNextStartedActivity();
        assertNotNull(complete);
        assertEquals(PurchaseCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertNotNull(complete.getSerializableExtra("extra_result"));
        // After starting the completion screen, the detail screen closes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aComboPurchaseOpensTheCardPaymentPage() {
        Accounts.User u = signedInUser(rule.server(), 1000);
        // The item costs 3000 while the user holds 1000, and it is marked combo.
        storeItem(9, 3000, true);
        StoreItemDetailActivity detail = openDetail(9);

        purchaseButton(detail).performClick();
        ShadowActivity.IntentForResult toPurchase = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull("purchase screen not started", toPurchase);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, toPurchase.intent).setup().get();
        View pay = purchase.findViewById(R.id.payment);
        await("the payment button", pay::isEnabled);
        pay.performClick();
        runFor(100);
        dialogButton(purchase, "purchase_confirm").performClick();

        await("the payment page", () -> shadowOf(purchase).peekNextStartedActivityForResult() != null);
        Intent toPage = shadowOf(purchase).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseWebViewActivity.class.getName(), toPage.getComponent().getClassName());
        PurchaseWebViewActivity page = Robolectric.buildActivity(PurchaseWebViewActivity.class, toPage).setup().get();
        // Reads the web view through the activity's webView field and asks its shadow for the last
        // URL it loaded.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertNotNull("the payment page loads no URL", url);
        // Only the start of the URL, the server's base URL plus the payment request path, is
        // checked. Any query after it is not.
        assertTrue(url, url.startsWith(rule.server().baseUrl() + "/v2/stores/payment/iamport/request"));
        // The points stay at 1000 and no coupon exists, so nothing has been charged or issued
        // before the card payment.
        assertEquals(1000, u.currentSave);
        assertTrue(rule.server().table("coupons").isEmpty());
    }

    @Test
    public void anItemThePointsDoNotCoverStopsAtTheNotEnoughCashDialog() {
        Accounts.User u = signedInUser(rule.server(), 100);
        // A balance of 100 against a price of 300, on an item that is not combo.
        storeItem(8, 300, false);
        StoreItemDetailActivity detail = openDetail(8);

        purchaseButton(detail).performClick();
        // Gives the looper time to show the message dialog fragment before it is looked up.
        runFor(100);

        // The dialog appears under the tag handle_message_dialog, and no purchase screen is
        // started.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("handle_message_dialog"));
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        assertEquals(100, u.currentSave);
        assertTrue(rule.server().table("coupons").isEmpty());
    }

    @Test
    public void anEmptyConfirmationCodeIsRejectedBeforeAnyRequest() {
        // The view model is built directly with a new StoreRepository, with no activity involved.
        PurchaseViewModel viewModel = new PurchaseViewModel(new StoreRepository());
        // An empty observer keeps the LiveData active while the validation runs.
        viewModel.observeValidationError().observeForever(v -> { });
        // A code of a single space is rejected as empty: the assertion expects
        // certification_code_empty.
        viewModel.authCodeValidate2(" ");
        assertEquals(R.string.certification_code_empty, viewModel.observeValidationError().getValue());
    }
}
