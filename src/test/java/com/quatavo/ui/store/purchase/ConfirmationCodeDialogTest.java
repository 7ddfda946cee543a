/*
 * Robolectric tests of a purchase that needs a text-message code, run against a stub server rule.
 * setUp signs in a user with 1000 points, gives the emulated phone a number and adds store item 9
 * priced at 300 with otp_required set. codeDialog walks from the item detail through the purchase
 * screen and its confirm dialog to the code dialog, then asks for a code, which the stub records
 * in its "otp" table. The tests then type the right code or wrong codes and check the points, the
 * coupons and the dialog.
 */
package com.quatavo.ui.store.purchase;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;
import com.quatavo.ui.store.detail.StoreItemDetailActivity;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.PurchaseFormBindingBase;

/**
 * Buying an item the server checks by text message: the purchase answers 304, the confirmation-code dialog sends the
 * code to the phone and the typed code completes the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationCodeDialogTest {
    /**
     * The stub server whose tables (store_items, otp, coupons) the tests seed and inspect.
     */
    @Rule public StubServerRule rule = new StubServerRule();
    /**
     * The signed-in account. Its currentSave is the point balance that the server changes on a
     * purchase.
     */
    private Accounts.User me;
    /**
     * Set by codeDialog. The tests read it for the result code, its finishing state and its
     * fragments.
     */
    private PurchaseActivity purchase;

    @Before
    public void setUp() {
        // The account starts with 1000 points, so a 300-point purchase leaves 700.
        me = signedInUser(rule.server(), 1000);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("01055550123");
        // A LinkedHashMap keeps the row's keys in insertion order.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 9);
        m.put("type", "gifticon");
        m.put("slug", "cafe");
        m.put("name", "Cake");
        m.put("brand", "Cafe");
        m.put("price", 300);
        m.put("price_on_sale", 300);
        m.put("image_url", "");
        m.put("store_type", 1);
        m.put("terms_type", 0);
        m.put("is_combo", false);
        m.put("validity", "30");
        // This flag makes the item a code-checked purchase. Without it the flow would not reach
        // the code dialog that codeDialog waits for.
        m.put("otp_required", true);
        rule.server().table("store_items").add(m);
    }

    /** Item detail -> purchase -> confirm: the code dialog, its code sent to the phone; returns the dialog. */
    private Dialog codeDialog() {
        // The id extra is the string "9", matching the row's numeric id 9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreItemDetailActivity.class)
                .putExtra(StoreItemDetailActivity.EXTRA_ITEM_ID, "9");
        StoreItemDetailActivity detail = Robolectric.buildActivity(StoreItemDetailActivity.class, intent).setup().get();
        // Waits until the detail's private storeItem field, read by reflection, has been loaded
        // before tapping purchase.
        await("the item", () -> field(detail, "storeItem") != null);
        ((PurchaseFormBindingBase) field(detail, "binding")).purchaseButton.performClick();
        // The detail starts the purchase screen for a result. Its intent is replayed to build
        // PurchaseActivity.
        Intent toPurchase = shadowOf(detail).getNextStartedActivityForResult().intent;
        purchase = Robolectric.buildActivity(PurchaseActivity.class, toPurchase).setup().get();
        View pay = purchase.findViewById(R.id.payment);
        // The payment button is not enabled at once, so the test waits for it before the click.
        await("the payment button", pay::isEnabled);
        pay.performClick();
        // A short wait so that the confirm dialog tagged purchase_confirm is shown before its
        // primary button is tapped.
        runFor(100);
        ((DialogFragment) purchase.getSupportFragmentManager().findFragmentByTag("purchase_confirm"))
                .requireDialog().findViewById(R.id.primary_button).performClick();
        await("the code dialog", () -> purchase.getSupportFragmentManager().findFragmentByTag("check_sms_auth_code") != null);
        // A further wait after the fragment appears, before its dialog is taken with
        // requireDialog.
        runFor(200);
        Dialog d = ((DialogFragment) purchase.getSupportFragmentManager().findFragmentByTag("check_sms_auth_code")).requireDialog();
        d.findViewById(R.id.btn_send_phone_num).performClick();
        // The stub records the sent code in its otp table. That row is how the tests learn the
        // right code.
        await("the code", () -> !rule.server().table("otp").isEmpty());
        // The code field becomes visible only after sending, and codes are typed only after that.
        await("the code field", () -> d.findViewById(R.id.view_auth_code).getVisibility() == View.VISIBLE);
        return d;
    }

    /**
     * Reads a private field of the detail activity by reflection. A missing field becomes an
     * AssertionError, so the test fails with the cause attached.
     */
    private static Object field(StoreItemDetailActivity activity, String name) {
        try {
            Field f = StoreItemDetailActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Types a code into the answer form and taps confirm. Each call is one attempt.
     */
    private static void enter(Dialog d, String code) {
        ((InputForm) d.findViewById(R.id.form_answer)).setText(code);
        d.findViewById(R.id.primary_button).performClick();
    }

    @Test
    public void theTextedCodeCompletesThePurchase() {
        Dialog d = codeDialog();
        // There are no coupons before the code is entered, so the coupon counted afterwards comes
        // from the confirmed purchase.
        assertEquals(0, rule.server().table("coupons").size());
        List<Map<String, Object>> sent = rule.server().table("otp");
        // The first otp row holds the code that was just sent.
        enter(d, (String) sent.get(0).get("code"));

        await("the purchase result", purchase::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        // 1000 points minus the 300-point price leaves 700.
        assertEquals(700, me.currentSave);
        assertEquals(1, rule.server().table("coupons").size());
    }

    @Test
    public void wrongCodesCountTheTriesAndBuyNothing() {
        Dialog d = codeDialog();
        String right = (String) rule.server().table("otp").get(0).get("code");
        // Picks a code that is surely wrong: 000000, or 111111 when 000000 happens to be the right
        // code.
        enter(d, right.equals("000000") ? "111111" : "000000");
        TextView error = d.findViewById(R.id.form_answer).findViewById(R.id.error);
        await("the try count", () -> error.getVisibility() == View.VISIBLE);
        // The error text is formatted with one try used out of three.
        assertEquals(purchase.getString(R.string.certification_error_message, 1, 3), error.getText().toString());
        assertFalse(purchase.isFinishing());
        assertEquals(1000, me.currentSave);
        assertTrue(rule.server().table("coupons").isEmpty());
        assertNotNull(purchase.getSupportFragmentManager().findFragmentByTag("check_sms_auth_code"));

        // the third wrong code closes the dialog (the button takes one tap per 600 ms)
        for (int i = 2; i <= 3; i++) {
            runFor(650);
            enter(d, right.equals("000000") ? "111111" : "000000");
            runFor(300);
        }
        // After the third wrong code the dialog fragment is removed, and still no coupon has been
        // created.
        await("the dialog to close", () -> purchase.getSupportFragmentManager().findFragmentByTag("check_sms_auth_code") == null);
        assertTrue(rule.server().table("coupons").isEmpty());
    }
}
