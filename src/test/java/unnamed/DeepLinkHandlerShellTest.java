package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quatavo.ui.CompanyInfoActivity;
import com.quatavo.ui.CouponDetailActivity;
import com.quatavo.ui.InAppTutorialActivity;
import com.quatavo.ui.OverlayPermissionActivity;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main shell's csld:// links as the tabs, banners and pushes hand them to DeepLinkHandler: the "more"
 * pages (company, tutorial), the overlay permission screen, the main screen and perform links to a coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerShellTest {
    private Activity from;

    @Before
    public void setUp() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent open(String link) {
        DeepLinkHandler.openUri(from, Uri.parse(link));
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void companyLinkOpensTheCompanyPage() {
        Intent company = open("csld://more/company");
        assertScreen(CompanyInfoActivity.class, company);
        // The link is kept on the intent and the page stays in this app.
        assertEquals(Uri.parse("csld://more/company"), company.getData());
        assertEquals("com.braroto.moves", company.getPackage());

        CompanyInfoActivity page = Robolectric.buildActivity(CompanyInfoActivity.class, company).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void shellLinksOpenTheirScreens() {
        assertScreen(InAppTutorialActivity.class, open("csld://more/tutorial"));
        assertScreen(OverlayPermissionActivity.class, open("csld://overlay_permission"));
        assertScreen(MainActivity.class, open("csld://menu"));
    }

    /** The "more" menu's notice and FAQ links open the server's pages in the app's web page screen. */
    @Test
    public void noticeAndFaqLinksOpenTheServersPages() {
        Intent notice = open("csld://more/notice");
        assertScreen(QuatavoWebViewActivity.class, notice);
        assertEquals("http://127.0.0.1:18080/app_notice", notice.getStringExtra("url"));
        assertEquals("\uacf5\uc9c0\uc0ac\ud56d", notice.getStringExtra("ACTION_BAR_TITLE"));
        QuatavoWebViewActivity page = Robolectric.buildActivity(QuatavoWebViewActivity.class, notice).setup().get();
        assertFalse(page.isFinishing());

        Intent faq = open("csld://more/faq");
        assertScreen(QuatavoWebViewActivity.class, faq);
        assertEquals("http://127.0.0.1:18080/renewal_faq", faq.getStringExtra("url"));
    }

    /** A csld://webview link (pushes, banners) hands its query to the web page screen: the page and its title. */
    @Test
    public void webviewLinkHandsItsPageToTheWebScreen() {
        Intent web = open("csld://webview?url=" + Uri.encode("http://127.0.0.1:18080/event_board?id=5") + "&title=Event");
        assertScreen(QuatavoWebViewActivity.class, web);
        assertEquals("http://127.0.0.1:18080/event_board?id=5", web.getStringExtra("url"));
        assertEquals("Event", web.getStringExtra("title"));
    }

    /** A perform link of type 2 with a coupons/<id> route opens that coupon; the id is read as a number. */
    @Test
    public void performLinkOpensTheCoupon() {
        Intent coupon = open("csld://perform?action_type=2&uri=coupons/77");
        assertScreen(CouponDetailActivity.class, coupon);
        assertEquals(77L, coupon.getLongExtra("coupon_id", -1));
    }
}
