/*
 * A single static helper that gives several fields one shared focus listener and then focuses the
 * first field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

/**
 * Hides the keyboard once none of the given fields has focus, and focuses the first field
 * with the keyboard shown.
 */
public final class KeyboardFocusHelper<S> {

    public static void attachFocusHiding(@NonNull EditText... editTexts) {
        // Returns early when no fields are given, which keeps the editTexts[0] access below valid.
        if (editTexts.length == 0) {
            return;
        }

        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            for (EditText editText : editTexts) {
                // Moving focus between the given fields keeps the keyboard open. It is hidden only
                // when none of the fields has focus.
                if (editText.hasFocus()) {
                    return;
                }
            }

            ((android.view.inputmethod.InputMethodManager) v.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(focusListener);
        }

        ViewUtils.requestFocusAndShowKeyboard(editTexts[0]);
    }
}
