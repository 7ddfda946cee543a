package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers of the step (Moves) screens: dp sizes, visibility, padding, a larger touch area, a short
 * press animation.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dpToPxF(dp));
    }

    public static float dpToPxF(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void show(View view) { view.setVisibility(View.VISIBLE); }

    public static void gone(View view) { view.setVisibility(View.GONE); }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int getPaddingTop(View view) { return view.getPaddingTop(); }

    public static void setPaddingTop(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    /** Lets touches up to {@code extra} pixels outside the view reach it (a TouchDelegate on its parent). */
    public static void expandTouchArea(View view, int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(() -> {
            Rect hit = new Rect();
            view.getHitRect(hit);
            hit.left -= extra;
            hit.top -= extra;
            hit.right += extra;
            hit.bottom += extra;
            parent.setTouchDelegate(new TouchDelegate(hit, view));
        });
    }

    /** A quick shrink-and-return of the view, as feedback for a tap. */
    public static void playPressAnimation(View view) {
        view.animate().cancel();
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80).withEndAction(
                () -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()).start();
    }
}
