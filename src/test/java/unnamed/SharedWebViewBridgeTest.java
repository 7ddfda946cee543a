/*
 * Each test builds QuatavoWebViewActivity on a fixed page titled "Event", finds the first WebView
 * in its window, and takes the object registered there under "SharedWebView". It then calls the
 * bridge's methods the way page script would. The main looper is idled after every call, and the
 * test then reads the activity the screen started, the fragment tagged "dialog", or the last URL
 * the WebView loaded. The shadow WebView keeps that last loaded URL, which shows whether the
 * picked button's script ran.
 */
package unnamed;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;
import com.quatavo.ui.CompanyInfoActivity;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The "SharedWebView" bridge as the app's web page screen registers it (QuatavoWebView) and the page's script
 * calls it: an in-app landing opens the linked screen, an in-app slot opens its page with its whole link and
 * title, and an OK/cancel question runs the script of the button the user picks in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWebViewBridgeTest {
    /**
     * Also the base of the slot link in the last test, so that test can check the whole link
     * passes through.
     */
    private static final String PAGE = "http://127.0.0.1:18080/api/v2/dynamic_pages/79";

    private QuatavoWebViewActivity screen;
    private ShadowWebView page;

    /**
     * Sets both fields for the test and returns the registered bridge; the cast fails if another
     * object is registered under that name.
     */
    private SharedWebViewBridge open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuatavoWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "Event");
        screen = Robolectric.buildActivity(QuatavoWebViewActivity.class, intent).setup().get();
        page = shadowOf(firstView(screen.getWindow().getDecorView(), WebView.class));
        return (SharedWebViewBridge) page.getJavascriptInterface("SharedWebView");
    }

    @Test
    public void anInAppLandingOpensTheLinkedScreen() {
        open().inAppLanding("csld://more/company");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CompanyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("csld://more/company"), next.getData());
    }

    @Test
    public void theQuestionRunsTheScriptOfThePickedButton() {
        // Both button scripts are javascript: URLs; picking OK must load the first of them into
        // the page.
        open().askOkCancelDialog("Coupon", "Use it now?", "javascript:onOk()", "javascript:onCancel()");
        shadowOf(Looper.getMainLooper()).idle();

        NbtDialog question = (NbtDialog) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(question);
        // The primary button is the OK choice in this dialog.
        question.getDialog().findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onOk()", page.getLastLoadedUrl());
    }

    @Test
    public void anOkNoticeWithoutScriptJustClosesOnOk() {
        SharedWebViewBridge bridge = open();
        // Kept so the test can show that OK loads no script when none was given.
        String before = page.getLastLoadedUrl();
        bridge.askOkDialog("Notice", "Saved", null, true);
        shadowOf(Looper.getMainLooper()).idle();

        NbtDialog notice = (NbtDialog) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(notice);
        notice.getDialog().findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK the dialog fragment is removed and the page's last URL is unchanged.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(before, page.getLastLoadedUrl());
    }

    @Test
    public void anInAppSlotOpensItsPageWithTheWholeLinkAndTitle() {
        // The title and the link both contain "&", so this checks that neither is split at it; the
        // result keeps tab and sort and gets cs_origin added after them.
        open().performInAppSlot(0, "A&B", 0, "", "", "", PAGE + "?tab=1&sort=2", "blank");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(QuatavoWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The actual url is the failure message, so a mismatch shows what was built.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith(PAGE + "?tab=1&sort=2&cs_origin="));
        assertEquals("A&B", next.getStringExtra("title"));
    }
}
