/*
 * Glide transformation that cuts a region, given as fractions, out of the source and draws it with
 * 8dp rounded corners into a pooled bitmap of the region's size. The crop rectangle is copied at
 * construction. Together with the radius it makes up equals, hashCode and the disk cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a thumbnail to a part of it (cropRect in fractions of the width and height, e.g. 0..1 x
 * 0.01..0.27 for the band a list card shows) and rounds its corners by 8dp.
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "unnamed.RoundedCornerTransform";

    private final RectF cropRect;
    private final float radius;

    public RoundedCornerTransform(Context context, RectF cropRect) {
        this.cropRect = new RectF(cropRect);
        // Converts 8dp to pixels: at density 2.0 the radius is 16px.
        this.radius = 8f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Fractions become pixels by rounding. Each size is at least 1, then cut down so the
        // region ends inside the source. E.g. a 200x400 source with the rectangle 0..1 x
        // 0.01..0.27 gives left 0, top 4, width 200 and height 104.
        int left = Math.round(cropRect.left * toTransform.getWidth());
        int top = Math.round(cropRect.top * toTransform.getHeight());
        int width = Math.max(1, Math.round(cropRect.width() * toTransform.getWidth()));
        int height = Math.max(1, Math.round(cropRect.height() * toTransform.getHeight()));
        width = Math.min(width, toTransform.getWidth() - left);
        height = Math.min(height, toTransform.getHeight() - top);
        // createBitmap copies out the region, so the shader below starts at the region's top-left
        // corner.
        Bitmap cropped = Bitmap.createBitmap(toTransform, left, top, width, height);

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform
                && ((RoundedCornerTransform) o).cropRect.equals(cropRect)
                && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the disk cache key, so equal crop rectangles and radii hash
        // alike.
        return (ID + cropRect + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + cropRect + radius).getBytes(StandardCharsets.UTF_8));
    }
}
