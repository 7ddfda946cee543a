/*
 * Narrows Glide's RequestManager so every builder it hands out is typed as GlideRequest and every
 * fluent setter returns GlideRequests. The as override is the one place a GlideRequest is made.
 * RequestManager's asDrawable, asBitmap, asGif, asFile, download and load methods build their
 * requests through as, which is why the casts in the other overrides hold. Default options are
 * always kept as GlideOptions by setRequestOptions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Passes this manager along with the shared Glide and context, so the new request is tracked,
     * paused and cleared with this manager's lifecycle.
     */
    @Override @NonNull @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull final Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override @NonNull @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override @NonNull @CheckResult
    public GlideRequest<File> asFile() { return (GlideRequest<File>) super.asFile(); }

    /**
     * Builds a file request with download-only options, so the result is the source data cached on
     * disk rather than a decoded image.
     */
    @Override @NonNull @CheckResult
    public GlideRequest<File> download(@Nullable Object model) { return (GlideRequest<File>) super.download(model); }

    @Override @NonNull @CheckResult
    public GlideRequest<File> downloadOnly() { return (GlideRequest<File>) super.downloadOnly(); }

    /**
     * Each load overload yields a Drawable request; call asBitmap, asGif or as before load to get
     * another resource type.
     */
    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) { return (GlideRequest<Drawable>) super.load(model); }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) { return (GlideRequest<Drawable>) super.load(bitmap); }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) { return (GlideRequest<Drawable>) super.load(drawable); }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) { return (GlideRequest<Drawable>) super.load(string); }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) { return (GlideRequest<Drawable>) super.load(uri); }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) { return (GlideRequest<Drawable>) super.load(file); }

    /**
     * Overrides the deprecated URL overload only to narrow its return type.
     */
    @Override
    @SuppressWarnings("deprecation")
    @CheckResult @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) { return (GlideRequest<Drawable>) super.load(url); }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Merges the given options into the current defaults and returns this manager so calls can
     * chain; synchronized on this manager, as setDefaultRequestOptions is.
     */
    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    /**
     * Replaces the current defaults instead of merging into them.
     */
    @NonNull @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * A plain RequestOptions is copied into a new GlideOptions through apply, so the stored
     * defaults are always GlideOptions.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
