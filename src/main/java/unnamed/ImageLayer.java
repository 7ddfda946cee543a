/*
 * Draws a Lottie image layer. It finds a bitmap for the layer's reference id and paints it scaled
 * by the device density onto the canvas, under the parent matrix and alpha. Value callbacks
 * registered for LayerProperty.IMAGE or COLOR_FILTER replace the bitmap source or add a color
 * filter.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.utils.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageLayer extends BaseLayer {
  @Nullable public final ImageAsset imageAsset;

  /**
   * Anti-aliasing and bitmap filtering smooth the image when it is scaled.
   */
  public final Paint paint = new LayerPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  /**
   * Reused on every draw instead of allocating new rectangles.
   */
  public final Rect src = new Rect();
  public final Rect dst = new Rect();
  @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable public BaseKeyframeAnimation<Bitmap, Bitmap> bitmapAnimation;

  public ImageLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
    imageAsset = lottieDrawable.getImageAsset(layerModel.getRefId());
  }

  @Nullable
  public final Bitmap getBitmap() {
    // Source order is the IMAGE value callback, then a bitmap the drawable holds for the ref id,
    // then the asset's own bitmap, and otherwise null.
    if (bitmapAnimation != null) {
      Bitmap bitmap = bitmapAnimation.getValue();
      if (bitmap != null) {
        return bitmap;
      }
    }
    String refId = layerModel.getRefId();
    Bitmap bitmap = lottieDrawable.getBitmapForId(refId);
    if (bitmap != null) {
      return bitmap;
    }
    if (imageAsset != null) {
      return imageAsset.getBitmap();
    }
    return null;
  }

  /**
   * The bounds are replaced by the asset size scaled by Utils.dpScale() and then mapped
   * through boundsMatrix. Without an asset, the base bounds are left unchanged.
   */
  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
    super.getBounds(outBounds, parentMatrix, applyParentMatrix);
    if (imageAsset != null) {
      float scale = Utils.dpScale();
      outBounds.set(0.0F, 0.0F, imageAsset.getWidth() * scale, imageAsset.getHeight() * scale);

      boundsMatrix.mapRect(outBounds);
    }
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == LayerProperty.COLOR_FILTER) {
      // A null callback removes the override, so getBitmap and drawLayer fall back to their
      // defaults.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackAnimation<>(callback);
      }
    } else if (property == LayerProperty.IMAGE) {
      if (callback == null) {
        bitmapAnimation = null;
      } else {
        bitmapAnimation = new ValueCallbackAnimation<>(callback);
      }
    }
  }

  @Override public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    Bitmap bitmap = getBitmap();
    // Nothing is drawn without a usable bitmap or without an asset.
    if (bitmap == null || bitmap.isRecycled() || imageAsset == null) {
      return;
    }
    float scale = Utils.dpScale();
    paint.setAlpha(parentAlpha);
    paint.setColorFilter(colorFilterAnimation != null ? colorFilterAnimation.getValue() : null);

    // save and restore keep the parent matrix from affecting later drawing on the canvas.
    canvas.save();
    canvas.concat(parentMatrix);
    src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // With an asset of 100x50 and dpScale 2, dst is 200x100 whatever the bitmap size; otherwise a
    // 300x150 bitmap gives 600x300. The int casts drop fractions.
    if (lottieDrawable.maintainOriginalImageBounds()) {
      dst.set(0, 0, (int) (imageAsset.getWidth() * scale), (int) (imageAsset.getHeight() * scale));
    } else {
      dst.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
    }

    canvas.drawBitmap(bitmap, src, dst, paint);
    canvas.restore();
  }
}
