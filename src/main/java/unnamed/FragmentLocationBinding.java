/*
 * Abstract binding for the fragment_location layout that holds its two texts, the string wheel and
 * the scroll view. inflate builds the layout through data binding, with no parent view and without
 * attaching it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.StringWheelView;
import com.braroto.moves.R;

public abstract class FragmentLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView topText;

  @NonNull
  public final StringWheelView wheelView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bottomText;

  public FragmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView topText, StringWheelView wheelView, ScrollView scrollView, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topText = topText;
    this.wheelView = wheelView;
    this.scrollView = scrollView;
    this.bottomText = bottomText;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the caller to add the inflated root to a view tree.
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal( inflater, R.layout.fragment_location, null, false, component);
  }
}
