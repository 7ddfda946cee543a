/*
 * Opens OfwListActivity with the intent the router builds from the list link and polls the main
 * looper until mission titles appear, then inspects the views. texts flattens the screen into a
 * string used only in failure messages. titles reads each bound row's lbl_title after the header.
 * The sort test sets the sort spinner by SortType values and waits for the leading title to
 * change. The last test starts the screen with a VIEW intent for an ad link and checks that the
 * detail screen starts once, even across recreate.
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
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.vellezo.offerwall.data.Ad;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.server.StubServerRule;
import unnamed.DeepLinkRouter;
import unnamed.OfferwallSdk;

/**
 * The offerwall list reached by its link vellezo://offerwall/ads: OfwListActivity loads the missions from the server
 * and shows them (the first one fits the test screen) under the sum of the rewards still to earn; 최신순 puts the
 * latest started first; a VIEW intent of an ad link on the list screen opens that mission's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfwListActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        OfferwallSdk.initialize(app, "test-app-key");
        OfferwallSdk.setUserId("ofw-screen-user");
    }

    /**
     * A depth-first walk appends each TextView's text in brackets, giving for example
     * [title][reward], in view-tree order.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    @Test
    public void offerwallLinkShowsTheMissionsOfTheServer() throws Exception {
        Intent intent = DeepLinkRouter.toIntent(app, Uri.parse("vellezo://offerwall/ads"));
        OfwListActivity screen = Robolectric.buildActivity(OfwListActivity.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        // Stops as soon as showsText finds the shared title fragment. A timeout is not reported
        // here; the assertions below fail instead.
        for (int i = 0; i < 200 && !showsText(root, "포인트 받기"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        assertTrue("a mission of the server is listed, shown: " + shown,
                showsText(root, "앱 설치하고 포인트 받기") || showsText(root, "회원가입하고 포인트 받기"));
        assertTrue("the rewards still to earn (300 + 500) are summed up, shown: " + shown, showsText(root, "캐시 800원"));
    }

    /** The titles of the mission rows in list order (adapter positions after the header). */
    private static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Starts at 1 because position 0 is the header. Rows not laid out have no view holder and
        // are skipped, so only visible rows contribute.
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            TextView title = row == null ? null : row.itemView.findViewById(co.vellezo.offerwall.R.id.lbl_title);
            if (title != null) out.append('[').append(title.getText()).append(']');
        }
        return out.toString();
    }

    /**
     * The message is a Supplier so it is built after the wait and shows the sort position and
     * titles at the moment of failure.
     */
    private static void waitFor(Supplier<String> what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(what.get(), done.getAsBoolean());
    }

    @Test
    public void latestFirstOrdersTheMissionsByTheirStart() throws Exception {
        Intent intent = DeepLinkRouter.toIntent(app, Uri.parse("vellezo://offerwall/ads"));
        OfwListActivity screen = Robolectric.buildActivity(OfwListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The list is checked for null first because titles dereferences it, and the view may not
        // exist before the screen finishes loading.
        waitFor(() -> "the missions", () -> root.findViewById(co.vellezo.offerwall.R.id.adListView) != null
                && titles(root.findViewById(co.vellezo.offerwall.R.id.adListView)).contains("포인트 받기"));
        RecyclerView list = root.findViewById(co.vellezo.offerwall.R.id.adListView);
        Spinner sort = root.findViewById(co.vellezo.offerwall.R.id.btn_sort);

        // smallest reward first (101: 300P), then latest first (102 started after 101)
        sort.setSelection(Ad.SortType.SMALL.getValue());
        // SMALL's value is used as the spinner position. Ad 101, at 300P, has the smaller reward,
        // so its title must lead.
        waitFor(() -> "smallest reward first, sort at " + sort.getSelectedItemPosition() + ", shown: " + titles(list), () -> titles(list).startsWith("[앱 설치하고 포인트 받기]"));
        // Switching to RECENT should put 102 first, because it started after 101.
        sort.setSelection(Ad.SortType.RECENT.getValue());
        waitFor(() -> "latest first, sort at " + sort.getSelectedItemPosition() + ", shown: " + titles(list), () -> titles(list).startsWith("[회원가입하고 포인트 받기]"));
    }

    @Test
    public void adLinkOnTheListScreenOpensTheMissionDetail() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("vellezo://offerwall/ads/102"));
        ActivityController<OfwListActivity> controller = Robolectric.buildActivity(OfwListActivity.class, view).setup();

        // During setup the list screen forwards the ad link to the detail screen, passing the ad
        // id as the AD_ID extra, and 0 is the fallback if it is absent.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OfwDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("AD_ID", 0));

        // Turning the phone recreates the list screen with the same intent: the detail opens once, not again.
        controller.recreate();
        // null means nothing further was started after recreate, so the same intent was not
        // handled a second time.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
