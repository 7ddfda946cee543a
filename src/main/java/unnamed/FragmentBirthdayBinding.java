/*
 * Abstract binding for the birthday layout that holds a number wheel, a title, a subtitle and a
 * scroll container as final fields, each set once by the constructor. inflate goes through
 * inflateWithComponent with the default component. That call inflates R.layout.fragment_birthday
 * with no parent and without attaching it, so the caller must add the returned binding's root to a
 * view hierarchy itself.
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

import com.braroto.common.widget.IntWheelView;
import com.braroto.moves.R;

public abstract class FragmentBirthdayBinding extends ViewDataBinding {

  @NonNull
  public final IntWheelView wheelView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView subtitleText;

  public FragmentBirthdayBinding(Object bindingComponent, View root, int localFieldCount,
      IntWheelView wheelView, TextView titleText, ScrollView scrollContainer,
      TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.wheelView = wheelView;
    this.titleText = titleText;
    this.scrollContainer = scrollContainer;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBirthdayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters are not resolved against any container at
    // inflate time.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday, null, false, component);
  }
}
