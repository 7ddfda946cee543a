package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.quatavo.MainApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.DeepLinkHandler;

/**
 * The in-app tutorial (csld://more/tutorial): its pages are the images of the app setting APP_TUTORIAL, each on
 * the background colour of APP_TUTORIAL_BACKGROUNDS at its place (the last colour for pages beyond the list).
 */
@RunWith(RobolectricTestRunner.class)
public class InAppTutorialActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void theTutorialShowsThePagesTheServerConfigures() {
        rule.server().appConfigs.put("APP_TUTORIAL", "http://127.0.0.1:18080/t1.png,http://127.0.0.1:18080/t2.png,http://127.0.0.1:18080/t3.png");
        rule.server().appConfigs.put("APP_TUTORIAL_BACKGROUNDS", "#112233,#445566");
        // The app's settings as the splash loads them.
        MainApplication.refreshConfig();
        await("the app's settings", () -> AppConfigStore2.getTutorial().length == 3);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(from, Uri.parse("csld://more/tutorial"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        InAppTutorialActivity tutorial = Robolectric.buildActivity(InAppTutorialActivity.class, intent).setup().get();

        assertFalse(tutorial.isFinishing());
        assertEquals(3, tutorial.binding.viewPager.getAdapter().getCount());
        assertEquals(Color.parseColor("#445566"), tutorial.adapter.getBackgroundColor(1));
        assertEquals(Color.parseColor("#445566"), tutorial.adapter.getBackgroundColor(2));
    }
}
