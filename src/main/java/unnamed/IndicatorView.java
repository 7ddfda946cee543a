/*
 * Adds an arrow ImageView to the anchor's FrameLayout parent and loops its animation by chaining
 * end actions: bounce and bounceBack each start the other when they finish. dismiss cancels the
 * running animation, removes the view and clears the field, which ends the loop and lets show add
 * a new arrow.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braroto.moves.R;

/**
 * A small arrow shown over the lock-screen pager that points the user back to the ads page; it
 * bounces gently until dismissed.
 */
public class IndicatorView {
    private final View anchor;
    private ImageView arrow;

    public IndicatorView(View anchor) {
        this.anchor = anchor;
    }

    public void show() {
        // Does nothing when an arrow is already shown or when the anchor is not inside a
        // FrameLayout.
        if (arrow != null || !(anchor.getParent() instanceof FrameLayout)) {
            return;
        }
        FrameLayout parent = (FrameLayout) anchor.getParent();
        arrow = new ImageView(anchor.getContext());
        arrow.setImageResource(R.drawable.ic_lockscreen_indicator);
        // 32 dp in pixels: at density 2 the arrow is 64 px square, sits 64 px from the top and
        // first moves down 16 px.
        int size = (int) (32 * anchor.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = size;
        parent.addView(arrow, params);
        arrow.animate().translationY(size / 4f).setDuration(600).withEndAction(this::bounceBack).start();
    }

    private void bounceBack() {
        if (arrow != null) {
            arrow.animate().translationY(0f).setDuration(600).withEndAction(this::bounce).start();
        }
    }

    private void bounce() {
        if (arrow != null) {
            arrow.animate().translationY(arrow.getHeight() / 4f).setDuration(600).withEndAction(this::bounceBack).start();
        }
    }

    public void dismiss() {
        if (arrow == null) {
            return;
        }
        // Cancelling keeps the pending end action from running, so no further bounce is started on
        // the removed view.
        arrow.animate().cancel();
        ViewGroup parent = (ViewGroup) arrow.getParent();
        if (parent != null) {
            parent.removeView(arrow);
        }
        arrow = null;
    }
}
