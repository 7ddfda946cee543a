/*
 * Concrete data binding for the profile editing layout, with no variables and no bound
 * expressions. It maps the layout's views into fixed slots, hands them to the base class, and
 * keeps a dirty flag that only records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

public class ActivityEditProfileBinding extends EditProfileBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  static {
    // Each view id maps to its slot in the bindings array; slot 0 is the root, so mapBindings
    // below is asked for 9 slots.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.view_alert, 1);
    viewsWithIds.put(R.id.label_nickname, 2);
    viewsWithIds.put(R.id.nickname, 3);
    viewsWithIds.put(R.id.label_location, 4);
    viewsWithIds.put(R.id.location, 5);
    viewsWithIds.put(R.id.label_marry, 6);
    viewsWithIds.put(R.id.marry, 7);
    viewsWithIds.put(R.id.edit_complete_button, 8);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityEditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  /**
   * The casts must match the slot numbers above; a view of another type at a mapped id fails with
   * ClassCastException.
   */
  public ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (DropdownForm) bindings[5]
        , (DropdownForm) bindings[7]
        , (InputForm) bindings[3]
        , (View) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One dirty bit plus a rebind request schedules executeBindings, which here only clears the
      // flag.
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
    // Every variable id is reported as set, though nothing is stored.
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
      this.dirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so a rebind counts as pending from construction; invalidateAll in
   * the constructor then narrows it to one bit.
   */
  public  long dirtyFlags = 0xffffffffffffffffL;
}
