package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {
  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new PathKeyframe over the same shared keyframes list.
   */
  @Override public PathKeyframe createValue() {
    return new PathKeyframe(keyframes);
  }
}
