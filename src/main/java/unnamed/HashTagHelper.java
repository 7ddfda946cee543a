/*
 * Colors every "#" tag in one attached TextView with a foreground color and lists the tag words
 * back out. attach switches the text to a spannable buffer and adds a watcher. On each non-empty
 * change, the watcher removes every CharacterStyle span and scans the text again. A tag runs from
 * "#" through the letters, digits and extra characters that follow it, and getHashTags rebuilds
 * the words from the spans it finds.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class HashTagHelper {

    public int color;
    public TextView textView;
    /**
     * Characters besides letters and digits that may appear inside a tag. The list is empty when
     * no extras are given.
     */
    public final List<Character> extraChars;
    public final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.length() > 0) {
                // Empty text is skipped, so no spans are removed or added for it.
                HashTagHelper.this.handleTextChanged(charSequence);
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    };

    public final void handleTextChanged(CharSequence charSequence) {
        // Needs the Spannable buffer set up by attach. Any CharacterStyle span is removed, not
        // just the colors this helper added.
        Spannable text = (Spannable) textView.getText();
        CharacterStyle[] spans = text.getSpans(0, charSequence.length(), CharacterStyle.class);

        CharacterStyle span;
        for (int index = 0; index < spans.length; ++index) {
            span = spans[index];
            text.removeSpan(span);
        }
        applyAllSpans(charSequence);

    }

    /**
     * Scanning starts just after the "#" and stops at the first character that is neither a letter
     * or digit nor in extraChars. If no such character is found, the text length is used. For
     * example, "#ab c" from 0 checks 'a', 'b', then ' ' and returns 3, so the span [0,3) covers
     * "#ab".
     */
    public final int findWordEnd(CharSequence charSequence, int startPosition) {
        int space = -1;
        int i = startPosition + 1;
        for (int length = charSequence.length(); i < length; ++i) {
            char it = charSequence.charAt(i);
            boolean isLetterOrDigit = Character.isLetterOrDigit(it);
            boolean isTagChar = true;
            if (!isLetterOrDigit) {
                isTagChar = extraChars.contains(Character.valueOf(it));
            }

            if (!isTagChar) {
                space = i;
                break;
            }
        }

        if (space == -1) {
            space = charSequence.length();
        }

        return space;
    }

    /**
     * Drops each span's first character with substring(start + 1) and removes duplicates with a
     * LinkedHashSet, keeping the first one seen. For example, "#a x #a" gives ["a"]. Any
     * CharacterStyle span counts, so spans from other code would be read as tags too.
     */
    public List<String> getHashTags() {
        String text = textView.getText().toString();
        Spannable spannable = (Spannable) textView.getText();
        Set<String> set = new LinkedHashSet<>();
        int size = text.length();
        CharacterStyle[] spans = spannable.getSpans(0, size, CharacterStyle.class);

        for (int i = 0, n = spans.length; i < n; i++) {
            CharacterStyle span = spans[i];
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            String tag = text.substring(spanStart + 1, spanEnd) ;
            set.add(tag);
        }
        return new ArrayList<>(set);
    }

    public void attach(TextView textView) {
        if (this.textView != null) {
            // Each helper serves exactly one TextView; a second attach always throws.
            throw new RuntimeException("TextView is not null. You need to create a unique HashTagHelper for every TextView");
        } else {
            this.textView = textView;
            // The watcher is added before setText, so re-setting the text already runs a
            // handleTextChanged pass, and applyAllSpans then runs on the new text.
            textView.addTextChangedListener(textWatcher);
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
            applyAllSpans(textView.getText());

        }
    }

    public final void applyColorSpan(int start, int end) {
        Spannable spannable = (Spannable) textView.getText();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a tag does not
        // extend its color.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
    }

    public final void applyAllSpans(CharSequence charSequence) {
        int i = 0;
        // The loop stops one before the end, so a "#" in the last position gets no span. After a
        // tag, i jumps to its end. For example, "#a#b" gives spans [0,2) and [2,4), because the
        // second "#" ends the first tag.
        while (i < charSequence.length() - 1) {
            char ch = charSequence.charAt(i);
            int next = i + 1;
            if (ch == '#') {
                int hashTagEnd = findWordEnd(charSequence, i);
                applyColorSpan(i, hashTagEnd);
                i = hashTagEnd;
            } else {
                i = next;
            }
        }

    }

    public interface Callback {
        // Unused
    }

    /**
     * callback is never stored or used, and a null varargs array is treated as no extra
     * characters.
     */
    public HashTagHelper(int color, Callback callback, char... extraHashTagChars) {
        super();

        this.color = color;
        extraChars = new ArrayList<>();
        if (extraHashTagChars != null) {
            int max = extraHashTagChars.length;

            for (int j = 0; j < max; ++j) {
                char extraChar = extraHashTagChars[j];
                extraChars.add(Character.valueOf(extraChar));
            }
        }
    }

    public static final class Builder {
        public static HashTagHelper create(int color, Callback callback) {
            // Passes null for the extras, so tags made this way contain only letters and digits.
            return new HashTagHelper(color, callback, null);
        }
    }
}
