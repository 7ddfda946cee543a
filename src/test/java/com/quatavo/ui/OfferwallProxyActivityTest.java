package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.quatavo.MainApplication;
import com.quatavo.ui.main.MainActivity;

import co.vellezo.offerwall.ui.activity.OfwListActivity;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.SdkCore;

/**
 * The offerwall opened from outside the main screen: the lock-screen notification's offerwall button
 * (OfferwallProxyActivity) opens the in-house offerwall list, marked as coming from the notification, and closes while
 * the app config leaves the Vellezo offerwall off, and the Vellezo offerwall's list when it is on; a cold link
 * (csld://vellezo_offerwall) opens that list too. No main screen has run before either: the app's start has
 * started the offerwall SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallProxyActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The application, created now as a new process starts it. The offerwall SDK keeps the application it was
     * first started with for the whole process (the JVM of the tests), so it is first made to forget it.
     */
    private static Application startApp() throws Exception {
        Field context = SdkCore.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, null);
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextOfwList(Application app) {
        Intent next = GameTestSupport.nextStarted(app, OfwListActivity.class);
        if (next == null) throw new AssertionError("the offerwall list was not opened");
        return next;
    }

    @Test
    public void notificationButtonOpensTheOfferwallListAndCloses() {
        OfferwallProxyActivity proxy = Robolectric.buildActivity(OfferwallProxyActivity.class).setup().get();

        Intent next = shadowOf(proxy).getNextStartedActivity();
        assertEquals(OfferwallListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("notification", next.getStringExtra("from"));
        assertTrue(proxy.isFinishing());
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void withTheVellezoOfferwallOnTheButtonOpensItsList() throws Exception {
        server.server().appConfigs.put("APP_VELLEZO_OFFERWALL_ENABLE", "true");
        Application app = startApp();
        MainApplication.refreshConfig();
        await("the app config", AppConfigStore2::isVellezoOfferwallEnabled);

        OfferwallProxyActivity proxy = Robolectric.buildActivity(OfferwallProxyActivity.class).setup().get();

        nextOfwList(app);
        assertTrue(proxy.isFinishing());
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void aColdLinkOpensTheVellezoOfferwall() throws Exception {
        Application app = startApp();
        signedInUser(server.server(), 0);

        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("csld://vellezo_offerwall")).setClass(app, MainActivity.class)).setup();

        nextOfwList(app);
    }
}
