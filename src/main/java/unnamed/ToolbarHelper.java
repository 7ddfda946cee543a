/*
 * Mutable record of a code, text, selection flag, list position, icon and uri; each constructor
 * fills a different subset and leaves the rest at Java defaults.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ToolbarHelper {
    public int code;
    public String text;
    public boolean selected;

    public int position;
    public Drawable icon;
    public Uri uri;

    public ToolbarHelper(int code, String text, Drawable icon) {
        this.text = text;
        this.icon = icon;
        this.code = code;
    }

    public ToolbarHelper(int code, String text, Uri uri, int position) {
        this.code = code;
        this.text = text;
        this.position = position;
        this.uri = uri;
    }

    public ToolbarHelper() {
        // The no-argument form gives code -1 with null text and icon.
        this(-1, null, null);
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }
}
