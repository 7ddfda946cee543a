package unnamed;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braroto.quatavo.ads.model.Ad;
import com.quatavo.ui.GameTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;

/** The participation sync (AdManager.syncParticipated, as the offerwall list runs it): the ads the user took part in on the server are no longer offered. */
@RunWith(RobolectricTestRunner.class)
public class AdParticipationSyncTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        // AdManager is one instance for the whole JVM: leave no participation to later tests.
        AdManager.getInstance().clearCompletions();
    }

    @Test
    public void anAdTheUserClickedOnTheServerIsNoLongerOffered() {
        Accounts.User user = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(user.nickname);
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        ads.add(new LinkedHashMap<>(Map.of("id", 7301, "ad_type", 6, "title", "앱 설치하고 적립", "reward", 30,
                "ad_campaign", 7311, "package_name", "com.example.app", "end_date", "2099-12-31 23:59:59")));
        // The user's click on it (a report the lock screen sent earlier, its reward credited).
        server.server().table("lock_reports").add(new LinkedHashMap<>(Map.of("user", user.nickname, "ad_id", 7301,
                "key", 6, "reward", 30, "day", LocalDate.now().toString(), "kind", "click", "time", "2026-12-01 09:30:00")));
        Ad ad = new Ad();
        ad.setAdId(7301);
        ad.setAdType(6);
        ad.setAdCampaignId(7311);
        assertFalse(AdManager.getInstance().isParticipationLimited(ad));

        // The sync waits for its answer, so it runs off the main thread (the offerwall list's background load).
        Thread sync = new Thread(() -> AdManager.getInstance().syncParticipated(false));
        sync.start();
        await("the participation sync", () -> !sync.isAlive());

        assertTrue(AdManager.getInstance().isParticipationLimited(ad));
    }
}
