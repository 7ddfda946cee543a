package unnamed;

import android.widget.TextView;

/** Text binding adapter of the generated bindings: sets a TextView's text when it differs (null = empty). */
public final class TextBindings {
    private TextBindings() {}

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && text.toString().contentEquals(old)) return;
        view.setText(text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }
}
