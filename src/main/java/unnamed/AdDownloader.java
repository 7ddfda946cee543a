package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.braroto.renderer.ui.Renderable;
import com.bumptech.glide.load.Transformation;

/** Loads the images of lock screen ads and their rendered templates (see GlideImageLoader). */
public interface AdDownloader {
    /** Starts fetching url into the cache; false when url is not a valid URL. */
    boolean preloadAsync(Context context, String url);

    void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transformation,
                   Renderable.RenderCallback callback, boolean showPlaceholder);

    /** A background with a drawable per state (normal, pressed, selected). */
    void setStateBackground(Context context, String normalUrl, String pressedUrl, String selectedUrl, View view);

    /** url as the view's background. */
    void loadInto(Context context, String url, View view);

    /** url is in the cache already (a colour value always is). */
    boolean isCached(Context context, String url);
}
