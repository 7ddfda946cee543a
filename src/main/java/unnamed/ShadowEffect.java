/*
 * Drives a paint's drop shadow from five keyframe animations: color, opacity, angle, distance and
 * blur radius. The constructor subscribes to each animation and hands each to the layer. A value
 * change sets dirty and is forwarded to the outer listener, and the next applyTo rebuilds the
 * shadow from current values. The setters swap an animation's value callback.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

public class ShadowEffect implements BaseKeyframeAnimation.Listener {
  public final BaseKeyframeAnimation.Listener listener;
  public final BaseKeyframeAnimation<Float, Float> opacityAnimation;
  public final BaseKeyframeAnimation<Float, Float> angleAnimation;
  public final BaseKeyframeAnimation<Float, Float> distanceAnimation;
  public final BaseKeyframeAnimation<Float, Float> blurAnimation;
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

  /**
   * Starts true so the first applyTo always writes a shadow.
   */
  public boolean dirty = true;

  public ShadowEffect(BaseKeyframeAnimation.Listener listener, hs layer, DropShadowSpec dropShadow) {
    this.listener = listener;

    colorAnimation = dropShadow.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.i(colorAnimation);

    opacityAnimation = dropShadow.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.i(opacityAnimation);

    angleAnimation = dropShadow.getAngle().createAnimation();
    angleAnimation.addUpdateListener(this);
    layer.i(angleAnimation);

    distanceAnimation = dropShadow.getDistance().createAnimation();
    distanceAnimation.addUpdateListener(this);
    layer.i(distanceAnimation);

    blurAnimation = dropShadow.getBlurRadius().createAnimation();
    blurAnimation.addUpdateListener(this);
    layer.i(blurAnimation);
  }

  public void applyTo(Paint paint) {
    // Returns without touching the paint when no animation has changed since the last call.
    if (!dirty) {
      return;
    }
    dirty = false;
    float angle = angleAnimation.getValue();
    // degrees to radians
    double angleRadians = angle * 0.017453292519943295;
    float distance = distanceAnimation.getValue();
    float dx = (float) Math.sin(angleRadians) * distance;
    // cos(angle + pi) is -cos(angle), so the offset turns clockwise from straight up on screen.
    // Angle 0 and distance 10 give dx 0 and dy -10; angle 90 gives dx 10 and dy about 0.
    float dy = (float) Math.cos(angleRadians + Math.PI) * distance;
    float blurRadius = blurAnimation.getValue();
    int color = colorAnimation.getValue();
    float alphaF = opacityAnimation.getValue();
    // The rounded opacity replaces the color's own alpha, so 127.5 becomes alpha 128.
    int alpha = Math.round(alphaF);
    color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));

    paint.setShadowLayer(blurRadius, dx, dy, color);
  }

  @Override
  public void onValueChanged() {
    dirty = true;
    listener.onValueChanged();
  }

  /**
   * Set the alpha channel for the shadow color. This will always set the final alpha channel value of the shadow.
   */
  public void setOpacity(@Nullable LottieValueCallback<Float> callback) {
    if (callback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      opacityAnimation.setValueCallback(new LottieValueCallback<Float>() {
        @Nullable
        @Override
        public Float getValue(LottieFrameInfo<Float> frameInfo) {
          Float opacity = callback.getValue(frameInfo);
          if (opacity == null) {
            return null;
          }
          // Convert the animation 0, 100 to 0, 255
          return opacity * 2.55f;
        }
      });
    }
  }

  public void setColor(@Nullable LottieValueCallback<Integer> callback) {
    // Unlike opacity, the color, angle, distance and blur callbacks are installed as given, with
    // no scaling.
    colorAnimation.setValueCallback(callback);
  }

  public void setAngle(@Nullable LottieValueCallback<Float> callback) {
    angleAnimation.setValueCallback(callback);
  }

  public void setDistance(@Nullable LottieValueCallback<Float> callback) {
    distanceAnimation.setValueCallback(callback);
  }

  public void setBlurRadius(@Nullable LottieValueCallback<Float> callback) {
    blurAnimation.setValueCallback(callback);
  }
}
