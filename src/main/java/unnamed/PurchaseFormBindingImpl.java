/*
 * Data-binding implementation for a purchase form. It maps 27 view slots once, holds an ItemModel,
 * and in executeBindings copies the model's image URL, caption, prices, counts and option data
 * onto the views. It also toggles the combo-pay row, the option dropdown, the input views and the
 * purchase button. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * snapshots and clears mDirtyFlags under the lock and updates views only when one of those bits is
 * set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;
import com.braroto.common.widget.RadioGroupView;
import com.braroto.moves.R;

public class PurchaseFormBindingImpl extends PurchaseFormBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 15 to 26; slots 0 to 14 hold the bound
        // views.
        sViewsWithIds.put(R.id.guide_start, 15);
        sViewsWithIds.put(R.id.guide_end, 16);
        sViewsWithIds.put(R.id.purchase_count, 17);
        sViewsWithIds.put(R.id.combo_pay_label, 18);
        sViewsWithIds.put(R.id.combo_pay_coin, 19);
        sViewsWithIds.put(R.id.combo_pay_radio, 20);
        sViewsWithIds.put(R.id.point_pay, 21);
        sViewsWithIds.put(R.id.point_pay_label, 22);
        sViewsWithIds.put(R.id.point_pay_coin, 23);
        sViewsWithIds.put(R.id.point_pay_radio, 24);
        sViewsWithIds.put(R.id.product_caption_header, 25);
        sViewsWithIds.put(R.id.product_description_label, 26);
    }

    public PurchaseFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 27-slot array from the inflated tree, which the other constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public PurchaseFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[20]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[16]
            , (Guideline) bindings[15]
            , (ImageView) bindings[1]
            , (DropdownForm) bindings[10]
            , (TextView) bindings[2]
            , (InputForm) bindings[9]
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (View) bindings[24]
            , (TextView) bindings[13]
            , (TextView) bindings[25]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[26]
            , (Button) bindings[14]
            , (TextView) bindings[17]
            , (RadioGroupView) bindings[3]
            , (DropdownForm) bindings[8]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.comboPay.setTag(null);
        this.comboPayPoint.setTag(null);
        this.comboPayPrice.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        this.optionDropdown.setTag(null);
        this.optionLabel.setTag(null);
        this.inputForm.setTag(null);
        this.pointPayPrice.setTag(null);
        this.productCaption.setTag(null);
        this.productCaptionTitle.setTag(null);
        this.productDescription.setTag(null);
        this.purchaseButton.setTag(null);
        this.purchaseTypeGroup.setTag(null);
        this.inputDropdown.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind once every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone passes the 0x3 mask checked in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is the only one accepted, and it is the same id passed to
        // notifyPropertyChanged; any other id returns false without storing anything.
        if (20 == variableId) {
            setViewModel((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step makes a change that arrives mid-bind
        // trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel viewModel = mViewModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        String imageUrl;
        String captionText;
        boolean inputVisible;
        int comboPayAvailable;
        boolean optionHidden;
        boolean optionVisible;
        String descriptionText;
        String comboPayPointText;
        int selectedIndex;
        String optionLabelText;
        String pointPayPriceText;
        String comboPayPriceText;
        if (viewModelDirty != 0) {
            boolean optionVisibleForButton;
            if (viewModel != null) {
                imageUrl = viewModel.getImageUrl();
                captionText = viewModel.getBrandName();
                inputVisible = viewModel.needsPhone();
                // optionVisible and optionVisibleForButton come from the same detail() null check;
                // the first drives the dropdown and the second the button logic.
                optionVisible = (viewModel.detail() != null);
                descriptionText = viewModel.validity();
                // Numbers become text through String.valueOf, e.g. a maxCount of 3 shows "3"; a
                // null model leaves these strings null.
                comboPayPointText = String.valueOf(viewModel.maxCount());
                optionVisibleForButton = (viewModel.detail() != null);
                comboPayPriceText = String.valueOf(viewModel.priceOnSale());
                optionLabelText = viewModel.getCategory();
                pointPayPriceText = String.valueOf(viewModel.getPrice());
                // Stored as 1 or 0 so that an XOR can turn it into a radio index.
                comboPayAvailable = viewModel.isCombo() ? 1 : 0;
            } else {
                comboPayAvailable = 0;
                imageUrl = null;
                captionText = null;
                inputVisible = false;
                optionVisible = false;
                descriptionText = null;
                comboPayPointText = null;
                optionVisibleForButton = false;
                comboPayPriceText = null;
                optionLabelText = null;
                pointPayPriceText = null;
            }
            if (viewModelDirty != 0) {
                // Bit 0x8 records the combo branch and 0x4 the non-combo branch, on the local copy
                // only.
                dirtyFlags |= comboPayAvailable != 0 ? 0x8L : 0x4L;
            }
            // optionHidden is true when detail() is null. With isCombo() true, selectedIndex is 1
            // ^ 1 = 0; with it false, it is 0 ^ 1 = 1.
            optionHidden = !optionVisibleForButton;
            // the first radio option is selected when combo pay is available
            selectedIndex = comboPayAvailable ^ 1;
            // Bit 0x20 marks the option as hidden and 0x10 as shown; purchaseEnabled tests 0x20.
            if ((dirtyFlags & 0x3L) != 0) {
                if (optionHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            // These defaults are never applied, because the view block is guarded by the same 0x3
            // mask and is skipped.
            comboPayAvailable = 0;
            optionHidden = false;
            optionVisible = false;
            comboPayPointText = null;
            imageUrl = null;
            captionText = null;
            inputVisible = false;
            descriptionText = null;
            selectedIndex = 0;
            comboPayPriceText = null;
            optionLabelText = null;
            pointPayPriceText = null;
        }
        // Example for purchaseEnabled: a model with detail() null and needsPhone() false sets
        // optionHidden and bit 0x20, which gives true. A non-null detail or a true needsPhone
        // gives false.
        long bindDirty = dirtyFlags & 0x3L;
        // the purchase button is enabled only when neither the option nor the input is shown
        boolean purchaseEnabled = bindDirty != 0 ? optionHidden ? (0x20L & dirtyFlags) != 0 ? !inputVisible : false : false : false;

        if (bindDirty != 0) {
            DpUtil.setVisible(this.comboPay, comboPayAvailable != 0);
            TextViewBindingAdapter.setText(this.comboPayPoint, comboPayPointText);
            // The combo price's visibility and its text both come from the same string.
            DpUtil.setVisibleIfNotEmpty(this.comboPayPrice, comboPayPriceText);
            TextViewBindingAdapter.setText(this.comboPayPrice, comboPayPriceText);
            ImageViewBindingKtKt.loadImageUrl(this.image, imageUrl, null);
            DpUtil.setVisible(this.optionDropdown, optionVisible);
            TextViewBindingAdapter.setText(this.optionLabel, optionLabelText);
            DpUtil.setVisible(this.inputForm, inputVisible);
            TextViewBindingAdapter.setText(this.pointPayPrice, pointPayPriceText);
            // The same caption string drives the caption text and the visibility of both caption
            // views.
            DpUtil.setVisibleIfNotEmpty(this.productCaption, captionText);
            TextViewBindingAdapter.setText(this.productCaption, captionText);
            DpUtil.setVisibleIfNotEmpty(this.productCaptionTitle, captionText);
            TextViewBindingAdapter.setText(this.productDescription, descriptionText);
            this.purchaseButton.setEnabled(purchaseEnabled);
            // Selects radio index 0 for combo-capable items and 1 otherwise, as computed from
            // comboPayAvailable.
            this.purchaseTypeGroup.setSelectedIndex(selectedIndex);
            // inputDropdown shares inputVisible with inputForm, so the two are always given the
            // same visibility.
            DpUtil.setVisible(this.inputDropdown, inputVisible);
        }
    }
    /**
     * Starts with every bit set, so a bind is pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
