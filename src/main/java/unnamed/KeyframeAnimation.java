package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable value held as its keyframes; createAnimatableValue makes the animation over them.
 */
public abstract class KeyframeAnimation<V, O> {

  public final List<Keyframe<V>> keyframes;

  public KeyframeAnimation(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  public abstract BaseKeyframeAnimation<V, O> createAnimatableValue();
}
