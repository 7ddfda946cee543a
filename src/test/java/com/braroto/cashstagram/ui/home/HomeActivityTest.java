package com.braroto.cashstagram.ui.home;

import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.binding;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.signIn;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.votePost;
import static com.braroto.cashstagram.ui.postlist.PostListActivityTest.waitFor;
import static com.quatavo.ui.GameTestSupport.firstView;
import static com.quatavo.ui.GameTestSupport.nextStarted;
import static com.quatavo.ui.GameTestSupport.showsText;
import static com.quatavo.ui.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroto.cashstagram.ui.post.PostView;
import com.braroto.cashstagram.ui.postlist.PostListActivity;
import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.StubServerRule;
import unnamed.BannerViewHolder;
import unnamed.DeepLinkResolver;

/**
 * The Cashstagram home (csld://cashstagram?category_slug=...): HomeActivity's feed shows the server's categories, and
 * the posts and banners of the link's category; a post the user hides leaves the feed, also when it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The post card (depth first) that shows the text. */
    public static PostView card(View view, String text) {
        // Returns null when no PostView in the tree shows the text.
        return firstView(view, PostView.class, p -> showsText(p, text));
    }

    /** Whether the banner row (its view tagged with its BannerViewHolder, in the list or as its sticky header) shows. */
    static boolean showsBanner(View view) {
        // Checks the view itself before its children, so either copy of the banner row (the list
        // row or the sticky header) counts as a match.
        if (view.getTag() instanceof BannerViewHolder) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsBanner(group.getChildAt(i))) return true;
        }
        return false;
    }

    /** A pet post (photos "cat photo", "dog photo") and a daily one ("tea photo", ...) by another user; then the reader signs in. */
    private void twoPostsOfAnotherUser() throws Exception {
        // Order matters: both posts are created while the writer is signed in, and the reader
        // signs in last so the feed is read as a different user.
        signIn(server, "writer@x.example", "Writer");
        votePost("pet", "cat photo", "dog photo");
        votePost("daily", "tea photo", "coffee photo");
        signIn(server, "h@x.example", "Homer");
    }

    private static ActivityController<HomeActivity> open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = DeepLinkResolver.INSTANCE.createIntent(app, Uri.parse(link));
        // Fails early if the resolver sends the link to another screen. The controller is returned
        // so a test can later take the activity through the rest of its lifecycle.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    @Test
    public void homeLinkListsTheCategorysPostsAndBanners() throws Exception {
        twoPostsOfAnotherUser();
        Map<String, Object> banner = new LinkedHashMap<>();
        // The screen key "home_tab_pet" places this banner on the pet category's tab.
        banner.put("screen", "home_tab_pet");
        banner.put("image_url", server.server().baseUrl() + "/files/pet_banner.png");
        banner.put("width", 720);
        banner.put("height", 240);
        banner.put("landing_url", "csld://cashstagram?category_slug=pet");
        server.server().table("gram_banners").add(banner);

        View root = open("csld://cashstagram?category_slug=pet").get().getWindow().getDecorView();
        // All three conditions are awaited together: the pet post is in, the daily post is out,
        // and a banner is present.
        waitFor(() -> showsText(root, "cat photo") && !showsText(root, "tea photo") && showsBanner(root));

        // The two escaped strings are the category names the server supplies; both must be on
        // screen.
        assertTrue("the server's categories are shown", showsText(root, "\ubc18\ub824\ub3d9\ubb3c") && showsText(root, "\uc77c\uc0c1"));
        assertTrue("the pet post is listed", showsText(root, "cat photo"));
        assertFalse("the daily post is not", showsText(root, "tea photo"));
        assertTrue("the pet banners are shown", showsBanner(root));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theBannerShowsItsPictureAndATapOpensItsLink() throws Exception {
        // This test runs on a fixed 360x640 dp xhdpi screen.
        twoPostsOfAnotherUser();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 720x240 image encoded as PNG, served at /files/pet_banner.png. This banner row
        // has no width or height fields.
        ImageIO.write(new BufferedImage(720, 240, BufferedImage.TYPE_INT_RGB), "png", png);
        server.server().files.put("pet_banner.png", png.toByteArray());
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("screen", "home_tab_pet");
        banner.put("image_url", server.server().baseUrl() + "/files/pet_banner.png");
        banner.put("landing_url", "csld://cashstagram/post/1");
        server.server().table("gram_banners").add(banner);

        HomeActivity home = open("csld://cashstagram?category_slug=pet").get();
        // A one-element array lets the lambda pass the found view out, because a lambda can only
        // capture effectively final locals.
        ImageView[] picture = new ImageView[1];
        waitFor(() -> {
            View row = home.findViewById(R.id.banner_view);
            View pager = row == null ? null : row.findViewById(2001);
            // The pager's first child is taken as the picture only when the pager is a ViewGroup
            // that has children; otherwise the value stays null and polling continues.
            picture[0] = pager instanceof ViewGroup && ((ViewGroup) pager).getChildCount() > 0
                    ? (ImageView) ((ViewGroup) pager).getChildAt(0) : null;
            return picture[0] != null && picture[0].getDrawable() != null;
        });
        assertTrue("the banner shows its picture", picture[0] != null && picture[0].getDrawable() != null);

        tap(picture[0]);
        // nextStarted returns the started intent aimed at PostListActivity.
        Intent opened = nextStarted(home, PostListActivity.class);
        assertNotNull("a tap opens the banner's link", opened);
        // String.valueOf turns a missing data URI into "null" instead of throwing, so the
        // comparison simply fails.
        assertEquals("csld://cashstagram/post/1", String.valueOf(opened.getData()));
    }

    @Test
    public void aHiddenPostLeavesTheFeedAndStaysHidden() throws Exception {
        twoPostsOfAnotherUser();
        ActivityController<HomeActivity> home = open("csld://cashstagram");
        View root = home.get().getWindow().getDecorView();
        waitFor(() -> card(root, "tea photo") != null);

        // The card's next button opens the post's options dialog.
        binding(card(root, "tea photo")).nextButton.performClick();
        TextView hide = null;
        // Searches the dialog's touchable views for a TextView whose text equals the escaped
        // label; the assertion message names it as the hide option. The last match wins.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "\uc228\uae30\uae30".contentEquals(((TextView) v).getText())) hide = (TextView) v;
        }
        assertNotNull("the post's options offer to hide it", hide);
        hide.performClick();
        waitFor(() -> !showsText(root, "tea photo"));
        assertFalse("the hidden post left the feed", showsText(root, "tea photo"));
        assertTrue(showsText(root, "cat photo"));

        // The first home screen is fully torn down, so the reopened feed is loaded afresh rather
        // than kept from the earlier screen.
        home.pause().stop().destroy();
        View again = open("csld://cashstagram").get().getWindow().getDecorView();
        // Waiting for the pet post shows the feed has loaded before the daily post's absence is
        // checked.
        waitFor(() -> showsText(again, "cat photo"));
        assertTrue(showsText(again, "cat photo"));
        assertFalse("the hidden post stays hidden", showsText(again, "tea photo"));
    }
}
