/*
 * Opens the walkthrough through its deep link and starts the screen from the intent that link
 * produced. It then checks that the four-page pager shows the start button only on its last page
 * and that tapping it finishes the activity. The helper looks for a visible start button among the
 * pages the pager currently holds as children.
 */
package com.braroto.moves.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.braroto.moves.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

import unnamed.DeepLinkHandler;

/** The step-up walkthrough (csld://step_up/walkthroughs): four pages, the start button on the last one closes it. */
@RunWith(RobolectricTestRunner.class)
public class StepUpWalkthroughsActivityTest {
    /** The app's own requests go to the stand-in server (a refused one would throw on the main looper). */
    @Rule
    public StubServerRule server = new StubServerRule();


    /**
     * Returns the first child page with a visible bt_start, or null; with ViewPager's default
     * offscreen limit of one, its children are the current page and its neighbours.
     */
    private static View startButtonOnPage(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            View start = page.findViewById(R.id.bt_start);
            if (start != null && start.getVisibility() == View.VISIBLE) return start;
        }
        return null;
    }

    @Test
    public void startOnTheLastPageEndsTheWalkthrough() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler.openUri(host, Uri.parse("csld://step_up/walkthroughs"));
        // openUri starts the screen from the host, and Robolectric records that intent instead of
        // launching it, so the intent is taken from the host and started by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);

        StepUpWalkthroughsActivity screen = Robolectric.buildActivity(StepUpWalkthroughsActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.main_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // On page 0 the pager holds pages 0 and 1, and neither shows the button.
        assertEquals("no start button before the last page", null, startButtonOnPage(pager, 0));

        // Jumping without smooth scroll and then idling the looper lets the pager build pages 2
        // and 3 before the search.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = startButtonOnPage(pager, 3);
        assertNotNull("no start button on the last page", start);
        // Checked before the click so that isFinishing() turning true afterwards can only come
        // from the button.
        assertFalse(screen.isFinishing());
        start.performClick();

        assertTrue(screen.isFinishing());
    }
}
