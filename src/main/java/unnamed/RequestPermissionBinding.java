/*
 * Concrete data binding for a permission request screen that only locates views: it has no
 * variables and no observed fields. The views are found through sViewsWithIds into a nine-slot
 * array, slot 0 being the root layout, and handed to the base class; one dirty bit is set by
 * invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class RequestPermissionBinding extends PermissionBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the cast in the constructor, e.g. request_permission_button
        // goes to slot 8 and is cast to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.title_1, 2);
        sViewsWithIds.put(R.id.title_2, 3);
        sViewsWithIds.put(R.id.title_highlighted, 4);
        sViewsWithIds.put(R.id.title_2_content, 5);
        sViewsWithIds.put(R.id.title_3, 6);
        sViewsWithIds.put(com.facebook.R.id.image, 7);
        sViewsWithIds.put(R.id.request_permission_button, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public RequestPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public RequestPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed; arguments follow the base class order, not
        // slot order: slot 7 comes first, then 8, 2, 3, 5, 6, 4 and 1.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (Button) bindings[8]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
        // A single bit stands for the whole binding.
        dirtyFlags = 0x1l;
    }
            this.requestRebind();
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
        // No local fields exist, so this is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so executing only clears the dirty bit.
        synchronized(this) {
            dirtyFlags = 0x0;
        }
    }

}
