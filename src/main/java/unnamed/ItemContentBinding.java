/*
 * Abstract data-binding holder for an item layout: it keeps the content view and title text view
 * passed in by a concrete binding, plus a bindable NotificationEntity field for the item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContentBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public NotificationEntity mDataItem;

  public ItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.titleText = titleText;
  }
}
