package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {
  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new ShapeKeyframeAnimation over the same shared keyframes list.
   */
  @Override public ShapeKeyframeAnimation createAnimatableValue() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
