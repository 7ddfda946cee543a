/*
 * Concrete binding for the purchase screen. It locates 33 views and keeps a product image, name
 * and price in sync with an ItemModel through dirty flags. setViewModel, or setVariable with id
 * 20, stores the model and sets bit 0x1, while invalidateAll replaces the flags with 0x2. Either
 * bit makes the next executeBindings, scheduled by requestRebind, read name, image URL and price
 * from the model and push them to the views. Flag reads and writes are synchronized on the
 * binding; view updates happen outside the lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public class PurchaseBinding extends PurchaseBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 32 are found by view id. Slots 0 to 3 have no entry and hold the root layout
        // plus the image and two text views that show the model.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_start, 4);
        sViewsWithIds.put(R.id.guide_end, 5);
        sViewsWithIds.put(R.id.product_section_name, 6);
        sViewsWithIds.put(R.id.expire_date, 7);
        sViewsWithIds.put(R.id.barrier_product_bottom, 8);
        sViewsWithIds.put(R.id.gap_product, 9);
        sViewsWithIds.put(R.id.purchase_combo_info, 10);
        sViewsWithIds.put(R.id.purchase_combo_info_max, 11);
        sViewsWithIds.put(R.id.use_point, 12);
        sViewsWithIds.put(R.id.my_point_label, 13);
        sViewsWithIds.put(R.id.my_point, 14);
        sViewsWithIds.put(R.id.gap_purchase_combo, 15);
        sViewsWithIds.put(R.id.purchase_payment_amount, 16);
        sViewsWithIds.put(R.id.purchase_my_point_label, 17);
        sViewsWithIds.put(R.id.purchase_my_point, 18);
        sViewsWithIds.put(R.id.purchase_product_price_label, 19);
        sViewsWithIds.put(R.id.purchase_product_price, 20);
        sViewsWithIds.put(R.id.purchase_use_point_label, 21);
        sViewsWithIds.put(R.id.purchase_use_point, 22);
        sViewsWithIds.put(R.id.purchase_price_divider, 23);
        sViewsWithIds.put(R.id.purchase_price_label, 24);
        sViewsWithIds.put(R.id.purchase_price, 25);
        sViewsWithIds.put(R.id.gap_purchase_payment_info, 26);
        sViewsWithIds.put(R.id.purchase_payment_info, 27);
        sViewsWithIds.put(R.id.radio_purchase_payment, 28);
        sViewsWithIds.put(R.id.group_purchase_combo, 29);
        sViewsWithIds.put(R.id.group_purchase_point, 30);
        sViewsWithIds.put(R.id.privacy_terms_agreement_view, 31);
        sViewsWithIds.put(R.id.payment, 32);
    }
    public PurchaseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the highest slot index, 32, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: slot 8, the barrier, comes
        // first and slot 0, the root, third. A cast that does not match the inflated view type
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.braroto.common.widget.ClipPathImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[32]
            , (com.quatavo.ui.widget.PrivacyTermsAgreementView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.braroto.common.widget.RadioGroupView) bindings[28]
            , (com.braroto.common.widget.InputForm) bindings[12]
            );
        // Clears the tags of these four views; setRootTag then links this binding to the root
        // view.
        this.mboundView2.setTag(null);
        this.productNameText.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending 0x1 bit, but 0x2 alone still passes the 0x3 mask in
                // executeBindings, so the model is still applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 20 is the id this binding uses for its model, the same one passed to
            // notifyPropertyChanged. A value of another type makes the cast throw
            // ClassCastException, and any other id returns false.
            case 20 :
                setViewModel((ItemModel) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(@Nullable ItemModel IViewModel) {
        // The model is stored before the flag is raised. notifyPropertyChanged(20) tells property
        // observers of the change, and requestRebind schedules executeBindings.
        this.mViewModel = IViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Take and clear the flags together under the lock. A change made while the views are
        // being updated then sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String iProductImageUrl = null;
        java.lang.String iProductName = null;
        java.lang.String iPrice = null;
        ItemModel viewModel = mViewModel;
        // Either bit, 0x1 for a new model or 0x2 for full invalidation, needs all three values.
        // With a null model the three locals stay null and are still passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                iProductImageUrl = viewModel.getImageUrl();
                iProductName = viewModel.getName();
                // String.valueOf turns the price into plain text with no formatting; for example,
                // a price of 1500 becomes "1500".
                iPrice = String.valueOf(viewModel.getPrice());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, iProductName);
            ImageViewBindingKtKt.loadImageUrl(this.mboundView1, iProductImageUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, iPrice);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
