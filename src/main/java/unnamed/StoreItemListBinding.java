/*
 * Abstract data binding for the store item list screen. It holds references to the app bar,
 * collapsing toolbar, coordinator, content layout, dropdown form, title text and item list, plus a
 * bindable StoreBrand view model. Static inflate helpers create it from the
 * store_item_list_activity layout, and a concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braroto.common.widget.DropdownPopupForm;
import com.braroto.moves.R;

public abstract class StoreItemListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final DropdownPopupForm dropdownForm;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView itemList;

    @Bindable
    public StoreBrand mViewModel;

    /**
     * Only stores the view references passed in, in parameter order; it looks nothing up itself.
     */
    public StoreItemListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppBarLayout appBar,
            ConstraintLayout contentLayout,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinator,
            DropdownPopupForm dropdownForm,
            TextView titleText,
            RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.dropdownForm = dropdownForm;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    /**
     * Abstract, so every concrete subclass decides how the model is stored and applied to the
     * views.
     */
    public abstract void setViewModel(@Nullable StoreBrand viewModel);

    @NonNull
    public static StoreItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreItemListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller still has to place the
        // returned root in a view tree.
        return (StoreItemListBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.store_item_list_activity,
                null, false, component);
    }
}
