/*
 * Opens the detail screen from the deep link via DeepLinkRouter, waits for the mission title to
 * appear, and clicks the call-to-action button to join. The helpers read the stub server's
 * ofw_participations and ofw_points tables and the intents the screen started. waitFor polls the
 * main looper so the screen's asynchronous loads and requests can finish. The sign-up test checks
 * that the opened page answers 200 and that no package was stored. The install test checks that
 * the stored click key matches the server's and that a PACKAGE_ADDED broadcast pays 300 points.
 */
package co.vellezo.offerwall.ui.activity;

import static com.quatavo.ui.GameTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import co.vellezo.offerwall.data.source.local.InstallPackages;
import co.vellezo.offerwall.receivers.InstallReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServerRule;
import unnamed.DeepLinkRouter;
import unnamed.OfferwallSdk;

/**
 * A mission's detail screen (vellezo://offerwall/ads/{id} -> OfwDetailActivity): it loads the mission from the
 * server; pressing its button joins the mission on the server and opens the mission's page of the server; an install
 * mission also keeps its package with the click key, and the app's install (PACKAGE_ADDED) then pays its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class OfwDetailActivityTest {
    private static final String UID = "ofw-detail-user";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        OfferwallSdk.initialize(app, "test-app-key");
        OfferwallSdk.setUserId(UID);
    }

    /**
     * Up to 200 rounds of 50 ms looper time plus 50 ms real sleep. InterruptedException is
     * declared rather than wrapped.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private boolean joined(int adId) {
        for (Map<String, Object> p : server.server().table("ofw_participations")) {
            // Both ids are turned into strings, so a numeric or textual ad_id in the table
            // compares equal to adId.
            if (UID.equals(p.get("uid")) && String.valueOf(adId).equals(String.valueOf(p.get("ad_id")))) return true;
        }
        return false;
    }

    private OfwDetailActivity openMission(int adId, String title) throws InterruptedException {
        // The intent comes from the router, so the screen receives the same action, data and
        // extras as a real link would give it.
        Intent intent = DeepLinkRouter.toIntent(app, Uri.parse("vellezo://offerwall/ads/" + adId));
        OfwDetailActivity screen = Robolectric.buildActivity(OfwDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waiting for the title ensures the later press acts on a loaded mission rather than on an
        // empty screen.
        waitFor("the mission is shown", () -> showsText(root, title));
        return screen;
    }

    private static void press(OfwDetailActivity screen) {
        screen.findViewById(co.vellezo.offerwall.R.id.btn_call_to_action).performClick();
    }

    @Test
    public void joiningASignUpMissionOpensItsPage() throws Exception {
        OfwDetailActivity screen = openMission(102, "회원가입하고 포인트 받기");

        press(screen);

        waitFor("the mission is joined on the server", () -> joined(102));
        // The wait only peeks, so it does not consume the started intent that the next line takes.
        waitFor("the mission's page is opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(landing(102), opened.getDataString());
        // Opens a real connection to the stub server, proving the landing URL is served and not
        // merely well formed.
        assertEquals(200, ((HttpURLConnection) new URL(opened.getDataString()).openConnection()).getResponseCode());
        // getPackages is expected to return null, not an empty list, when no install is waiting.
        assertNull("only install missions wait for an install", InstallPackages.INSTANCE.getPackages(app));
    }

    /** The mission's page on the offerwall server, where joining lands. */
    private String landing(int adId) {
        return server.server().baseUrl() + "/ofw/landing/" + adId;
    }

    private int points() {
        for (Map<String, Object> r : server.server().table("ofw_points")) {
            if (UID.equals(r.get("uid"))) return ((Number) r.get("points")).intValue();
        }
        return 0;
    }

    @Test
    public void joiningTheInstallMissionOpensItsPageAndTheInstallPays() throws Exception {
        OfwDetailActivity screen = openMission(101, "앱 설치하고 포인트 받기");

        press(screen);

        waitFor("the mission is joined on the server", () -> joined(101));
        // The stored package is awaited on its own, since the server join and the local store are
        // separate events.
        waitFor("the install waits for its postback", () -> InstallPackages.INSTANCE.getClickKey(app, "com.example.game") != null);
        // Every participation row for ad 101 is compared, and each must carry the same click key
        // as the stored install.
        for (Map<String, Object> p : server.server().table("ofw_participations")) {
            if ("101".equals(String.valueOf(p.get("ad_id")))) {
                assertEquals(p.get("click_key"), InstallPackages.INSTANCE.getClickKey(app, "com.example.game"));
            }
        }
        waitFor("the mission's page is opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that the wait above only peeked at.
        assertEquals(landing(101), shadowOf(screen).getNextStartedActivity().getDataString());

        // The broadcast is delivered by calling onReceive directly, with the installed package
        // named in the package: URI.
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));

        // The wait ends only once the receiver's postback has credited ad 101's 300 points on the
        // server.
        waitFor("the install pays the reward", () -> points() == 300);
    }
}
