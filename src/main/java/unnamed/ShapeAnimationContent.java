package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards value changes from its position, size and rotation animations to its own listeners.
 */
public class ShapeAnimationContent implements Content2, AnimatableValue2.Listener {
  public final List<AnimatableValue2.Listener> listeners = new ArrayList<>();

  public final String name;
  public final boolean hidden;
  public final ShapeItemModel.Type type;
  public final AnimatableValue2<?, Float> sizeAnimation;
  public final AnimatableValue2<?, Float> positionAnimation;
  public final AnimatableValue2<?, Float> rotationAnimation;

  public ShapeAnimationContent(BaseLayer baseLayer, ShapeItemModel shapeItem) {
    this.name = shapeItem.getName();
    this.hidden = shapeItem.isHidden();
    this.type = shapeItem.getType();

    positionAnimation = shapeItem.getPosition().createAnimation();
    sizeAnimation = shapeItem.getSize().createAnimation();
    rotationAnimation = shapeItem.getRotation().createAnimation();

    // Each animation is registered with the layer and also reports back here, so one change
    // reaches every listener of this content.
    baseLayer.addAnimation(positionAnimation);
    baseLayer.addAnimation(sizeAnimation);
    baseLayer.addAnimation(rotationAnimation);

    positionAnimation.addUpdateListener(this);
    sizeAnimation.addUpdateListener(this);
    rotationAnimation.addUpdateListener(this);
  }
  @Override
  public void onValueChanged() {
    // The index loop re-reads the size, so a listener added during dispatch is also called in the
    // same pass.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public void setContents(List<Content2> contentsBefore,
                          List<Content2> contentsAfter) {
  }

  public void addUpdateListener(AnimatableValue2.Listener listener) {
    listeners.add(listener);
  }

  public AnimatableValue2<?, Float> getSizeAnimation() {
    return sizeAnimation;
  }

  public AnimatableValue2<?, Float> getRotationAnimation() {
    return rotationAnimation;
  }

  public AnimatableValue2<?, Float> getPositionAnimation() {
    return positionAnimation;
  }

  public ShapeItemModel.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
