/*
 * Abstract binding base for the text list holder layout that holds a primary and a secondary
 * TextView. Both bind methods attach a binding to an existing view through ViewDataBinding.bind;
 * the one-argument form supplies the default component.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;

public abstract class TextListHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public TextListHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public static TextListHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextListHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding made for the text list holder layout; the view passed in must come from
    // that layout for the cast to succeed.
    return (TextListHolderBinding)ViewDataBinding.bind(component, view, R.layout.text_list_holder);
  }
}
