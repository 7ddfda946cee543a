/*
 * Shows one image ad scaled into an image view and fills the area behind it with a color taken
 * from the image. setAd stores the ad and starts loadAdImage, which takes one of two paths. Ads
 * with id 1 show a configured fallback slide, or the bundled own-ad drawable when no path is
 * configured. Every other ad loads its image path through Glide with a listener. That listener
 * toggles the inherited pending and lazy-load views, and on success converts the drawable with
 * toBitmap so that sampleBottomPixel can pick the background color.
 */
package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.moves.R;

import unnamed.AppConfigStore;
import unnamed.AppConfigStore2;
import unnamed.DpUtil;
import unnamed.Logger;
import unnamed.ScaleImageAdViewBinding;
import unnamed.WindowUtilsKt;

public class ScaleImageAdView extends LazyloadAdView {
    public static final String TAG = Logger.makeTag(ScaleImageAdView.class);

    // ViewBinding to handle image ad layout view.
    public ScaleImageAdViewBinding binding;

    /**
     * Inflates the binding during construction, so binding is non-null before setAd or loadAdImage
     * reads its views.
     */
    public ScaleImageAdView(Context context) {
        super(context);

        // initialize layout
        inflateLayout();
    }

    /**
     * Inflate ad view .
     */
    public final void inflateLayout() {
        // use binding instead of findViewById
        binding = ScaleImageAdViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        // The root is inflated without a parent and without being attached (null, false), then
        // passed to the base class through setContentView.
        setContentView(binding.getRoot());
    }

    /**
     * Load Image ad
     */
    public void loadAdImage() {


        // Load ad image with Glide
        if (ad.getAdId() == 1) {
            // Id 1 is shown as the fallback slide: the pending view is hidden at once and no
            // listener is attached, so the lazy-load indicator is not changed on this path.
            pendingView.setVisibility(View.INVISIBLE);
            String imagePath = AppConfigStore2.getImageErrorSlide();
            // When a slide path is configured, the bundled own-ad drawable serves as the
            // placeholder until the path loads; otherwise the bundled drawable itself is loaded.
            if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(context)
                        .load(imagePath)
                        .disallowHardwareConfig()
                        .dontAnimate()
                        .placeholder(R.drawable.quatavo_own_ad_big)
                        .into(binding.imageView);
            } else {
                Glide.with(context)
                        .load(R.drawable.quatavo_own_ad_big)
                        .disallowHardwareConfig()
                        .dontAnimate()
                        .into(binding.imageView);
            }
        } else {
            try {
                // disallowHardwareConfig keeps the decoded bitmap in software memory, which
                // getPixel in sampleBottomPixel needs because hardware bitmaps cannot be read
                // pixel by pixel; DATA caches only the fetched source on disk.
                Glide.with(context)
                        .load(ad.getImagePath())
                        .disallowHardwareConfig()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // On failure the pending view and the lazy-load indicator are
                                // shown; returning false leaves Glide's usual error handling of
                                // the image view in place.
                                showPendingView();
                                setLazyLoadVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false below lets Glide set the drawable into
                                // binding.imageView itself; the listener only adds the background
                                // color and hides the indicators.
                                try {
                                    Bitmap bitmap = toBitmap(resource);
                                    if (bitmap != null) {
                                        // For a 400x300 bitmap this reads the pixel at (200, 299),
                                        // so the space around the scaled image takes the color of
                                        // the image's bottom-center edge.
                                        int background = sampleBottomPixel(bitmap);
                                        binding.backgroundView.setBackgroundColor(background);
                                    }

                                    setLazyLoadVisibility(View.GONE);
                                    pendingView.setVisibility(View.INVISIBLE);

                                } catch (Exception e) {
                                    // A failure in conversion or sampling skips the visibility
                                    // changes above, so the indicators keep their state; the
                                    // exception is logged and reported to Crashlytics.
                                    Logger.d(TAG, "error=%s", e.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                                return false;
                            }
                        })
                        .into(binding.imageView);

                // Only ads with a dynamic resource get the status bar height as a top margin on
                // the root.
                if (this.ad.hasDynamicResource()) {
                    // add a top margin of the status bar height to the root layout
                    int statusBarHeight = WindowUtilsKt.getStatusBarHeight(getContext());
                    DpUtil.setTopMargin(binding.getRoot(), statusBarHeight);
                }
            } catch (Exception e) {
                // Exceptions thrown while starting the request are only logged here, not reported
                // to Crashlytics.
                Logger.d(TAG, "error=%s", e.getMessage());
            }
        }

    }


    /**
     * A BitmapDrawable's own bitmap is returned as is; any other drawable is drawn onto a new
     * ARGB_8888 bitmap of its intrinsic size. createBitmap throws for a width or height of zero or
     * less, such as the -1 a drawable reports when it has no intrinsic size; onResourceReady
     * catches that.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // draw the drawable into a bitmap of its intrinsic size
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    // sample color from the bottom of the ad image
    public final int sampleBottomPixel(Bitmap bitmap) {

        // Expects a bitmap of at least 1x1; x is the middle column, found by integer division, and
        // y is the last row.
        final int yStart = bitmap.getHeight() - 1;
        final int x = bitmap.getWidth() / 2;
        return bitmap.getPixel(x, yStart);
    }

    /**
     * The ad has to arrive through this method, because storing it here is what triggers the image
     * load, and the field must hold the ad before loadAdImage reads it.
     */
    @Override
    public void setAd(Ad ad) {
        // Override to handle specific Image ad resources
        this.ad = ad;
        // Load ad image
        loadAdImage();
    }
}
