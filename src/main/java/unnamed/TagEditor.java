/*
 * Colours hash tags in an EditText and reads them back. attachTo adds a watcher that, after each
 * edit, clears the colour spans, adds one span per tag match and passes the fresh tag list to the
 * optional listener; getTags rescans the attached text.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hash tags ("#word") in a text field: colors them as they are typed and gives them back, without
 * the "#", for the request that saves the text.
 */
public class TagEditor {
    /**
     * A tag is '#' plus one or more ASCII letters, digits or Hangul syllables, and group 1 is the
     * part after '#', so '#abc-d' yields 'abc'.
     */
    private static final Pattern TAG = Pattern.compile("#([0-9a-zA-Z가-힣]+)");

    /** Hears the tags of the text after each edit. */
    public interface TagListener {
        void onTagsChanged(List<String> tags);
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The only way to get an instance, as the constructor is private.
         */
        public static TagEditor build(int tagColor, @Nullable TagListener listener) {
            return new TagEditor(tagColor, listener);
        }
    }

    private final int tagColor;
    @Nullable
    private final TagListener listener;
    @Nullable
    private EditText editText;

    private TagEditor(int tagColor, @Nullable TagListener listener) {
        this.tagColor = tagColor;
        this.listener = listener;
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every ForegroundColorSpan is removed first, so text that no longer forms a tag
                // loses its colour.
                for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
                    s.removeSpan(span);
                }
                Matcher matcher = TAG.matcher(s);
                while (matcher.find()) {
                    // EXCLUSIVE_EXCLUSIVE stops the colour from spreading to characters typed
                    // right before or after a tag.
                    s.setSpan(new ForegroundColorSpan(tagColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (listener != null) {
                    listener.onTagsChanged(getTags());
                }
            }
        });
    }

    /** The tags of the attached text, in order, without the "#". */
    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        // Before attachTo there is no text, so the list is empty.
        if (editText == null) return tags;
        Matcher matcher = TAG.matcher(editText.getText());
        while (matcher.find()) {
            tags.add(matcher.group(1));
        }
        return tags;
    }
}
