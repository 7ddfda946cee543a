/*
 * Concrete data binding for a layout whose root LinearLayout holds one WebView, with no variables
 * or expressions; its dirty flag only records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class ActivityPurchaseWebViewBinding extends PurchaseWebViewBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // The WebView takes slot 1 of the bindings array and the root LinearLayout slot 0, which is
    // why mapBindings is sized 2.
    viewsWithIds.put(R.id.purchase_web_view, 1);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityPurchaseWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  public ActivityPurchaseWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (WebView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions, so executing bindings only clears the flag, after which
      // hasPendingBindings returns false.
      this.dirtyFlags = 0;
    }
  }
  /**
   * All bits are set at construction; invalidateAll in the constructor then resets the flag to 1.
   */
  public  long dirtyFlags = 0xffffffffffffffffL;
}
