/*
 * Abstract data binding for a layout with a start icon, an input field and an end icon; its
 * constructor hands the binding component, root view and local field count to ViewDataBinding and
 * keeps the three views as final non-null fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditorLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView endIcon;

  public EditorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView startIcon
    , EditText inputField
    , ImageView endIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startIcon = startIcon;
    this.inputField = inputField;
    this.endIcon = endIcon;
  }

}
