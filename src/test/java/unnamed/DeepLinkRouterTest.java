package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.vellezo.offerwall.ui.activity.OfwDetailActivity;
import co.vellezo.offerwall.ui.activity.OfwListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The offerwall's links (DeepLinkRouter, used by OfwListActivity for a VIEW intent and by SdkCore for an ad's
 * view_url): vellezo://offerwall/ads/{id} opens the mission detail, vellezo://offerwall/ads the list on the asked tab
 * (default "all"); other vellezo hosts and unmatched paths give nothing; a web link becomes a VIEW intent whose query
 * takes the extra parameters only for keys it already has.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adLinkOpensTheMissionDetail() {
        Intent intent = DeepLinkRouter.toIntent(context, Uri.parse("vellezo://offerwall/ads/101"));

        assertEquals(OfwDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("AD_ID", 0));
    }

    @Test
    public void listLinkOpensTheOfferListOnItsTab() {
        Intent tab = DeepLinkRouter.toIntent(context, Uri.parse("vellezo://OFFERWALL/ads?tab_slug=game"));
        assertEquals(OfwListActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("game", tab.getStringExtra("EXTRA_TAB_SLUG"));
        assertEquals("all", tab.getStringExtra("EXTRA_TAG_SLUG"));
        assertTrue(tab.getBooleanExtra("IS_SPLASH_SHOWN", false));

        Intent plain = DeepLinkRouter.toIntent(context, Uri.parse("vellezo://offerwall/ads"));
        assertEquals("all", plain.getStringExtra("EXTRA_TAB_SLUG"));
    }

    @Test
    public void unknownVellezoLinksGiveNothing() {
        assertNull(DeepLinkRouter.toIntent(context, Uri.parse("vellezo://wallet/ads/1")));
        assertNull(DeepLinkRouter.toIntent(context, Uri.parse("vellezo://offerwall/help")));
        assertNull(DeepLinkRouter.toIntent(context, Uri.parse("vellezo://offerwall/ads/abc")));
    }

    @Test
    public void webLinkTakesExtraParametersOnlyForItsOwnKeys() {
        Map<String, String> extra = new HashMap<>();
        extra.put("referrer", "lockscreen");
        extra.put("new_key", "x");

        Intent intent = DeepLinkRouter.Companion.buildIntent(context,
                Uri.parse("https://ads.example/landing?referrer=none&ad=7"), null, extra);

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri data = intent.getData();
        assertEquals("lockscreen", data.getQueryParameter("referrer"));
        assertEquals("7", data.getQueryParameter("ad"));
        assertNull(data.getQueryParameter("new_key"));
    }
}
