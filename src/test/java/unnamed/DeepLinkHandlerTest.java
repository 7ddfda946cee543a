package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quatavo.AbstractMainApplication;
import com.quatavo.ui.GameTestSupport;
import com.quatavo.ui.InviteFriendActivity;
import com.quatavo.ui.main.MainActivity;
import com.quatavo.ui.liveshow.LiveShowActivity;
import com.quatavo.ui.puzzle.deatil.PuzzleActivity;
import com.quatavo.ui.puzzle.list.PuzzleListActivity;
import com.quatavo.ui.quest.QuestActivity;
import com.quatavo.ui.scratch.list.ScratchListActivity;
import com.quatavo.ui.webview.QuatavoWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * csld:// links that banners, pushes and web pages hand to DeepLinkHandler open the game screens and web pages
 * with the extras those screens read; links it can't read open nothing and don't crash the screen they come from;
 * csld:// links started as VIEW intents reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {
    /**
     * Supplies the server for the signed-in user that the puzzle list test sets up before building
     * the list screen.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Rebuilt before every test, so its record of started activities begins empty and no intent
     * carries over between tests.
     */
    private Activity from;

    @Before
    public void setUp() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the oldest intent started from `from` and returns null when
     * there is none, so calling it once per link keeps each result paired with its own link.
     */
    private Intent open(String link) {
        DeepLinkHandler.openUri(from, Uri.parse(link));
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Compares by class name; an intent with no component throws here instead of failing the
     * equality check.
     */
    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void gameLinksOpenTheirScreens() {
        assertScreen(ScratchListActivity.class, open("csld://scratch"));

        // The query parameter referrer is handed on as a String extra of the same name.
        Intent quest = open("csld://quest?referrer=push");
        assertScreen(QuestActivity.class, quest);
        assertEquals("push", quest.getStringExtra("referrer"));

        // The id in the path stays a String ("7"), and the link opens the list, not the puzzle;
        // the next test shows the list forwarding to the puzzle.
        Intent puzzle = open("csld://puzzle/7");
        assertScreen(PuzzleListActivity.class, puzzle);
        assertEquals("7", puzzle.getStringExtra("puzzle_id"));

        // The channel id in the path is parsed into an int extra (12), while the query is not
        // needed for that.
        Intent live = open("csld://live/12?referrer=banner");
        assertScreen(LiveShowActivity.class, live);
        assertEquals(12, live.getIntExtra("channel_id", -1));
        // Masking keeps only these two bits, so other flags the handler may add don't change the
        // result; with both bits set the masked value equals their combination.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                live.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        assertScreen(InviteFriendActivity.class, open("csld://home/invite_friends"));
    }

    @Test
    public void aPuzzleLinkGoesThroughTheListToThatPuzzle() {
        // The list screen is actually created here and then starts the detail, so a signed-in user
        // must exist on the server before setup() runs.
        GameTestSupport.signedInUser(rule.server(), 0);
        Intent list = open("csld://puzzle/7");
        PuzzleListActivity screen = Robolectric.buildActivity(PuzzleListActivity.class, list).setup().get();

        // Read from the list screen's own shadow, not from `from`: the detail is started by
        // PuzzleListActivity and carries the same id as the link.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertScreen(PuzzleActivity.class, detail);
        assertEquals("7", detail.getStringExtra("puzzle_id"));
    }

    @Test
    public void performLinksOpenWebPagesInTheApp() {
        // Uri.encode keeps the target's own "?", "=" and "&" inside the uri parameter, so the
        // handler reads the whole address; type 3 opens it unchanged with the theme "blank".
        Intent page = open("csld://perform?action_type=3&uri=" + Uri.encode("https://event.example/page?a=1"));
        assertScreen(QuatavoWebViewActivity.class, page);
        assertEquals("https://event.example/page?a=1", page.getStringExtra("url"));
        assertEquals("blank", page.getStringExtra("theme"));

        // An internal page (type 0) carries the user's key for the page's server, with its title.
        UserInfo user = new UserInfo();
        // Saved before opening, because the type 0 link puts this nickname, encrypted, into the
        // page's address.
        user.setNickname("nbt100001");
        user.setEmail("player@example.com");
        AppPrefs.saveUser(user);
        Intent internal = open("csld://perform?action_type=0&title=Event&uri=" + Uri.encode("https://event.example/page?a=1"));
        assertScreen(QuatavoWebViewActivity.class, internal);
        // The target's path and query survive, origin and cs_origin are added with the same value,
        // and decrypting origin gives back the saved nickname.
        Uri url = Uri.parse(internal.getStringExtra("url"));
        assertEquals("/page", url.getPath());
        assertEquals("1", url.getQueryParameter("a"));
        assertEquals(url.getQueryParameter("origin"), url.getQueryParameter("cs_origin"));
        assertEquals("nbt100001", CryptoUtils.decrypt(url.getQueryParameter("origin")));
        assertEquals("Event", internal.getStringExtra("title"));
    }

    @Test
    public void linksItCannotReadOpenNothing() {
        // Each case must leave nothing started: a channel that isn't a number, an action type that
        // isn't a number, another scheme, and a known host with no path; an exception would fail
        // the test.
        assertNull(open("csld://live/not-a-number"));
        assertNull(open("csld://perform?action_type=x"));
        assertNull(open("custom://scratch"));
        assertNull(open("csld://home"));
    }

    @Test
    public void inAppLinkIntentsAreAnsweredByTheApp() {
        // The puzzle's gift button and the scratch's coupon choice start this link as a VIEW intent.
        Intent coupon = AbstractMainApplication.createLinkIntent(from, "csld://perform?action_type=2&uri=coupon&parent=true");
        ResolveInfo info = from.getPackageManager().resolveActivity(coupon, 0);
        assertNotNull("no activity of the app answers csld:// links", info);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
    }
}
