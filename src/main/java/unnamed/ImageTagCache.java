/*
 * Keeps one string tag per ImageView, keyed by the view's hashCode in a concurrent map, so callers
 * can test whether a view already carries a tag. All three methods ignore a null view.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public class ImageTagCache {
    public final ConcurrentHashMap<Integer, String> tagMap = new ConcurrentHashMap<>();

    public boolean isTagged(ImageView imageView, String tag) {
        if (imageView == null) {
            return false;
        }

        String oldTag = tagMap.get(imageView.hashCode());
        return oldTag != null && oldTag.equals(tag);
    }

    public void removeTag(@Nullable ImageView imageView) {
        if (imageView == null) {
            return;
        }

        tagMap.remove(imageView.hashCode());
    }

    public void setTag(@Nullable ImageView imageView, String tag) {
        if (imageView == null) {
            return;
        }

        // A null tag throws, because ConcurrentHashMap rejects null values.
        tagMap.put(imageView.hashCode(), tag);
    }
}
