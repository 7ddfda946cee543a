/*
 * Fills the union of the paths gathered from later path contents with one paint. The paint's
 * color, opacity, optional color filter, blur and drop shadow come from animations registered on
 * the layer. The constructor creates those animations and subscribes to them, and any value change
 * only invalidates the drawable, so the next draw reads the new values. setContents must run
 * before setBounds or draw, because both rebuild the shared path from the gathered list each time,
 * transformed by the parent matrix. addValueCallback lets callers override the animated properties
 * at runtime.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.utils.MiscUtils;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the combined paths of its path contents with the animated color and opacity.
 */
public class FillContent implements RenderableOverlay, BaseKeyframeAnimation.Listener, KeyPathElement {
  public final Path path = new Path();
  public final Paint paint = new LottiePaint(LottiePaint.ANTI_ALIAS_FLAG);
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
  public final String name;
  public final List<PathContent> pathContentList = new ArrayList<>();
  public final boolean hidden;
  public final LottieDrawable drawable;
  public final BaseLayer layer;

  @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable public BaseKeyframeAnimation<Float, Float> blurAnimation;
  @Nullable public ShadowEffect dropShadow;
  /**
   * Blur radius used on the previous draw; a new mask filter is requested only when the current
   * radius differs from it.
   */
  public float previousBlurRadius;

  public FillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
    this.layer = layer;
    this.name = fill.getName();
    this.hidden = fill.isHidden();
    this.drawable = lottieDrawable;

    if (layer.getBlurEffect() != null) {
      blurAnimation = layer.getBlurEffect().getKeyframes().createAnimation();
      blurAnimation.addUpdateListener(this);
      layer.addAnimation(blurAnimation);
    }

    if (layer.getDropShadowEffect() != null) {
      dropShadow = new ShadowEffect(this, layer, layer.getDropShadowEffect());
    }

    // Without both a color and an opacity, both animations stay null and the path keeps its
    // default fill type, while the blur and shadow set up above still apply.
    if (fill.getColor() == null || fill.getOpacity() == null) {
      colorAnimation = null;
      opacityAnimation = null;
      return;
    }

    path.setFillType(fill.getFillType());

    colorAnimation = fill.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

    opacityAnimation = fill.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);
  }

  // value Change listener
  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only contents that come after this fill are gathered, and only those that are PathContent;
    // each call appends to the list rather than replacing it.
    for (int i = 0; i < contentsAfter.size(); i++) {
      Content content = contentsAfter.get(i);
      if (content instanceof PathContent) {
        pathContentList.add((PathContent) content);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setBounds(RectF rect, Matrix parentMatrix, boolean applyParents) {
    // The path is cleared first so the bounds cover only the current child paths under
    // parentMatrix.
    path.reset();

    for (int i = 0; i < pathContentList.size(); i++) {
      PathContent pathContent = pathContentList.get(i);
      path.addPath(pathContent.getPath(), parentMatrix);
    }

    // With the padding below, combined bounds spanning left 10 to right 20 become 9 to 21.
    path.computeBounds(rect, false);
    // Pad the bounds by one pixel on every side.
    rect.set(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    InterpolatorGate.beginSection("FillContent#draw");
    // Parent alpha and opacity percentage multiply: parentAlpha 255 with opacity 50 gives 1 * 0.5
    // * 255 = 127.5, truncated to 127, and the clamp keeps out-of-range opacities within 0 to 255.
    int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);

    // The animated color's own alpha byte is dropped and replaced by the computed alpha, so
    // 0x80FF0000 at alpha 127 becomes 0x7FFF0000.
    int color = ((ColorAnimation) colorAnimation).getIntValue() & 0xFFFFFF;
    alpha = MiscUtils.clamp(alpha, 0, 255);
    int finalColor = alpha << 24 | color;
    paint.setColor(finalColor);

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    if (blurAnimation != null) {
      float radius = blurAnimation.getValue();
      // A zero radius removes the blur; a nonzero radius gets a filter from the layer only when it
      // changed since the last draw, otherwise the filter already on the paint is reused.
      if (radius == 0f) {
        paint.setMaskFilter(null);
      } else if (radius != previousBlurRadius) {
        BlurMaskFilter blurFilter = layer.getBlurMaskFilter(radius);
        paint.setMaskFilter(blurFilter);
      }
      previousBlurRadius = radius;
    }

    if (dropShadow != null) {
      dropShadow.applyTo(paint);
    }

    // Rebuilt on every draw so the drawn shape follows the current child paths and parentMatrix,
    // not those seen in setBounds.
    path.reset();

    for (int i = 0; i < pathContentList.size(); i++) {
      PathContent pathContent = pathContentList.get(i);
      path.addPath(pathContent.getPath(), parentMatrix);
    }

    canvas.drawPath(path, paint);
    InterpolatorGate.endSection("FillContent#draw");
  }

  // Property Callback
  @Override
  public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    // Properties are matched by identity; anything unmatched, and drop shadow properties when the
    // layer has no drop shadow, is ignored.
    if (property == LottieProperty.COLOR) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.OPACITY) {
      opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The old filter animation is unregistered from the layer before it is replaced or cleared,
      // so only one stays attached.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new StaticKeyframeAnimation<>(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    } else if (property == LottieProperty.BLUR_RADIUS) {
      if (blurAnimation != null) {
        blurAnimation.setValueCallback((LottieValueCallback<Float>) callback);
      } else {
        // With no blur animation yet, a static one wrapping the callback is created and
        // registered, so blur can be set even when the layer had no blur effect.
        blurAnimation = new StaticKeyframeAnimation<>(callback);
        blurAnimation.addUpdateListener(this);
        layer.addAnimation(blurAnimation);
      }
    } else if (property == LottieProperty.DROP_SHADOW_COLOR && dropShadow != null) {
      dropShadow.setColor((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadow != null) {
      dropShadow.setOpacity((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_ANGLE && dropShadow != null) {
      dropShadow.setAngle((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadow != null) {
      dropShadow.setDistance((LottieValueCallback) callback);
    } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadow != null) {
      dropShadow.setBlurRadius((LottieValueCallback) callback);
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // Delegates key path matching to MiscUtils, passing this content as the element to add
    // when it matches.
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }
}
