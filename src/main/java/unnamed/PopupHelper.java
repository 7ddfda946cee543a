/*
 * Wraps a PopupWindow that is focusable, accepts outside touches and has a transparent background.
 * Its touch interceptor dismisses the popup on a touch outside it. setContent must come before
 * show, which throws otherwise; show then runs the prepareShow hook, sets wrap-content width and
 * height and sets the content view again. Subclasses override prepareShow to adjust the popup
 * before those steps.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

public class PopupHelper {
    public Context context;
    public PopupWindow popupWindow;
    public View contentView;
    public WindowManager windowManager;

    public Drawable background = null;

    public PopupHelper(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes the touch after dismissing; other touches
        // pass through.
        popupWindow.setTouchInterceptor((view, motionEvent) -> handleTouch(view, motionEvent));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Empty here; it runs in show after the content check and before the size is set.
     */
    public void prepareShow() {
    }

    public void show() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        prepareShow();

        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
    }

    public void setContent(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isContentShown() {
        // isShown is true only while the view and all its ancestors are visible and attached to a
        // window.
        return contentView.isShown();
    }
}
