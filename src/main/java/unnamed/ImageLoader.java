/*
 * Loads bitmaps into image views through a memory cache, a downloader and a renderer held by one
 * lazily created instance. Each load tags the view with its URL, and a result is drawn only while
 * that tag still matches, so a later load on a reused view wins over an earlier one. Downloads are
 * cached whether or not they are shown, and prefetch fills the cache without a view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.taboola.android.R;

public class ImageLoader {
    public static ImageLoader instance;
    public final ImageDownloader downloader;
    public final ImageTagCache loadTracker;
    public final BitmapCache memoryCache;
    public final ImageRenderer viewRenderer;

    public ImageLoader() {

        this.viewRenderer = new ImageRenderer();
        this.memoryCache = new BitmapCache();
        this.downloader = new ImageDownloader();
        this.loadTracker = new ImageTagCache();
    }

    public static ImageLoader getInstance() {

        if (instance == null) {

            instance = new ImageLoader();
        }

        return instance;
    }

    public void load(final String url, final ImageView imageView, boolean cancelExistingLoad, @Nullable Integer fallbackResId, @Nullable final ImageCallback callback) {
        // Tagging comes first so any earlier pending load on this view stops matching and won't
        // draw over this one.
        this.loadTracker.setTag(imageView, url);
        if (cancelExistingLoad) this.viewRenderer.reset(imageView);

        final Bitmap cachedBitmap = this.memoryCache.loadBitmap(url);
        // On a cache hit the view is drawn at once and no download starts.
        if (cachedBitmap != null) {

            if (this.loadTracker.isTagged(imageView, url)) {

                this.viewRenderer.render(cachedBitmap, imageView, callback);
                this.loadTracker.removeTag(imageView);
                CallbackNotifier.notifyResult(callback, true, cachedBitmap, null);
            }

            return;
        }

        this.downloader.download(url, imageView, new ImageCallback() {
            @Override
            public void onFailure(String error) {

                // Failure is reported before the fallback is set; a fallback resource id of null
                // or 0 selects the drawn thumbnail instead.
                CallbackNotifier.notifyResult(callback, false, null, error);
                if (loadTracker.isTagged(imageView, url)) loadTracker.removeTag(imageView);
                if (fallbackResId != null && fallbackResId != 0) imageView.setImageResource(fallbackResId);
                else setFallbackThumbnail(imageView);
            }

            @Override
            public void onSuccess(Bitmap downloadedBitmap) {

                if (loadTracker.isTagged(imageView, url)) {

                    // On this path the caller's callback goes only to the renderer; no separate
                    // success notice is sent here.
                    viewRenderer.render(downloadedBitmap, imageView, callback);
                    loadTracker.removeTag(imageView);
                }

                // Cached even if the view moved on, so a later load of this URL is a hit.
                memoryCache.saveBitmap(url, downloadedBitmap);
            }
        });
    }

    public void prefetch(final String url, final ImageCallback callback) {

        // A null view means no tag check or drawing; the bitmap is cached, then the callback is
        // told.
        this.downloader.download(url, null, new ImageCallback() {
            @Override public void onFailure(final String error) {

                CallbackNotifier.notifyResult(callback, false, null, error);
            }

            @Override public void onSuccess(final Bitmap bitmap) {

                memoryCache.saveBitmap(url, bitmap);
                CallbackNotifier.notifyResult(callback, true, bitmap, null);
            }
        });
    }

    public void recycle(final Drawable drawable) {
        this.viewRenderer.recycle(drawable);
    }

    public final void setFallbackThumbnail(ImageView imageView) {
        Drawable drawable = ResourcesCompat.getDrawable(
                imageView.getContext().getResources(),
                R.drawable.taboola_fallback_thubmnail_image,
                null
        );
        // Skipped while the view has no laid-out size or the drawable is missing, leaving the view
        // as it was.
        if (drawable != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            Bitmap originalBitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(originalBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            // The drawable is painted at its intrinsic size, then scaled without filtering to fill
            // the view exactly, e.g. a 100x100 image becomes 300x200 for a 300x200 view.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    imageView.getWidth(),
                    imageView.getHeight(),
                    false
            );
            imageView.setImageBitmap(scaledBitmap);
        }
    }
}
