/*
 * Binds a layout of a title and seven dot-and-description pairs, under a NestedScrollView root, to
 * an Attributes variable. The static id table gives each view a slot in the array that mapBindings
 * fills, and the second constructor passes those slots to the base class in that class's parameter
 * order. A dirty-flag field tracks pending work: invalidateAll sets it during construction,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. Only variable
 * id 4 is accepted.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class AttributesItemBinding extends AttributesBindingBase  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so these 15 entries use slots 1 to 15, which is why
        // mapBindings is asked for 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.braroto.moves.R.id.dot1, 2);
        sViewsWithIds.put(com.braroto.moves.R.id.desc1, 3);
        sViewsWithIds.put(com.braroto.moves.R.id.dot2, 4);
        sViewsWithIds.put(com.braroto.moves.R.id.desc2, 5);
        sViewsWithIds.put(com.braroto.moves.R.id.dot3, 6);
        sViewsWithIds.put(com.braroto.moves.R.id.desc3, 7);
        sViewsWithIds.put(com.braroto.moves.R.id.dot4, 8);
        sViewsWithIds.put(com.braroto.moves.R.id.desc4, 9);
        sViewsWithIds.put(com.braroto.moves.R.id.dot5, 10);
        sViewsWithIds.put(com.braroto.moves.R.id.desc5, 11);
        sViewsWithIds.put(com.braroto.moves.R.id.dot6, 12);
        sViewsWithIds.put(com.braroto.moves.R.id.desc6, 13);
        sViewsWithIds.put(com.braroto.moves.R.id.dot7, 14);
        sViewsWithIds.put(com.braroto.moves.R.id.desc7, 15);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public AttributesItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill a 16-slot array, then hands it to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public AttributesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the seven descriptions
        // (odd slots 3 to 15), then the seven dots (even slots 2 to 14), then the title in slot 1.
        // For example, desc1 is put at slot 3 and becomes the first TextView argument. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 holds the root view; its tag is cleared once mapping has used it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules a rebind. Field
        // initializers run after super returns, so this write is the later one.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind;
            // after it, hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Locks on this so the flag write does not interleave with executeBindings or
        // hasPendingBindings on another thread.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // variable id of the attributes variable
        if (4 == variableId) {
            // A non-null object of another type throws ClassCastException here; null is stored as
            // is.
            setAttributes((com.braroto.common.util.dialog.Attributes) variable);
        }
        else {
            // Any id other than 4 leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttributes(@Nullable com.braroto.common.util.dialog.Attributes Attributes) {
        this.mAttributes = Attributes;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor registered zero observable fields.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
