package co.vellezo.offerwall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.StubServerRule;
import unnamed.DeepLinkRouter;
import unnamed.OfferwallSdk;

/**
 * The offerwall list reached by its link vellezo://offerwall/ads: OfwListActivity loads the missions from the server
 * and shows them (the first one fits the test screen) under the sum of the rewards still to earn; a VIEW intent of an ad link on the list screen opens that mission's detail screen.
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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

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
        for (int i = 0; i < 200 && !shows(root, "포인트 받기"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        assertTrue("a mission of the server is listed, shown: " + shown,
                shows(root, "앱 설치하고 포인트 받기") || shows(root, "회원가입하고 포인트 받기"));
        assertTrue("the rewards still to earn (300 + 500) are summed up, shown: " + shown, shows(root, "캐시 800원"));
    }

    @Test
    public void adLinkOnTheListScreenOpensTheMissionDetail() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("vellezo://offerwall/ads/102"));
        OfwListActivity screen = Robolectric.buildActivity(OfwListActivity.class, view).setup().get();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfwDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("AD_ID", 0));
    }
}
