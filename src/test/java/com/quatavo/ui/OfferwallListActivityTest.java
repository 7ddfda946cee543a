/*
 * Drives the offerwall screens under Robolectric, with ads put into the stub server's lock_ads
 * table and a signed-in user whose nickname the store holds. The first test waits for each tab to
 * show the titles and builds the offer screen from the intent the CPE list starts. It then
 * confirms the join and checks the lock_reports row, the unchanged balance and the history URL,
 * which it fetches from the stub server. The second test opens the offer screen through a deep
 * link, draws it into a bitmap at a fixed screen size, and checks the close button's contrast and
 * that a tap finishes the screen.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.firstView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.braroto.moves.R;
import com.braroto.quatavo.ads.model.Ad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.DeepLinkHandler;
import unnamed.UserStore;

/**
 * The app's own offerwall (OfferwallListActivity, as the lock-screen notification opens it): the instant tab lists
 * the install ads of the server; the CPE tab (OfferwallCpeTabFragment) lists the open CPE missions, and tapping one
 * opens its offer screen (OfferwallActivity), where joining it moves it to 진행 중 with its history page.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Depth-first search by substring. A TextView matches whatever its own visibility, but a
     * ViewGroup's children are searched only while the group is VISIBLE, so hidden pages don't
     * count. String.valueOf turns a null text into "null" instead of throwing.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Builds one lock_ads row. The id also ends the store URI, so each ad names its own package.
     * The tests pass type 6 for the install ad and 35 for the CPE mission, and option is the
     * ad_type_option JSON.
     */
    private static Map<String, Object> ad(int id, int type, String title, int reward, String option) {
        // LinkedHashMap keeps the columns in the order they are put.
        Map<String, Object> ad = new java.util.LinkedHashMap<>();
        ad.put("id", id);
        ad.put("ad_type", type);
        ad.put("title", title);
        ad.put("reward", reward);
        ad.put("category", "game");
        ad.put("uri", "https://play.google.com/store/apps/details?id=com.example.game" + id);
        ad.put("image_path", "");
        // An end date far ahead keeps the ad's end from passing during any run.
        ad.put("end_date", "2099-12-31 23:59:59");
        ad.put("ad_type_option", option);
        // targeted at everyone (AdManager.passesTargeting)
        ad.put("user_type", 2);
        ad.put("sex", 3);
        ad.put("marriage", 2);
        ad.put("residence1", -1);
        ad.put("seg_filter", "-1");
        ad.put("target_device", "0");
        ad.put("cpf_filter", "0");
        ad.put("pre_install_filter", "0");
        ad.put("package_check", "0");
        return ad;
    }

    @Test
    public void instantAndCpeTabsListTheServersOffers() throws Exception {
        // the ads are targeted at the signed-in user's profile (AdManager.canShow)
        Accounts.User u = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(u.nickname);
        List<Map<String, Object>> ads = server.server().table("lock_ads");
        ads.add(ad(7101, 6, "[설치형] 게임 설치하고 캐시 받기", 500, "{}"));
        // The CPE option carries the path that the history URL is built from later, for example
        // baseUrl + "/cpe/participate/7201?".
        ads.add(ad(7201, 35, "[미션형] 레벨 10 달성하기", 3000,
                "{\"event_end_date\":\"2099-12-31\",\"event_participate_info_path\":\"cpe/participate\"}"));

        // The from extra is the one the lock-screen proxy sets when it opens this screen.
        OfferwallListActivity screen = Robolectric.buildActivity(OfferwallListActivity.class,
                new Intent().putExtra("from", "notification")).setup().get();
        View root = screen.getWindow().getDecorView();
        // The lists fill in from the server after setup, so the test polls instead of asserting at
        // once.
        GameTestSupport.await("the instant offers", () -> shows(root, "게임 설치하고 캐시 받기"));
        // The search is limited to the instant page, since the CPE page in the same tree may hold
        // the mission.
        assertFalse("a CPE mission is not an instant offer", shows(root.findViewById(R.id.view_offerwall_list_page), "레벨 10 달성하기"));

        TabHost tabs = root.findViewById(R.id.view_tab_host);
        // Robolectric's ShadowTabHost keeps the tabs without indicator views: the tab is chosen as its click does
        tabs.setCurrentTab(OfferwallListActivity.TabType.CPE_REWARD.getValue());
        // The CPE tab's content is the fragment placed in view_offerwall_cpe_page, looked up once
        // that tab is current.
        OfferwallCpeTabFragment cpe = (OfferwallCpeTabFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.view_offerwall_cpe_page);
        assertNotNull("the CPE tab holds its fragment", cpe);
        GameTestSupport.await("the open CPE missions", () -> shows(cpe.possibleRecyclerView, "레벨 10 달성하기"));
        // A count of exactly one means the install ad did not reach the CPE list.
        assertEquals(1, cpe.possibleRecyclerView.getAdapter().getItemCount());

        // The only row is clicked. It must start OfferwallActivity with the parcelled Ad under
        // advertisement_object, whose id is checked against 7201.
        cpe.possibleRecyclerView.getChildAt(0).performClick();
        Intent offer = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfferwallActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(7201, ((Ad) offer.getParcelableExtra("advertisement_object")).getAdId());

        // Joining it on the offer screen: the server keeps the join (no reward yet) and the mission moves to 진행 중,
        // whose row opens the mission's history page.
        OfferwallActivity offerScreen = Robolectric.buildActivity(OfferwallActivity.class, offer).setup().get();
        // contentEquals compares the string with the button's CharSequence text, so styled text
        // still matches.
        firstView(offerScreen.getWindow().getDecorView(), Button.class, b -> offerScreen.getString(R.string.popup_dlg_ok).contentEquals(b.getText())).performClick();
        // The join is seen on the server side: some lock_reports row must carry this nickname and
        // ad 7201. The id is compared as a string, so a numeric or a string column both match.
        GameTestSupport.await("the join", () -> server.server().table("lock_reports").stream().anyMatch(r ->
                u.nickname.equals(r.get("user")) && "7201".equals(String.valueOf(r.get("ad_id")))));
        assertEquals(0, u.currentSave);
        // Switching to the progress list makes it load again, hence the await before its row is
        // used.
        cpe.progressButton.performClick();
        GameTestSupport.await("the joined mission under 진행 중", () -> shows(cpe.progressRecyclerView, "레벨 10 달성하기"));
        cpe.progressRecyclerView.getChildAt(0).performClick();
        String history = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The expected form is the server base, the option's participate path, then the ad id and
        // a query.
        assertTrue(history, history.startsWith(server.server().baseUrl() + "/cpe/participate/7201?"));
        // A real HTTP request to the stub server; a 200 shows that the URL names a page the server
        // serves.
        assertEquals(200, ((HttpURLConnection) new URL(history).openConnection()).getResponseCode());
    }

    /** The offer screen's X (its only image button) stands out from the dark screen, and a tap on it closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOfferScreensCloseButtonIsVisibleAndCloses() {
        Accounts.User u = GameTestSupport.signedInUser(server.server(), 0);
        UserStore.INSTANCE.setNickname(u.nickname);
        server.server().table("lock_ads").add(ad(7101, 6, "[설치형] 게임 설치하고 캐시 받기", 500, "{}"));

        // A bare Activity only serves as the context whose started intent the deep link records.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler starts an intent on from, and that intent is then used to build the real
        // offer screen.
        DeepLinkHandler.openUri(from, Uri.parse("csld://perform?action_type=2&uri=offerwall/ads/7101"));
        OfferwallActivity offerScreen = Robolectric.buildActivity(OfferwallActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = offerScreen.getWindow().getDecorView();
        GameTestSupport.await("the offer", () -> shows(root, "게임 설치하고 캐시 받기"));
        ImageButton close = firstView(root, ImageButton.class);
        // The screen drawn; the X's strokes cross in the middle of the button.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        // Window coordinates match the bitmap's, since the whole decor view is drawn from its
        // origin.
        close.getLocationInWindow(at);
        // For example, a 48×48 px button at (300, 40) is sampled at (324, 64).
        int x = screen.getPixel(at[0] + close.getWidth() / 2, at[1] + close.getHeight() / 2);
        // The cast requires the background view to carry a plain ColorDrawable.
        int background = ((ColorDrawable) offerScreen.findViewById(R.id.background).getBackground()).getColor();
        // calculateContrast returns a ratio from 1 to 21, and the test requires at least 3.
        assertTrue("the X's contrast", ColorUtils.calculateContrast(x, background) >= 3);

        GameTestSupport.tap(close);
        // isFinishing is true once the tap has led to finish().
        assertTrue(offerScreen.isFinishing());
    }
}
