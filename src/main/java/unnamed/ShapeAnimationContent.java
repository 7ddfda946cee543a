/*
 * Turns a shape item into three keyframe animations for position, size and rotation, driven by the
 * given layer, and forwards their value changes to its own listeners. The constructor copies the
 * name, hidden flag and type, creates each animation, adds it to the layer and subscribes itself.
 * A change in any of the three therefore reaches onValueChanged, which calls each registered
 * listener in order of registration.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;

import java.util.ArrayList;
import java.util.List;

public class ShapeAnimationContent implements Content, BaseKeyframeAnimation.Listener {
  public final List<BaseKeyframeAnimation.Listener> listeners = new ArrayList<>();

  public final String name;
  public final boolean hidden;
  public final ShapeItemModel.Type type;
  public final BaseKeyframeAnimation<?, Float> sizeAnimation;
  public final BaseKeyframeAnimation<?, Float> positionAnimation;
  public final BaseKeyframeAnimation<?, Float> rotationAnimation;

  public ShapeAnimationContent(BaseLayer baseLayer, ShapeItemModel shapeItem) {
    this.name = shapeItem.getName();
    this.hidden = shapeItem.isHidden();
    this.type = shapeItem.getType();

    positionAnimation = shapeItem.getPosition().createAnimation();
    sizeAnimation = shapeItem.getSize().createAnimation();
    rotationAnimation = shapeItem.getRotation().createAnimation();

    // Handing the animations to the layer lets it advance them as its progress changes.
    baseLayer.addAnimation(positionAnimation);
    baseLayer.addAnimation(sizeAnimation);
    baseLayer.addAnimation(rotationAnimation);

    positionAnimation.addUpdateListener(this);
    sizeAnimation.addUpdateListener(this);
    rotationAnimation.addUpdateListener(this);
  }
  @Override
  public void onValueChanged() {
    // The index loop re-reads size on each step, so a listener added during dispatch is also
    // called in the same pass.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public void setContents(List<Content> contentsBefore,
                          List<Content> contentsAfter) {
  }

  public void addUpdateListener(BaseKeyframeAnimation.Listener listener) {
    listeners.add(listener);
  }

  public BaseKeyframeAnimation<?, Float> getSizeAnimation() {
    return sizeAnimation;
  }

  public BaseKeyframeAnimation<?, Float> getRotationAnimation() {
    return rotationAnimation;
  }

  public BaseKeyframeAnimation<?, Float> getPositionAnimation() {
    return positionAnimation;
  }

  public ShapeItemModel.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
