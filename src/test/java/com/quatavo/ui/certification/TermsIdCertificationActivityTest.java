/*
 * Checks the identity-consent screen, opened the way the app opens it: DeepLinkHandler starts it
 * from a link. setUp creates a server account, stores it as the signed-in app user, resolves the
 * link from a plain activity and builds the screen from the intent that was started. The tests
 * then tick the consent boxes, check whether confirm is enabled, and read the web page that gets
 * opened; nextPage turns that intent into the page's Uri.
 */
package com.quatavo.ui.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.braroto.moves.R;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppPrefs;
import unnamed.DeepLinkHandler;
import unnamed.UserInfo;
import unnamed.UserInfoParser;

/** The identity check's consent screen (csld://certify_account): both consents, then the certification page. */
@RunWith(RobolectricTestRunner.class)
public class TermsIdCertificationActivityTest {
    @Rule public StubServerRule server = new StubServerRule();
    private Accounts.User me;
    private TermsIdCertificationActivity terms;

    @Before
    public void setUp() throws Exception {
        // The account exists on the stub server, so the certification URL can carry this user's
        // data.
        me = server.server().accounts.create("email", "walker@example.com", "secret12!", "walker");
        // the app user the sign-in stores (UserInfoParser of the main server's user object)
        UserInfo user = UserInfoParser.fromJson(new org.json.JSONObject(stubs.server.StubServer.GSON.toJson(me.toMainJson())));
        // The user is stored in app preferences before the screen is built, since the screen reads
        // the signed-in user from there.
        AppPrefs.saveUser(user);

        // A bare activity serves only as the context the link is opened from; its started intent
        // is captured by the shadow instead of being run.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://certify_account"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opened nothing", intent);
        assertEquals(TermsIdCertificationActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras the link handler set.
        terms = Robolectric.buildActivity(TermsIdCertificationActivity.class, intent).setup().get();
        // Lets posted main-thread work run so the views are in their initial state.
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 700 ms, running any delayed posts due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private Uri nextPage() {
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertNotNull("no web page opened", next);
        assertEquals(QuatavoWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web screen receives its address in the "url" string extra.
        return Uri.parse(next.getStringExtra("url"));
    }

    @Test
    public void agreeingToBothOpensTheCertificationPage() {
        // Confirm starts disabled until every consent is given.
        assertFalse(((Button) terms.findViewById(R.id.confirm)).isEnabled());
        ((CheckBox) terms.findViewById(R.id.all_agree)).performClick();
        assertTrue(((Button) terms.findViewById(R.id.confirm)).isEnabled());
        ((Button) terms.findViewById(R.id.confirm)).performClick();
        idle();
        Uri page = nextPage();
        assertEquals("/api/v2/cert/bridge", page.getPath());
        // The nickname is sent encoded; the stub accounts' plain turns it back so it can be
        // compared with the account's nickname.
        assertEquals(me.nickname, server.server().accounts.plain(page.getQueryParameter("nickname_enc")));
        assertTrue("the consent screen stays open", terms.isFinishing());
    }

    @Test
    public void oneConsentAloneKeepsConfirmOff() {
        ((CheckBox) terms.findViewById(R.id.all_agree)).performClick();
        terms.findViewById(R.id.third_party_private_information_agreement).performClick();
        // Unticking one consent after all_agree also unticks all_agree and disables confirm;
        // ticking it again restores both.
        assertFalse(((CheckBox) terms.findViewById(R.id.all_agree)).isChecked());
        assertFalse(((Button) terms.findViewById(R.id.confirm)).isEnabled());
        terms.findViewById(R.id.third_party_private_information_agreement).performClick();
        assertTrue(((CheckBox) terms.findViewById(R.id.all_agree)).isChecked());
        assertTrue(((Button) terms.findViewById(R.id.confirm)).isEnabled());

        // The detail button opens a page of its own with type=agree1, and the consent screen is
        // not finishing.
        terms.findViewById(R.id.btn_private_inforamtion_agreement_detail).performClick();
        Uri page = nextPage();
        assertEquals("/api/v2/cert/success", page.getPath());
        assertEquals("agree1", page.getQueryParameter("type"));
        assertFalse(terms.isFinishing());
    }
}
