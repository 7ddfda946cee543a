/*
 * Data binding for a layout holding a user profile container, a profile text view and a
 * RecyclerView inside a root ConstraintLayout, with no variables. The constructor maps the four
 * views by ID, passes the three children to the parent, clears the root's tag and marks everything
 * dirty. executeBindings only zeroes the dirty flags, as nothing is bound by expression.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

public class UserProfileBinding extends ActivitySelectMateBinding {
        @Nullable
      public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
      public static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Maps the three child IDs to slots 1 to 3; the root takes slot 0.
        VIEW_ID_MAP.put(R.id.user_profile_container, 1);
        VIEW_ID_MAP.put(R.id.user_profile, 2);
        VIEW_ID_MAP.put(R.id.recycler_view, 3);
    }
    @NonNull
  public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding is dirty before invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;
    public UserProfileBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root plus the three ID-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }
    public UserProfileBinding(final DataBindingComponent bindingComponent, final View root,
            Object[] bindings) {
        // Passes 0 observable local fields, then recycler view, profile text and container, in the
        // order of the parent's constructor.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the binding inflater reads on the root.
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
    /**
     * Returns true for any variable ID while storing nothing, since the layout declares no
     * variables.
     */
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
            this.dirtyFlags = 0;
        }
    }
}
