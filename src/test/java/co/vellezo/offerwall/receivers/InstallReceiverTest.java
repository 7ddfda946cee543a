/*
 * Drives the install flow end to end against the stub server. The test joins the mission through
 * the repository, stores the package and click key with InstallPackages, and calls the receiver
 * directly with a PACKAGE_ADDED intent. Results are read back from the server's ofw_participations
 * and ofw_points tables and from InstallPackages. waitFor polls the main looper because the
 * postback finishes asynchronously. Both tests start the SDK for the same user, and the first test
 * uses one click key twice to show that the reward is not paid again.
 */
package co.vellezo.offerwall.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import co.vellezo.offerwall.data.Participate;
import co.vellezo.offerwall.data.source.local.InstallPackages;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StubServerRule;
import unnamed.OfferwallApiRepository;
import unnamed.OfferwallSdk;

/**
 * The offerwall's install mission: the user joins the install ad 101 (participate, as the detail screen does, which
 * keeps the package with its click key), the app gets installed (PACKAGE_ADDED reaches InstallReceiver), the install
 * postback completes the participation and the server credits the reward; a second postback of the same click key
 * is refused (4xx) and the stored install is dropped without a second reward; an install of a package with no
 * participation sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    private static final String UID = "ofw-user";
    private static final String PACKAGE = "com.example.game";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        OfferwallSdk.initialize(app, "test-app-key");
        OfferwallSdk.setUserId(UID);
    }

    /**
     * Polls up to 200 times. Each round advances the main looper 50 ms and sleeps 50 ms, roughly
     * 20 seconds at most. It then asserts the condition under the given message, so a timeout
     * reports what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Subscribes and waits until a value or an error arrives. An error becomes an AssertionError
     * carrying the cause. Otherwise it returns the value held when waiting ends, normally the
     * first emission.
     */
    private static <T> T await(Observable<T> source) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        source.subscribe(value::set, error::set);
        waitFor("no answer", () -> value.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError("request failed", error.get());
        return value.get();
    }

    private void install(String packageName) {
        // The package: URI carries the package name as its scheme-specific part, the form
        // PACKAGE_ADDED broadcasts use.
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    private Map<String, Object> participation() {
        for (Map<String, Object> p : server.server().table("ofw_participations")) {
            // ad_id goes through String.valueOf so a numeric or textual id both match. The first
            // row for this user and ad 101 is returned, or null if there is none.
            if (UID.equals(p.get("uid")) && "101".equals(String.valueOf(p.get("ad_id")))) return p;
        }
        return null;
    }

    private int points() {
        for (Map<String, Object> r : server.server().table("ofw_points")) {
            // A user with no points row counts as 0. Otherwise the value is read from the first
            // row for this user.
            if (UID.equals(r.get("uid"))) return ((Number) r.get("points")).intValue();
        }
        return 0;
    }

    @Test
    public void installOfTheJoinedAppCreditsTheRewardOnce() {
        Participate joined = await(OfferwallApiRepository.INSTANCE.participate(101));
        assertNotNull(participation());
        assertEquals(participation().get("click_key"), joined.getClickKey());
        // Stores the click key the server issued, so the receiver has a key to post back when the
        // package appears.
        InstallPackages.INSTANCE.insertPackageInfo(app, 101, PACKAGE, joined.getClickKey());

        install(PACKAGE);

        waitFor("the install postback completes the participation", () -> Boolean.TRUE.equals(participation().get("completed")));
        waitFor("the stored install is dropped after the postback", () -> InstallPackages.INSTANCE.getClickKey(app, PACKAGE) == null);
        // Read only after both waits, so the credit is checked once the stored install has already
        // been removed.
        assertEquals(300, points());

        // The same click key again (e.g. the app reinstalled): the server refuses it, the stored install goes.
        InstallPackages.INSTANCE.insertPackageInfo(app, 101, PACKAGE, joined.getClickKey());
        // Points staying at 300 after this second install show that the refused postback paid
        // nothing more.
        install(PACKAGE);
        waitFor("a refused postback drops the stored install", () -> InstallPackages.INSTANCE.getClickKey(app, PACKAGE) == null);
        assertEquals(300, points());
    }

    @Test
    public void installWithoutParticipationSendsNothing() throws Exception {
        Participate joined = await(OfferwallApiRepository.INSTANCE.participate(101));
        InstallPackages.INSTANCE.insertPackageInfo(app, 101, PACKAGE, joined.getClickKey());

        // A different package from the stored one is installed, so the receiver finds no click key
        // for it.
        install("com.example.other");
        // This test checks that nothing happens, so there is no event to poll for. A fixed 500 ms
        // wait gives any background request time to run.
        Thread.sleep(500);

        // FALSE rather than null: the participation row exists and must still be marked not
        // completed.
        assertEquals(Boolean.FALSE, participation().get("completed"));
        assertEquals(joined.getClickKey(), InstallPackages.INSTANCE.getClickKey(app, PACKAGE));
        List<String> waiting = InstallPackages.INSTANCE.getPackages(app);
        // Exactly one package, the joined one, is still waiting for its install.
        assertEquals(1, waiting.size());
        assertNull(InstallPackages.INSTANCE.getClickKey(app, "com.example.other"));
    }
}
