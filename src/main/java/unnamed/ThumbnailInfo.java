/*
 * Holds a media item's image size, url, title and description, all fixed at construction, plus a
 * bitmap that can be replaced later and may be null. description has no getter here, so it is read
 * only through its public field.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Holds meta information about the Media object, such as the url
 * to a surrogate image that represents the media object.
 */
public class ThumbnailInfo {

    public final int width;
    public final int height;
    public final String url;
    public final String title;
    public final String description;
    @Nullable
    public Bitmap thumbnail;

    /**
     * The RestrictTo annotation marks this constructor for use inside its own library, and lint
     * reports calls from outside it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ThumbnailInfo(int width, int height, String url,
            String title, String description) {
        this.width = width;
        this.height = height;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public void setThumbnail(@Nullable Bitmap thumbnail) {
        // Passing null clears any bitmap held before.
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the media object's url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the media object thumbnail.
     */
    @Nullable
    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Returns the media object title.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the media object image width.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Returns the media object image height.
     */
    public int getHeight() {
        return this.height;
    }

}
