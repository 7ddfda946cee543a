/*
 * An abstract data binding exposing four views of one layout: an image, a text, a
 * RecyclerViewPager and the root ConstraintLayout. A concrete subclass finds them and passes them
 * in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.braroto.quatavo.lockscreen.viewpager.RecyclerViewPager;

public abstract class CarouselViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerViewPager viewPager;

  @NonNull
  public final ConstraintLayout rootLayout;

  public CarouselViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, RecyclerViewPager viewPager,
      ConstraintLayout rootLayout) {
    // The binding component, root view and local field count go to ViewDataBinding unchanged; the
    // four view references must be non-null, as annotated.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
  }
}
