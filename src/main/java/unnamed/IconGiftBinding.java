/*
 * Data-binding class for a layout with a root LinearLayout, an image view and a gift button typed
 * as a TextView. It declares no variables, so binding only tracks one invalidation flag and
 * executeBindings has nothing to write into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class IconGiftBinding extends ItemBindingBase2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the bindings array: the root sits at slot 0, the icon
        // image at 1 and the gift button at 2, matching the casts passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 1);
        sViewsWithIds.put(R.id.btn_gift, 2);
    }

    // Dirty Flags
    public long mDirtyFlags = -1L;

    public IconGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedViews, sViewsWithIds));
    }
    public IconGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        // Clearing the tag removes the marker data binding used to find this view.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and reports it as set, but stores nothing and marks nothing
        // dirty.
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
            // Only clears the flags; with no variables there is nothing to push to the views.
            mDirtyFlags = 0;
        }
    }
}
