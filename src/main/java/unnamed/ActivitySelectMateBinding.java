/*
 * Abstract binding for the mate-selection layout that keeps the three views a subclass passes in:
 * the list, the profile text and its container. The subclass supplies the views and any binding
 * logic. Callers get an instance through the static inflate methods, which route to the data
 * binding library's inflateInternal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style base binding of activity_select_mate (SelectMateActivity): the profile row and the mate list.
 * UserProfileBinding is its implementation.
 */
public abstract class ActivitySelectMateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView userProfile;

  @NonNull
  public final ConstraintLayout userProfileContainer;

  /**
   * The fields are assigned after the base constructor runs; _localFieldCount tells the base how
   * many observable fields to track.
   */
  protected ActivitySelectMateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView userProfile, ConstraintLayout userProfileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.userProfile = userProfile;
    this.userProfileContainer = userProfileContainer;
  }

  @NonNull
  public static ActivitySelectMateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set on the data binding library.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectMateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching. The library picks the concrete binding class
    // registered for the layout, so the declared return type is this abstract one.
    return ViewDataBinding.<ActivitySelectMateBinding>inflateInternal(inflater, com.braroto.moves.R.layout.activity_select_mate, null, false, component);
  }
}
