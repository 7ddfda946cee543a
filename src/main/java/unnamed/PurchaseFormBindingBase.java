/*
 * Declares the views of layout store_item_detail_activity, plus the view model that a subclass
 * binds into them. A subclass passes the views it found in the layout to the protected
 * constructor, which stores each in a final field. It also implements setViewModel, which is
 * expected to fill mViewModel. The static inflate and bind methods delegate to ViewDataBinding,
 * which looks up the concrete binding registered for the layout id and returns it typed as this
 * base.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;
import com.braroto.common.widget.RadioGroupView;

/** Data-binding base of layout store_item_detail_activity (the generated abstract binding that PurchaseFormBindingImpl implements). */
public abstract class PurchaseFormBindingBase extends ViewDataBinding {
    /**
     * Outer layout of the screen; it is one of three ConstraintLayout fields, along with comboPay
     * and pointPay.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.widget.TextView comboPayCoin;

    @NonNull
    public final android.widget.TextView comboPayLabel;

    @NonNull
    public final android.widget.TextView comboPayPoint;

    @NonNull
    public final android.widget.TextView comboPayPrice;

    /**
     * Both radio markers are plain Views rather than radio buttons, so their look is whatever the
     * layout gives them.
     */
    @NonNull
    public final android.view.View comboPayRadio;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout comboPay;

    /**
     * The two guidelines only position other views and carry no data.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;

    @NonNull
    public final android.widget.ImageView image;

    /**
     * Both optionDropdown and inputDropdown are DropdownForm, so any code that picks between them
     * must go by field, not by type.
     */
    @NonNull
    public final com.braroto.common.widget.DropdownForm optionDropdown;

    @NonNull
    public final android.widget.TextView productCaptionTitle;

    /**
     * The only InputForm on the screen.
     */
    @NonNull
    public final com.braroto.common.widget.InputForm inputForm;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pointPay;

    @NonNull
    public final android.widget.TextView pointPayCoin;

    @NonNull
    public final android.widget.TextView pointPayLabel;

    @NonNull
    public final android.widget.TextView pointPayPrice;

    @NonNull
    public final android.view.View pointPayRadio;

    @NonNull
    public final android.widget.TextView optionLabel;

    @NonNull
    public final android.widget.TextView productCaptionHeader;

    @NonNull
    public final android.widget.TextView productDescription;

    @NonNull
    public final android.widget.TextView productCaption;

    @NonNull
    public final android.widget.TextView productDescriptionLabel;

    @NonNull
    public final android.widget.Button purchaseButton;

    @NonNull
    public final android.widget.TextView purchaseCount;

    /**
     * Group of choices between the point-pay and combo-pay rows.
     */
    @NonNull
    public final com.braroto.common.widget.RadioGroupView purchaseTypeGroup;

    /**
     * Second DropdownForm; it comes last in the constructor's parameter list.
     */
    @NonNull
    public final com.braroto.common.widget.DropdownForm inputDropdown;

    /**
     * Read by getViewModel. It is null until a subclass's setViewModel stores a model.
     */
    @Nullable
    protected ItemModel mViewModel;

    /**
     * Parameters follow the order in which the subclass passes them, not the field order: comboPay
     * comes first and container comes after comboPayRadio. Several parameters share a type (three
     * ConstraintLayouts, two Guidelines, two DropdownForms, many TextViews). Swapping two of them
     * still compiles but binds the wrong view.
     */
    protected PurchaseFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout comboPay, android.widget.TextView comboPayCoin, android.widget.TextView comboPayLabel, android.widget.TextView comboPayPoint, android.widget.TextView comboPayPrice, android.view.View comboPayRadio, androidx.constraintlayout.widget.ConstraintLayout container, androidx.constraintlayout.widget.Guideline guideEnd, androidx.constraintlayout.widget.Guideline guideStart, android.widget.ImageView image, com.braroto.common.widget.DropdownForm optionDropdown, android.widget.TextView productCaptionTitle, com.braroto.common.widget.InputForm inputForm, androidx.constraintlayout.widget.ConstraintLayout pointPay, android.widget.TextView pointPayCoin, android.widget.TextView pointPayLabel, android.widget.TextView pointPayPrice, android.view.View pointPayRadio, android.widget.TextView optionLabel, android.widget.TextView productCaptionHeader, android.widget.TextView productDescription, android.widget.TextView productCaption, android.widget.TextView productDescriptionLabel, android.widget.Button purchaseButton, android.widget.TextView purchaseCount, com.braroto.common.widget.RadioGroupView purchaseTypeGroup, com.braroto.common.widget.DropdownForm inputDropdown) {
        // The binding component, root and local field count go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.comboPayCoin = comboPayCoin;
        this.comboPayLabel = comboPayLabel;
        this.comboPayPoint = comboPayPoint;
        this.comboPayPrice = comboPayPrice;
        this.comboPayRadio = comboPayRadio;
        this.comboPay = comboPay;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.image = image;
        this.optionDropdown = optionDropdown;
        this.productCaptionTitle = productCaptionTitle;
        this.inputForm = inputForm;
        this.pointPay = pointPay;
        this.pointPayCoin = pointPayCoin;
        this.pointPayLabel = pointPayLabel;
        this.pointPayPrice = pointPayPrice;
        this.pointPayRadio = pointPayRadio;
        this.optionLabel = optionLabel;
        this.productCaptionHeader = productCaptionHeader;
        this.productDescription = productDescription;
        this.productCaption = productCaption;
        this.productDescriptionLabel = productDescriptionLabel;
        this.purchaseButton = purchaseButton;
        this.purchaseCount = purchaseCount;
        this.purchaseTypeGroup = purchaseTypeGroup;
        this.inputDropdown = inputDropdown;
    }

    @Nullable
    public ItemModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete binding, which must store the model in mViewModel for
     * getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable ItemModel viewModel);

    @NonNull
    public static PurchaseFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchaseFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates store_item_detail_activity and returns the binding registered
        // for that layout; with attachToRoot true, the view is also added to root.
        return ViewDataBinding.<PurchaseFormBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.store_item_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PurchaseFormBindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the caller must add binding.getRoot() to a hierarchy itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PurchaseFormBindingBase bind(@NonNull View view) {
        // Looks up the binding for the layout id; the cast fails if the view belongs to another
        // layout.
        return (PurchaseFormBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.store_item_detail_activity);
    }
}
