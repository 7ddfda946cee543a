package co.vellezo.offerwall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;
import unnamed.OfferwallSdk;

/**
 * The offerwall's support page: an in-app browser link (vellezo://inappbrowser) to the offerwall server's help
 * request form, opened on the list screen, brings up OfwSupportActivity, which shows that form of the server under
 * the link's title.
 */
@RunWith(RobolectricTestRunner.class)
public class OfwSupportActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        OfferwallSdk.initialize(app, "test-app-key");
        OfferwallSdk.setUserId("ofw-support-user");
    }

    @Test
    public void helpRequestLinkOpensTheServersFormInTheSupportScreen() throws Exception {
        String form = server.server().baseUrl() + "/help_requests/new?headless=true";
        Uri link = Uri.parse("vellezo://inappbrowser").buildUpon()
                .appendQueryParameter("url", form).appendQueryParameter("title", "이용문의").build();
        OfwListActivity list = Robolectric.buildActivity(OfwListActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OfwSupportActivity.class.getName(), next.getComponent().getClassName());
        OfwSupportActivity support = Robolectric.buildActivity(OfwSupportActivity.class, next).setup().get();
        WebView page = (WebView) ((ViewGroup) support.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("이용문의", support.getTitle().toString());
        assertEquals(form, shadowOf(page).getLastLoadedUrl());
        // the form is there to load (the test's WebView fetches nothing)
        assertEquals(200, ((HttpURLConnection) new URL(form).openConnection()).getResponseCode());
    }
}
