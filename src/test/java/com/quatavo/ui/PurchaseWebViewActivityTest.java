/*
 * Drives the card payment screen against the stub server and never runs the payment page's script.
 * open() builds the screen with a combo item priced 3000, of which 1000 is paid in cash and 2000
 * by card. The tests then act as the page would: they fetch the loaded URL, read the payResult
 * call it makes, or post a cancel, and hand that to the screen's payJSBridge interface. After that
 * they check the activity's finishing state, its result code and the server's tables.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.runFor;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.ItemModel;
import unnamed.PaymentInfo;
import unnamed.PurchaseInfo;

/**
 * The card part of a combo payment (PurchaseActivity starts it with the item, purchase and payment extras): the
 * page of the payment service is loaded from the server replacement, which can't charge and answers unpaid through
 * payJSBridge; an unpaid answer keeps the screen open with an error and hands back no purchase; cancelling closes
 * it without a result.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseWebViewActivityTest {
    /**
     * Starts the stub server per test; signedInUser registers the account on it before open()
     * runs.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    private PurchaseWebViewActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Grants READ_PHONE_STATE and sets a fixed ANDROID_ID before the activity is built, since
        // the screen is created inside open().
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ItemModel item = new Gson().fromJson("{\"id\":7,\"name\":\"Coffee\",\"brand\":\"Cafe\",\"price\":3000,"
                + "\"price_on_sale\":3000,\"image_url\":\"\",\"store_type\":1,\"is_combo\":true}", ItemModel.class);
        PaymentInfo.PaymentMethod card = new PaymentInfo.PaymentMethod();
        card.id = 1;
        card.code = "card";
        card.type = "card";
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setPaymentType(1);
        purchase.setPaymentMethod(card);
        // Used cash 1000 plus payment amount 2000 equals the item's price and sale price of 3000.
        purchase.setUsedCash(1000);
        purchase.setPaymentAmount(2000);
        purchase.setPhoneNumber("01012345678");
        Intent intent = new Intent(app, PurchaseWebViewActivity.class)
                .putExtra("extra_store_item", item)
                .putExtra("extra_purchase_info", purchase)
                .putExtra("extra_payment_info", new PaymentInfo())
                .putExtra("extra_refer", "test");
        return Robolectric.buildActivity(PurchaseWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theUnpaidAnswerOfThePaymentPageHandsBackNoPurchase() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 5000);
        PurchaseWebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        String url = web.getLastLoadedUrl();
        assertNotNull(url);
        // The WebView must have loaded the payment request path on the stub server, not some
        // outside host.
        assertTrue(url, url.startsWith(rule.server().baseUrl() + "/v2/stores/payment/iamport/request"));

        // What the page tells the bridge (a WebView of the test runs no script).
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        String page;
        try (InputStream in = http.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures the signed integer code and the single-quoted message, for example
        // payResult(-1, 'x' gives group 1 "-1" and group 2 "x".
        Matcher m = Pattern.compile("payJSBridge\\.payResult\\((-?\\d+),\\s*'([^']*)'").matcher(page);
        assertTrue(page, m.find());
        int code = Integer.parseInt(m.group(1));
        assertNotEquals(PurchaseWebViewActivity.PayJsBridge.CODE_SUCCESS, code);

        PurchaseWebViewActivity.PayJsBridge bridge =
                (PurchaseWebViewActivity.PayJsBridge) web.getJavascriptInterface("payJSBridge");
        // Calls the bridge directly with what the page would have sent; runFor lets any posted
        // work or server call finish.
        bridge.payResult(code, m.group(2));
        runFor(100);

        assertFalse(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // currentSave is still the 5000 passed to signedInUser, so the 1000 of used cash was not
        // spent, and no coupon row was issued.
        assertEquals(5000, u.currentSave);
        assertTrue(rule.server().table("coupons").isEmpty());
    }

    @Test
    public void cancellingOnThePaymentPageClosesItWithoutAResult() {
        signedInUser(rule.server(), 5000);
        PurchaseWebViewActivity activity = open();
        PurchaseWebViewActivity.PayJsBridge bridge =
                (PurchaseWebViewActivity.PayJsBridge) shadowOf(activity.webView).getJavascriptInterface("payJSBridge");

        // No page fetch is needed here; CODE_CANCEL alone must finish the screen with
        // RESULT_CANCELED.
        bridge.payResult(PurchaseWebViewActivity.PayJsBridge.CODE_CANCEL, "");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
