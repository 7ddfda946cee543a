/*
 * Robolectric tests of QuatavoWebViewActivity that read what the WebView recorded through
 * ShadowWebView. The first checks the loaded URL, the extra headers, the user agent, the
 * registered script interfaces and the close call. The second feeds an SSL error to the
 * WebViewClient and checks that the warning's OK still cancels. The third checks that a null url
 * finishes the screen at once. The helper open builds the activity from the url and title extras.
 */
package com.quatavo.ui.webview;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowWebView;

import unnamed.UserStore;
import unnamed.QuatavoAppBridge;

/**
 * The app's web page screen as DeepLinkHandler, banners and the quest help open it ("url" extra): the page is
 * loaded with the app's headers, its script reaches the app through the "quatavoApp" and "SharedWebView"
 * bridges, and the page's close call ends the screen; without a page the screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class QuatavoWebViewActivityTest {
    /**
     * A local stub address. ShadowWebView only records the URL, so nothing is fetched.
     */
    private static final String PAGE = "http://127.0.0.1:18080/api/v2/dynamic_pages/79";

    /**
     * Builds and sets up the activity. A null url is passed through as a null extra.
     */
    private static QuatavoWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuatavoWebViewActivity.class)
                .putExtra("url", url).putExtra("title", "Help");
        return Robolectric.buildActivity(QuatavoWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void thePageIsLoadedWithTheAppHeadersAndItsCloseCallEndsTheScreen() {
        // The token set here must come back as the X-NBT-ACCESS-TOKEN header.
        UserStore.INSTANCE.setAccessToken("token-1");
        QuatavoWebViewActivity activity = open(PAGE);
        // firstView searches the decor view for the WebView.
        WebView web = firstView(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        ShadowWebView shadow = shadowOf(web);

        assertEquals(PAGE, shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertEquals("com.braroto.moves", headers.get("X-NBT-PACKAGE-NAME"));
        assertEquals("token-1", headers.get("X-NBT-ACCESS-TOKEN"));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" moves/5.93.0"));
        assertNotNull(shadow.getJavascriptInterface("SharedWebView"));

        // The quatavoApp interface object is called directly, the way the page's script would call
        // close.
        QuatavoAppBridge app = (QuatavoAppBridge) shadow.getJavascriptInterface("quatavoApp");
        app.close();
        // The looper is idled so that any work close posts to the main thread runs before the
        // finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A page whose certificate is not trusted is not loaded, even when the user confirms the warning. */
    @Test
    public void anUntrustedCertificateIsCancelledEvenAfterOk() {
        QuatavoWebViewActivity activity = open(PAGE);
        WebView web = firstView(activity.getWindow().getDecorView(), WebView.class);
        // Shadow.newInstanceOf creates an SslErrorHandler without its constructor. Its shadow
        // records calls to proceed and cancel.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The certificate has null dates. Only the SSL_UNTRUSTED error code matters here.
        SslCertificate certificate = new SslCertificate("www.example.com", "Example CA", (Date) null, (Date) null);
        // The error is delivered straight to the client that the activity installed on the
        // WebView.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                new SslError(SslError.SSL_UNTRUSTED, certificate, "https://www.example.com/"));
        shadowOf(Looper.getMainLooper()).idle();

        NbtDialog warning = (NbtDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(warning);
        // OK on the warning dialog tagged "dialog" must still not let the page load.
        warning.getDialog().findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSslErrorHandler shadowHandler = Shadow.extract(handler);
        assertFalse(shadowHandler.wasProceedCalled());
        assertTrue(shadowHandler.wasCancelCalled());
    }

    @Test
    public void withoutAPageTheScreenCloses() {
        // A null url finishes the activity already during setup.
        assertTrue(open(null).isFinishing());
    }
}
