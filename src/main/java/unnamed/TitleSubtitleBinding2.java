/*
 * Binds a layout made of a root ConstraintLayout and title and sub_title TextViews, passing the
 * two text views up to DeleteDialogBinding. It has no variables, so binding only sets and clears a
 * dirty flag.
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

import com.facebook.R;

public class TitleSubtitleBinding2 extends DeleteDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id names the slot mapBindings fills: title goes to index 1 and sub_title to index
        // 2, while the constructor reads index 0 as the root layout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.braroto.moves.R.id.sub_title, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public TitleSubtitleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, title and sub_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TitleSubtitleBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[2], the sub_title view, is passed before bindings[1], the title view.
        super(bindingComponent, root, 0, (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout after mapping; setRootTag then ties the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, since there are no binding expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
