/*
 * Loads remote images through Glide for views: it preloads into cache on an RxJava io thread,
 * loads into an ImageView with an optional transformation, placeholder and completion callback,
 * and builds pressed/checked/normal StateListDrawable backgrounds. Background drawables are built
 * on a private HandlerThread because createDrawable blocks on Glide futures; the finished drawable
 * is then applied to the view through a main-thread Handler. createDrawable turns a "#" string
 * into a solid color, a ".9.png" URL into a nine-patch when the decoded file carries a chunk, and
 * anything else into a bitmap. The loading methods catch exceptions and log them, so failures show
 * as a missing image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.LruCache;

import com.braroto.renderer.ui.Renderable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;

public final class GlideImageLoader implements AdDownloader {
    public final LruCache<String, String> urlCache = new LruCache<>(1000);
    public Handler backgroundHandler;
    public Handler mainHandler;

    /**
     * The background thread started here stays alive for this loader's lifetime and runs every
     * applyStateBackground call in posting order.
     */
    public GlideImageLoader() {
        HandlerThread thread = new HandlerThread(GlideImageLoader.class.getSimpleName() + ".background");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean preloadAsync(final Context context, final String url) {
        boolean ret = false;
        try {
            if (!URLUtil.isValidUrl(url)) {
                return ret;
            }

            Observable
                    .create(e -> GlideImageLoader.preloadSync(context, url, e))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            ret = true;

        } catch (Exception ex) {
            Logger2.debug("GlideImageLoader", "error=%s", ex.getMessage());
        }
        return ret;
    }

    /**
     * Blocks until Glide finishes, so it must stay off the main thread. skipMemoryCache keeps the
     * result out of the memory cache while Glide's disk caching still applies. The emitter
     * completes even when the load fails.
     */
    public static void preloadSync(Context context, String url, ObservableEmitter<Object> e) throws Exception {
        try {
            RequestBuilder<Drawable> request = Glide
                    .with(context)
                    .load(url)
                    .skipMemoryCache(true);

            request.submit().get();
        } catch (Exception e1) {
            Logger2.debug("GlideImageLoader", "error=%s", e1.getMessage());
        }

        e.onComplete();
    }

    @Override
    public void loadImage(final Context context, final String url, final ImageView imageView, final Transformation<Bitmap> transformation, final Renderable.RenderCallback callback, final boolean showPlaceholder) {
        try {
            final RequestListener listener = new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onError(((Renderable) imageView), e);
                    }
                    // Returning false lets Glide still apply its own error handling to the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onComplete((Renderable) imageView);
                    }
                    // Returning false lets Glide still set the resource on the ImageView.
                    return false;
                }
            };

            // DATA caches the downloaded source bytes on disk, so a later load with another
            // transformation can reuse them without downloading again.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE);

            if (transformation != null) {
                requestOptions.transform(transformation);
            }

            // The gradient placeholder is used only for untransformed loads. With a
            // transformation, no placeholder is set even when showPlaceholder is true.
            if (showPlaceholder && transformation == null) {
                requestOptions.placeholder(com.braroto.moves.R.drawable.rendered_image_placeholder_gradation);
            }

            // The check ignores case and looks only at the ending, so "a.GIF" and a URL ending in
            // "gif" take the GIF path. GIFs drop any transformation through dontTransform; other
            // images keep it and load with dontAnimate.
            if (url.toLowerCase().endsWith("gif")) {
                Glide
                        .with(context)
                        .asGif()
                        .load(url)
                        .apply(requestOptions.dontTransform())
                        .listener(listener)
                        .into(imageView);
            } else {
                Glide
                        .with(context)
                        .load(url)
                        .apply(requestOptions.dontAnimate())
                        .listener(listener)
                        .into(imageView);
            }
        } catch (Exception ex) {
            Logger2.debug("GlideImageLoader", "error=%s", ex.getMessage());
        }
    }

    @Override
    public void setStateBackground(final Context context, final String normalUrl, final String pressedUrl, final String selectedUrl, final View view) {
        try {
            // The arguments are reordered to applyStateBackground's pressed, selected, normal
            // order; mixing them up would swap the states.
            backgroundHandler.post(() -> applyStateBackground(context, pressedUrl, selectedUrl, normalUrl, view));
        } catch (Exception ex) {
            Logger2.debug("GlideImageLoader", "error=%s", ex.getMessage());
        }
    }

    /**
     * Order matters: StateListDrawable returns the first matching state, so the empty state set
     * must go last or it would match every state. Selected maps to state_checked.
     */
    private void applyStateBackground(final Context context, final String pressedUrl, final String selectedUrl, final String normalUrl, final View view) {
        try {
            StateListDrawable sld = new StateListDrawable();
            context.getResources();
            Drawable drawable;

            if (!TextUtils.isEmpty(pressedUrl)) {
                drawable = createDrawable(context, pressedUrl);
                sld.addState(new int[]{android.R.attr.state_pressed}, drawable);
            }

            if (!TextUtils.isEmpty(selectedUrl)) {
                drawable = createDrawable(context, selectedUrl);
                sld.addState(new int[]{android.R.attr.state_checked}, drawable);
            }

            // The normal drawable is added even when normalUrl is empty; createDrawable then
            // returns null, since a non-null string needs a "#" to count as a color.
            drawable = createDrawable(context, normalUrl);
            sld.addState(new int[]{}, drawable);

            // Only the view update runs on the main thread; all downloading has already finished
            // on the background thread.
            runOnMainThread(() -> setBackgroundDrawable(view, sld));
        } catch (Exception ex) {
            Logger2.debug("GlideImageLoader", "error=%s", ex.getMessage());
        }

    }

    public final void runOnMainThread(Runnable r) {
        mainHandler.post(r);
    }

    public static void setBackgroundDrawable(View view, StateListDrawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public void loadInto(final Context context, final String url, final View view) {
        try {
            // ViewBackgroundTarget receives the loaded image; it is used here with no options,
            // listener or placeholder.
            Glide.with(context).load(url).into(new ViewBackgroundTarget(view));
        } catch (Exception ex) {
            Logger2.debug("GlideImageLoader", "error=%s", ex.getMessage());
        }
    }

    /** Asks Glide's caches only; blocks, so off the main thread (on it, the answer is false). */
    @Override
    public boolean isCached(Context context, String url) {
        // A null URL or a "#" color needs no download, so both count as cached.
        if (url == null || url.startsWith("#")) {
            return true;
        }
        try {
            Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null for a null URL and for any failure, leaving that state empty. It blocks on
     * Glide, so call it off the main thread.
     */
    public Drawable createDrawable(Context context, String url) {
        Drawable drawable = null;
        try {

            if (url == null) {
                return drawable;
            }

            if (url.startsWith("#")) {

                // DimenUtils.parseColor reads the whole "#" string as the color.
                int backgroundColor = DimenUtils.parseColor(url);
                drawable = new ColorDrawable(backgroundColor);

            } else if (url.endsWith(".9.png")) {

                // Fetched as a raw file because a nine-patch chunk survives only when
                // BitmapFactory decodes the original bytes.
                RequestBuilder<File> request = Glide
                        .with(context)
                        .asFile()
                        .load(url);

                File nineRaw = request.submit().get();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Treats the file as 480 dpi and scales to the device density. For example, on a
                // 240 dpi screen a 96-pixel-wide file decodes to 48 pixels.
                options.inDensity = 480;
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                options.inScaled = true;

                // Filled by decodeStream with the nine-patch padding, which is then passed to the
                // NinePatchDrawable.
                Rect outPadding = new Rect();

                Bitmap bitmap;
                try (FileInputStream fin = new FileInputStream(nineRaw)) {
                    bitmap = BitmapFactory.decodeStream(fin, outPadding, options);
                }
                byte[] chunk = bitmap.getNinePatchChunk();
                // A ".9.png" without a chunk still loads, but as a plain stretched bitmap.
                if (chunk != null && chunk.length > 0) {
                    drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, outPadding, null);
                } else {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }

            } else {

                // Ordinary images are decoded by Glide directly into a bitmap.
                RequestBuilder<Bitmap> request = Glide
                        .with(context)
                        .asBitmap()
                        .load(url);

                Bitmap bitmap = request.submit().get();

                drawable = new BitmapDrawable(context.getResources(), bitmap);

            }

        } catch (Exception ex) {
            Logger2.debug("GlideImageLoader", "error=%s", ex.getMessage());
        }
        return drawable;
    }

}
