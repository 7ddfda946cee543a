/*
 * Holds the views of a star rating layout with no bound values: a root layout, plus an empty-star
 * container and a filled-star container with five star views each, all found by id. Nothing is
 * observed, so the dirty-flag methods only track whether a pass is pending, and executeBindings
 * just clears that state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StarRatingBinding extends ViewBindingBase1 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * mapBindings fills a 13-slot array: slot 0 is the root, and slots 1 to 12 come from the
     * VIEW_IDS table built in the static block.
     */
    public StarRatingBinding(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 13, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    public StarRatingBinding(DataBindingComponent root, View view, Object[] bindings) {
        // Passes zero observed fields, then the empty-star views from slots 2 to 6 and their
        // container from slot 1, then the filled-star views from slots 8 to 12 and their container
        // from slot 7. The order must match the parameter order of the base constructor.
        super(root, view, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling invalidateAll leaves one pending pass, so
        // hasPendingBindings returns true until executeBindings runs.
        this.rootLayout.setTag(null);
        setRootTag(view);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so this always returns false and a field change never
        // schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flags to 0, which ends
        // hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.braroto.moves.R.id.empty_stars_container, 1);
        VIEW_IDS.put(com.braroto.moves.R.id.empty_star_1, 2);
        VIEW_IDS.put(com.braroto.moves.R.id.empty_star_2, 3);
        VIEW_IDS.put(com.braroto.moves.R.id.empty_star_3, 4);
        VIEW_IDS.put(com.braroto.moves.R.id.empty_star_4, 5);
        VIEW_IDS.put(com.braroto.moves.R.id.empty_star_5, 6);
        VIEW_IDS.put(com.braroto.moves.R.id.fill_stars_container, 7);
        VIEW_IDS.put(com.braroto.moves.R.id.fill_star_1, 8);
        VIEW_IDS.put(com.braroto.moves.R.id.fill_star_2, 9);
        VIEW_IDS.put(com.braroto.moves.R.id.fill_star_3, 10);
        VIEW_IDS.put(com.braroto.moves.R.id.fill_star_4, 11);
        VIEW_IDS.put(com.braroto.moves.R.id.fill_star_5, 12);
    }

}
