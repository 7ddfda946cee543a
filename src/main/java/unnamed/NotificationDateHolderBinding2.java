/*
 * Data binding base for the notification_date_holder layout, exposing its date TextView and a
 * bindable NotificationEntity variable, with the binding logic in subclasses.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class NotificationDateHolderBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  /**
   * Bindable field for the entity being shown; it is null until a value is assigned.
   */
  @Bindable
  public NotificationEntity mData;

  public NotificationDateHolderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  public static NotificationDateHolderBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationDateHolderBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from the notification_date_holder layout, resolving it by that
    // layout id with the given component, and casts the result to this type.
    return (NotificationDateHolderBinding2)bind(component, view, R.layout.notification_date_holder);
  }
}
