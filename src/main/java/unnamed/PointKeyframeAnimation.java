/*
 * Animates a 2D point by driving two float animations, one per axis, from a single progress value.
 * setProgress forwards progress to both, stores their values in point and notifies listeners;
 * getValue then fills a second, reused PointF in which each axis may be replaced by its value
 * callback's result. The base class is given an empty keyframe list, so current keyframes come
 * from the x and y animations.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class PointKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
  public final PointF point = new PointF();
  /**
   * Returned from getValue and overwritten on every call, so a caller that keeps it sees later
   * values.
   */
  public final PointF pointWithCallbackValues = new PointF();

  public final BaseKeyframeAnimation<Float, Float> xAnimation;
  public final BaseKeyframeAnimation<Float, Float> yAnimation;

  @Nullable public LottieValueCallback<Float> xValueCallback;
  @Nullable public LottieValueCallback<Float> yValueCallback;

  public PointKeyframeAnimation(BaseKeyframeAnimation<Float, Float> xAnimation,
      BaseKeyframeAnimation<Float, Float> yAnimation) {
    super(Collections.<Keyframe<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Syncs point with the axes' initial values so it holds real coordinates before any outside
    // progress update.
    setProgress(getProgress());
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    point.set(xAnimation.getValue(), yAnimation.getValue());
    // Listeners are told after point is updated, so they read the new position.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public PointF getValue() {
    return getValue(null, 0);
  }

  // applies the x and y value callbacks, when set, over the animated point
  @Override
  public PointF getValue(Keyframe<PointF> keyframe, float interpolatedKeyframeProgress) {
    Float xProgress = null;
    if (xValueCallback != null) {
      Keyframe<Float> xKeyframe = xAnimation.getCurrentKeyframe();
      if (xKeyframe != null) {
        float xAnimInterpolatedKeyframeProgress = xAnimation.getInterpolatedCurrentKeyframeProgress();
        Float startF = xKeyframe.startFloatValue;
        Float endF = xKeyframe.endFloatValue;
        // A keyframe without an end value passes its start value as both ends.
        if (endF == null) {
          endF = startF;
        }
        // The caller's progress fills both progress arguments and the axis's own interpolated
        // progress goes last; through getValue() with no arguments the caller's progress is 0.
        xProgress = xValueCallback.getValue(startF,
                endF,
                xKeyframe.startValue,
                xKeyframe.endValue,
                interpolatedKeyframeProgress, interpolatedKeyframeProgress,
                xAnimInterpolatedKeyframeProgress);
      }
    }
    Float yProgress = null;
    if (yValueCallback != null) {
      Keyframe<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float yAnimInterpolatedKeyframeProgress = yAnimation.getInterpolatedCurrentKeyframeProgress();
        Float startF = yKeyframe.startFloatValue;
        Float endF = yKeyframe.endFloatValue;
        if (endF == null) {
          endF = startF;
        }
        yProgress = yValueCallback.getValue(startF,
                endF,
                yKeyframe.startValue,
                yKeyframe.endValue,
                interpolatedKeyframeProgress, interpolatedKeyframeProgress,
                yAnimInterpolatedKeyframeProgress);
      }
    }

    // Each axis falls back to the animated value when it has no callback, no current keyframe or a
    // null result: point (10, 20) with only an x callback returning 5 yields (5, 20).
    if (xProgress == null) {
      pointWithCallbackValues.set(this.point.x, 0);
    } else {
      pointWithCallbackValues.set(xProgress, 0);
    }

    if (yProgress == null) {
      pointWithCallbackValues.set(pointWithCallbackValues.x, this.point.y);
    } else {
      pointWithCallbackValues.set(pointWithCallbackValues.x, yProgress);
    }
    return pointWithCallbackValues;
  }

  public void setXValueCallback(@Nullable LottieValueCallback<Float> xValueCallback) {
    // The old callback is detached from this animation before the new one is attached; passing
    // null just removes the current callback.
    if (this.xValueCallback != null) {
      this.xValueCallback.setAnimation(null);
    }
    this.xValueCallback = xValueCallback;
    if (xValueCallback != null) {
      xValueCallback.setAnimation(this);
    }
  }


  public void setYValueCallback(@Nullable LottieValueCallback<Float> yValueCallback) {
    if (this.yValueCallback != null) {
      this.yValueCallback.setAnimation(null);
    }
    this.yValueCallback = yValueCallback;
    if (yValueCallback != null) {
      yValueCallback.setAnimation(this);
    }
  }
}
