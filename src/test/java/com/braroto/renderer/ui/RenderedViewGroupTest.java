/*
 * Checks that RenderedViewGroup.render reports to its callback exactly once. Each callback records
 * a string in events, so comparing the whole list catches a missing or duplicated report. The
 * groups mix renderable parts, a nested card with its own renderable child, and a plain View. A
 * plain View must not stop completion.
 */
package com.braroto.renderer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A rendered ad template reports itself rendered once every part has rendered, or the first error. */
@RunWith(RobolectricTestRunner.class)
public class RenderedViewGroupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects callback reports in order, so a second completion would show up as an extra entry.
     */
    private final List<String> events = new ArrayList<>();

    private final Renderable.RenderCallback callback = new Renderable.RenderCallback() {
        @Override
        public void onComplete(Renderable renderable) {
            events.add("complete");
        }

        @Override
        public void onError(Renderable renderable, Throwable throwable) {
            events.add("error:" + throwable.getMessage());
        }
    };

    /** A part that fails to render. */
    private static class FailingText extends RenderedTextView {
        FailingText(Context context) {
            super(context);
        }

        @Override
        public void render(RenderCallback callback) {
            // Reports failure at once without rendering, so the group's callback is expected to
            // record "error:no image".
            callback.onError(this, new IllegalStateException("no image"));
        }
    }

    @Test
    public void completesOnceAllPartsRendered() {
        RenderedViewGroup group = new RenderedViewGroup(context);
        RenderedCardView card = new RenderedCardView(context);
        card.addView(new RenderedTextView(context));
        group.addView(new RenderedTextView(context));
        // A plain View is not Renderable, yet completion must still come with it present.
        group.addView(new View(context));
        group.addView(card);

        group.render(callback);

        assertEquals(List.of("complete"), events);
        // getView returns the group itself.
        assertSame(group, group.getView());
    }

    @Test
    public void emptyTemplateCompletesAndFailurePartReportsError() {
        // With no parts at all, render still reports completion.
        new RenderedViewGroup(context).render(callback);
        assertEquals(List.of("complete"), events);

        // Both halves of this test share events, so the list is emptied before the second render.
        events.clear();
        RenderedViewGroup group = new RenderedViewGroup(context);
        group.addView(new FailingText(context));
        // The failing part comes first; the list must hold only its error, with no completion from
        // the part after it.
        group.addView(new RenderedTextView(context));
        group.render(callback);

        assertEquals(List.of("error:no image"), events);
    }
}
