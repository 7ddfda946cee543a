/*
 * Holds a binding whose only view reference is a SkeletonLayout, stored by the constructor after
 * the base class receives the component, root view and tracked-field count.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public abstract class SkeletonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SkeletonLayout skeletonLayout;

  public SkeletonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkeletonLayout skeletonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skeletonLayout = skeletonLayout;
  }
}
