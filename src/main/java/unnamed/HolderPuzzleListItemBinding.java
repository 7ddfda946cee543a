/*
 * Data-binding base type for a puzzle list item layout. It holds the item's nine views and a
 * bindable Puzzle model, and leaves applying that model to a subclass through setViewModel. bind
 * attaches to a view already inflated from the holder_puzzle_list_item_holder layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class HolderPuzzleListItemBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final ImageView icon;

  @Bindable
  public Puzzle mViewModel;

  public HolderPuzzleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideStart, TextView title, TextView subtitle, TextView price, View divider,
      TextView label, TextView value, Guideline guideEnd, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideStart = guideStart;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.divider = divider;
    this.label = label;
    this.value = value;
    this.guideEnd = guideEnd;
    this.icon = icon;
  }

  public abstract void setViewModel(@Nullable Puzzle viewModel);

  /**
   * Uses the app-wide default binding component.
   */
  public static HolderPuzzleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderPuzzleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which generated binding to build for the view;
    // the result is cast to this type.
    return (HolderPuzzleListItemBinding)bind(component, view, R.layout.holder_puzzle_list_item_holder);
  }
}
