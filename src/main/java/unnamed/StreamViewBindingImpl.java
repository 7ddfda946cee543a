/*
 * Binds a layout that has a header view and a stream view under a ConstraintLayout root, with no
 * included layouts and no bound variables. mapBindings fills three slots: slot 0 is the root, kept
 * here, and slots 1 and 2 go to the superclass. The dirty flag only records that a rebind was
 * requested; executeBindings clears it and sets nothing on the views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;

public class StreamViewBindingImpl extends ActivityPostListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.stream_view, 2);
    }
    // bit flags of pending changes; -1 marks everything dirty
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public StreamViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public StreamViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which matches onFieldChange handling none.
        super(bindingComponent, root, 0
            , (com.braroto.common.widget.HeaderView) bindings[1]
            , (com.braroto.cashstagram.ui.stream.StreamView) bindings[2]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this binding uses; any non-zero value keeps hasPendingBindings true
        // until executeBindings clears it.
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
            mDirtyFlags = 0;
        }
    }
}
