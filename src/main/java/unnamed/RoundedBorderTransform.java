/*
 * Glide transformation that draws the source through a bitmap shader into a pooled ARGB_8888
 * bitmap of the same size, masked to a rounded rectangle, then strokes a border on top when
 * borderWidth is above 0. The three int settings feed equals, hashCode and the disk cache key
 * alike, so instances with equal settings share cached results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by radius pixels and, when borderWidth is
 * above 0, draws a border of borderColor along the rounded edge.
 */
public class RoundedBorderTransform extends BitmapTransformation {
    private static final String ID = "unnamed.RoundedBorderTransform";

    private final int radius;
    private final int borderColor;
    private final int borderWidth;

    public RoundedBorderTransform(BitmapPool pool, int radius) {
        this(pool, radius, 0, 0);
    }

    public RoundedBorderTransform(BitmapPool pool, int radius, int borderColor, int borderWidth) {
        this.radius = radius;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's width and height. Alpha is enabled so the cut-away corners
        // stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP, the shader paints the source pixel for pixel at the same position, so
        // drawRoundRect only masks the corners.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the bitmap. E.g. a width of 4 insets the rectangle by 2 on every side.
            float inset = borderWidth / 2f;
            canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), radius, radius, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins the id and all three settings. E.g. radius 10, colour 0 and width 0
        // give ID followed by "10_0_0".
        messageDigest.update((ID + radius + "_" + borderColor + "_" + borderWidth).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedBorderTransform)) return false;
        RoundedBorderTransform other = (RoundedBorderTransform) o;
        return radius == other.radius && borderColor == other.borderColor && borderWidth == other.borderWidth;
    }

    @Override
    public int hashCode() {
        // Equal settings give equal hashes, which matches equals; any int overflow in the products
        // just wraps around.
        return ID.hashCode() + radius * 31 + borderColor * 17 + borderWidth;
    }
}
