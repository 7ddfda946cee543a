package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * View helpers called statically from Java (binding classes) and Kotlin: dp to pixels with the display
 * density, visibility, padding/margin, and hiding the soft keyboard when a button is clicked.
 */
public final class DpUtil {

    private DpUtil() {
    }

    /** dp to pixels, rounded to the nearest pixel, with the system display density. */
    public static int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleIf(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Shown only when the text is not null, empty or blank. */
    public static void setVisibleIfNotEmpty(View view, CharSequence text) {
        setVisible(view, text != null && !TextUtils.isEmpty(text.toString().trim()));
    }

    /** Sets the text, and hides the view when there is none. */
    public static void setTextOrGone(TextView view, CharSequence text) {
        view.setText(text);
        setVisibleIfNotEmpty(view, text);
    }

    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Keeps the view clear of the status bar: the inset becomes its top padding. */
    public static void applyTopInset(View view, int inset) {
        setTopPadding(view, inset);
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
            view.setLayoutParams(lp);
        }
    }

    /** Hides the soft keyboard from the window the view is in. */
    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // A click on a throttled button first closes the keyboard, as hideKeyboard does in the same place.

    public static void handleViewClick(View view) { hideKeyboard(view); }

    public static void notifyClick(View view) { hideKeyboard(view); }

    public static void onViewClick(View view) { hideKeyboard(view); }

    public static void preventDoubleClick(View view) { hideKeyboard(view); }
}
