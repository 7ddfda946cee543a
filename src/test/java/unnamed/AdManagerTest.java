/*
 * Tests the AdManager singleton directly with Ad objects built in place. It covers daily view
 * limits read from AppConfigStore2.configCache by ad type, the campaign filters that
 * filterExposure records, and the participation limits that saveCompletion records. ad() gives
 * each Ad a fresh id, so views or completions recorded for one ad never count toward another, even
 * though the same AdManager instance is shared. tearDown clears the config cache after each test.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braroto.quatavo.ads.model.Ad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock screen's ad exposure rules: view limits from the app configs and the exposure filters of a shown ad. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Static and never reset, so ids keep rising across every test in the JVM and stay distinct.
     */
    private static int nextId = 90_000;

    private static Ad ad(int type, int campaignId) {
        Ad ad = new Ad();
        ad.setAdId(nextId++);
        ad.setAdType(type);
        ad.setAdCampaignId(campaignId);
        return ad;
    }

    /**
     * Records views for a fresh ad views times; with 0 the ad has no views.
     */
    private static Ad viewed(int type, int views) {
        Ad ad = ad(type, 0);
        for (int i = 0; i < views; i++) {
            AdManager.getInstance().recordView(ad);
        }
        return ad;
    }

    @After
    public void tearDown() {
        AppConfigStore2.configCache.clear();
    }

    @Test
    public void eachAdGroupIsOverItsOwnViewLimit() {
        // The four limits 3, 2, 4 and 1 are all different, so each pair below shows which setting
        // a type reads: type 6 turns over at 3 views, 22 at 2, 23 at 4 and 27 at 1.
        AppConfigStore2.configCache.put("CPI_MAX_EXPOSURE", "3");
        AppConfigStore2.configCache.put("APP_CONTENT_MAX_EXPOSURE", "2");
        AppConfigStore2.configCache.put("APP_PARAM_INFO_MAX_EXPOSURE", "4");
        AppConfigStore2.configCache.put("VIDEO_CONTENT_MAX_EXPOSURE", "1");

        assertFalse(AdManager.isOverDailyLimit(viewed(6, 2)));
        assertTrue(AdManager.isOverDailyLimit(viewed(6, 3)));
        assertFalse(AdManager.isOverDailyLimit(viewed(22, 1)));
        assertTrue(AdManager.isOverDailyLimit(viewed(22, 2)));
        assertFalse(AdManager.isOverDailyLimit(viewed(23, 3)));
        assertTrue(AdManager.isOverDailyLimit(viewed(23, 4)));
        assertFalse(AdManager.isOverDailyLimit(viewed(27, 0)));
        assertTrue(AdManager.isOverDailyLimit(viewed(27, 1)));
        // Type 24 stays under the limit even after 50 views, so none of these settings applies to
        // it.
        assertFalse(AdManager.isOverDailyLimit(viewed(24, 50)));
    }

    @Test
    public void shownCampaignAdsAreFilteredByTheirCampaign() {
        AdManager ads = AdManager.getInstance();
        ads.filterExposure(ad(25, 501));
        ads.filterExposure(ad(24, 502));
        ads.filterExposure(ad(6, 503));
        // A type-25 ad with campaign 0 is also passed, to check that campaign 0 is never filtered.
        ads.filterExposure(ad(25, 0));

        // Campaign 501 (type 25) is filtered under key 2, and campaign 502 (type 24) under key 3;
        // the type-6 campaign 503 is under neither key.
        assertTrue(ads.isFiltered(2, 501));
        assertTrue(ads.isFiltered(3, 502));
        assertFalse(ads.isFiltered(2, 503) || ads.isFiltered(3, 503));
        assertFalse(ads.isFiltered(2, 0));
    }

    @Test
    public void aParticipatedCampaignIsNoLongerOfferedUnlessType26HasTurnsLeft() throws Exception {
        AdManager ads = AdManager.getInstance();
        Ad once = ad(6, 601);
        assertFalse(ads.isParticipationLimited(once));
        // One completion is enough to limit a type-6 ad.
        ads.saveCompletion(new UserSaveEntry(once.getAdId(), 601, "cpi", 10, "com.example", 6, 1000L));
        assertTrue(ads.isParticipationLimited(once));

        Ad repeat = ad(26, 602);
        // With participation_limit_count "2", two completions recorded with 1000L leave the ad
        // offered; the third, recorded with 2000L, limits it.
        repeat.setAdTypeOption(new org.json.JSONObject("{\"participation_limit_count\":\"2\"}"));
        ads.saveCompletion(new UserSaveEntry(repeat.getAdId(), 602, "cpe", 10, null, 26, 1000L));
        assertFalse(ads.isParticipationLimited(repeat));
        ads.saveCompletion(new UserSaveEntry(repeat.getAdId(), 602, "cpe", 10, null, 26, 1000L));
        assertFalse(ads.isParticipationLimited(repeat));
        ads.saveCompletion(new UserSaveEntry(repeat.getAdId(), 602, "cpe", 10, null, 26, 2000L));
        assertTrue(ads.isParticipationLimited(repeat));

        Ad noLimit = ad(26, 603);
        // A type-26 ad without a participation_limit_count option is limited after a single
        // completion.
        ads.saveCompletion(new UserSaveEntry(noLimit.getAdId(), 603, "cpe", 10, null, 26, 1000L));
        assertTrue(ads.isParticipationLimited(noLimit));
    }
}
