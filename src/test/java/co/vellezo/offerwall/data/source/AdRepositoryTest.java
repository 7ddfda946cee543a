/*
 * Each test builds an AdRepository from a fresh memory cache and the server data source. Before
 * every test the SDK is started for one fixed user against the stub server rule. The load helper
 * turns the callback API into a blocking call by polling the main looper until either callback
 * fires, so assertions compare the returned ads directly. The first test edits the server's
 * ofw_ads table between loads to tell a cached answer from a fresh one. The second seeds a
 * completed participation before its only load.
 */
package co.vellezo.offerwall.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.vellezo.offerwall.data.Ad;
import co.vellezo.offerwall.data.Tab;
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource;
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServerRule;
import unnamed.OfferwallSdk;

/**
 * The offerwall's ad list (AdRepository over CSServerAdDataSource and the memory cache, as the list screens load it):
 * the list comes from the server once and is then served from the cache while the server's X-Expired-At has not
 * passed, until the cache is marked dirty (a new user, opening the list again); missions the user completed are
 * listed after the open ones.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRepositoryTest {
    private static final String UID = "ofw-list-user";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        OfferwallSdk.initialize(app, "test-app-key");
        OfferwallSdk.setUserId(UID);
    }

    private static List<Ad> load(AdRepository repository) {
        AtomicReference<List<Ad>> ads = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        repository.getAdList("ad_list", new AdDataSource.LoadAdListCallback() {
            @Override
            public void onAdListLoaded(List<? extends Ad> adList, List<Tab> tabs) {
                // Copying into a new ArrayList also turns the wildcard-typed adList into a
                // List<Ad> that the AtomicReference can hold.
                ads.set(new ArrayList<>(adList));
            }

            @Override
            public void onDataNotAvailable(Throwable throwable) {
                error.set(throwable);
            }
        });
        // There are up to 200 rounds. Each advances the main looper's clock 50 ms and sleeps 50 ms
        // of real time, about 20 seconds in all. The loop stops as soon as either callback has
        // fired.
        for (int i = 0; i < 200 && ads.get() == null && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure is checked first, so a server error surfaces with its cause rather than as
        // the generic no-ad-list assertion.
        if (error.get() != null) throw new AssertionError("ad list failed", error.get());
        assertTrue("no ad list", ads.get() != null);
        return ads.get();
    }

    private static HashSet<Integer> ids(List<Ad> ads) {
        HashSet<Integer> ids = new HashSet<>();
        for (Ad ad : ads) ids.add(ad.getId());
        return ids;
    }

    @Test
    public void listIsServedFromTheCacheUntilItIsMarkedDirty() {
        AdRepository repository = new AdRepository(new MemoryCacheAdDataSource(), new CSServerAdDataSource());
        assertEquals(new HashSet<>(Arrays.asList(101, 102)), ids(load(repository)));

        // Only ad 102 is removed on the server. The id is compared through String.valueOf, so it
        // matches whether the table stores it as a number or as text.
        server.server().table("ofw_ads").removeIf(ad -> "102".equals(String.valueOf(ad.get("id"))));
        // A reload that still returns 102 proves the answer came from the cache and not from the
        // edited server table.
        assertEquals("not expired yet: the cached list", new HashSet<>(Arrays.asList(101, 102)), ids(load(repository)));

        // clearAll sends the next load back to the server, which now returns only 101.
        repository.clearAll();
        assertEquals(new HashSet<>(Arrays.asList(101)), ids(load(repository)));
    }

    @Test
    public void completedMissionsAreListedLast() {
        Map<String, Object> done = new java.util.LinkedHashMap<>();
        done.put("click_key", "k-101");
        done.put("uid", UID);
        done.put("ad_id", 101);
        done.put("reward", 300);
        done.put("completed", true);
        // The completed participation for ad 101 is seeded before any load, so the first server
        // answer already marks that ad as done.
        server.server().table("ofw_participations").add(done);

        List<Ad> ads = load(new AdRepository(new MemoryCacheAdDataSource(), new CSServerAdDataSource()));

        assertEquals(2, ads.size());
        // Order is checked by position rather than as a set. 102 must come first and the completed
        // 101 last.
        assertEquals(102, ads.get(0).getId());
        assertEquals(101, ads.get(1).getId());
        assertTrue(ads.get(1).isCompleted());
    }
}
