/*
 * Wraps a list of float keyframes and, on request, builds a float animatable value from those same
 * keyframes.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 一个浮动的关键帧动画
 * Keyframe Animation that returns Float valued animatable properties.
 */
public class FloatKeyframeAnimation extends KeyframeAnimation<Float, Float> {

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<Float, Float> createAnimatableValue() {
    return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation(keyframes);
  }
}
