package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow holder: subclasses give it their content view, then show it; it closes when
 * touched outside. A subclass that is a PopupWindow.OnDismissListener hears the dismissal.
 */
public class BasePopup {
    protected final Context context;
    protected final PopupWindow popupWindow;
    protected View rootView;

    public BasePopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        if (this instanceof PopupWindow.OnDismissListener) {
            popupWindow.setOnDismissListener((PopupWindow.OnDismissListener) this);
        }
    }

    public void setContent(View root) {
        rootView = root;
        popupWindow.setContentView(root);
    }

    /** Prepares the window before it is placed on screen (showAsDropDown/showAtLocation). */
    public void show() {
        if (rootView == null) {
            throw new IllegalStateException("setContent was not called with a view to display.");
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
