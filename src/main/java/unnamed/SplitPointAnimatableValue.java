/*
 * Animates a point whose x and y come from two separate float animatables. createAnimation builds
 * one animation per axis and combines them in SplitDimensionPathKeyframeAnimation. The value
 * counts as static only when both axes are static.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF> {
  public final AnimatableFloatValue xAnimatable;
  public final AnimatableFloatValue yAnimatable;

  /**
   * The arguments are stored without a null check, so a null axis only fails later in
   * createAnimation or isStatic.
   */
  public SplitPointAnimatableValue(AnimatableFloatValue xAnimatableValue,
      AnimatableFloatValue yAnimatableValue) {
    xAnimatable = xAnimatableValue;
    yAnimatable = yAnimatableValue;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // Keyframes exist only per axis, so there is no combined list of point keyframes to return,
    // and callers must use createAnimation.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public boolean isStatic() {
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }
}
