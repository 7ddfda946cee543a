package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a screen and tells when it appears or goes away, judged by
 * how much of the root view the keyboard covers.
 */
public class KeyboardHelper {
    public interface Listener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View rootView;
    private final InputMethodManager inputMethodManager;
    private Listener listener;
    private boolean shown;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = rootView.getRootView().getHeight();
            // More than a quarter of the screen hidden counts as the keyboard being up.
            boolean nowShown = screenHeight - visible.bottom > screenHeight / 4;
            if (nowShown != shown) {
                shown = nowShown;
                if (listener != null) {
                    if (shown) {
                        listener.onKeyboardShown();
                    } else {
                        listener.onKeyboardHidden();
                    }
                }
            }
        }
    };

    public KeyboardHelper(View rootView, InputMethodManager inputMethodManager) {
        this.rootView = rootView;
        this.inputMethodManager = inputMethodManager;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isShown() {
        return shown;
    }

    public void showKeyboard() {
        if (shown) {
            return;
        }
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }
}
