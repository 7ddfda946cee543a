/*
 * Glide transformation that crops images to a circle with TransformationUtils.circleCrop and, when
 * borderWidth is above 0, strokes a ring just inside the circle's edge. transform and the static
 * transformAsync share the circle helper. transformAsync draws no ring and wraps the result in a
 * BitmapResource tied to the pool. Only border width and colour define equality, the hash and the
 * cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a circle, with an optional ring of the given width and colour
 * drawn along its edge.
 */
public class RoundedTransform extends BitmapTransformation {

    private static final String ID = "unnamed.RoundedTransform";

    private final int borderWidth;
    private final int borderColor;

    public RoundedTransform(BitmapPool pool) {
        this(pool, 0, 0);
    }

    public RoundedTransform(BitmapPool pool, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circle(pool, toTransform, outWidth, outHeight, borderWidth, borderColor);
    }

    /** Crops the bitmap at once; a size of 0 takes the bitmap's own. */
    public static Resource<Bitmap> transformAsync(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // Passes a border width of 0, so no ring is drawn. The pool given to obtain is where the
        // resource puts the bitmap back when it is recycled.
        return BitmapResource.obtain(circle(pool, bitmap, outWidth, outHeight, 0, 0), pool);
    }

    private static Bitmap circle(BitmapPool pool, Bitmap source, int outWidth, int outHeight, int borderWidth, int borderColor) {
        // A size of 0 or less falls back to the source's own size. E.g. outWidth 0 on a 120px-wide
        // source gives 120.
        int w = outWidth > 0 ? outWidth : source.getWidth();
        int h = outHeight > 0 ? outHeight : source.getHeight();
        Bitmap result = TransformationUtils.circleCrop(pool, source, w, h);
        if (borderWidth > 0) {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // The radius is half the shorter side, pulled in by half the stroke so the ring stays
            // inside the bitmap. E.g. a 100x100 result with width 4 draws radius 48 around (50,
            // 50).
            float r = Math.min(result.getWidth(), result.getHeight()) / 2f;
            canvas.drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, r - borderWidth / 2f, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransform
                && ((RoundedTransform) o).borderWidth == borderWidth
                && ((RoundedTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal transformations hash alike.
        return ID.hashCode() * 31 * 31 + borderWidth * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the id plus width and colour. E.g. width 4 and colour 0 give ID followed
        // by "4,0".
        messageDigest.update((ID + borderWidth + "," + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
