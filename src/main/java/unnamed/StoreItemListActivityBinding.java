/*
 * Concrete binding of the store item list activity layout. It maps six ids plus the root, which is
 * the CoordinatorLayout in slot 0, and hands them to the StoreItemListBinding constructor. The
 * only value bound is the title text, set from the StoreBrand view model's name. A dirty flag
 * guarded by this object lets executeBindings write only after construction, setViewModel or
 * invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.common.widget.DropdownPopupForm;
import com.braroto.moves.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Data binding of layout store_item_list_activity: the brand's name in the collapsing title. */
public class StoreItemListActivityBinding extends StoreItemListBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.app_bar, 1);
        VIEW_IDS.put(R.id.collapsing_toolbar, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.content_layout, 4);
        VIEW_IDS.put(R.id.dropdown_form, 5);
        VIEW_IDS.put(R.id.item_list, 6);
    }
    /**
     * Starts true so the first pass sets the title even if no view model is set yet.
     */
    private boolean dirty = true;

    public StoreItemListActivityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, VIEW_IDS));
    }

    private StoreItemListActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot numbers. For example, slot
        // 4, the content layout, is passed second.
        super(component, root, 0,
                (AppBarLayout) bindings[1],
                (ConstraintLayout) bindings[4],
                (CollapsingToolbarLayout) bindings[2],
                (CoordinatorLayout) bindings[0],
                (DropdownPopupForm) bindings[5],
                (TextView) bindings[3],
                (RecyclerView) bindings[6]);
        // The coordinator is slot 0, the root, so this clears the root's tag before setRootTag
        // tags it with this binding.
        coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable StoreBrand viewModel) {
        // Any value, including null or the same brand again, marks the binding dirty.
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as executeBindings, so a flag set here can't be lost between that
        // method's check and its reset.
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the view model is read. A setViewModel during the write sets
        // it true again and schedules another pass.
        synchronized (this) {
            if (!dirty) return;
            dirty = false;
        }
        StoreBrand brand = mViewModel;
        // A null brand clears the title instead of keeping the old name.
        titleText.setText(brand != null ? brand.getName() : null);
    }
}
