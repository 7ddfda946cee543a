/*
 * Holds every view of the purchase screen layout plus the item model it displays, and offers the
 * static inflate and bind entry points. Every inflate overload ends in the four-argument one,
 * which has ViewDataBinding inflate purchase_activity with a binding component; bind maps a view
 * already inflated to its binding. The subclass supplies setViewModel, and getViewModel returns
 * whatever sits in mViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout purchase_activity (the generated abstract binding that PurchaseBinding implements). */
public abstract class PurchaseBaseBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier sits at the outermost edge of the views it references, so views
     * constrained to it move when those views grow or hide.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierProductBottom;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout productNameText;

    @NonNull
    public final android.widget.TextView expireDate;

    @NonNull
    public final android.view.View gapProduct;

    @NonNull
    public final android.view.View gapPurchaseCombo;

    @NonNull
    public final android.view.View gapPurchasePaymentInfo;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so one
     * call shows or hides all of them together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPurchaseCombo;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupPurchasePoint;

    /**
     * Guidelines are invisible lines that other views constrain to; they draw nothing themselves.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView mboundView1;

    @NonNull
    public final android.widget.TextView myPoint;

    @NonNull
    public final android.widget.TextView myPointLabel;

    @NonNull
    public final android.widget.TextView mboundView3;

    @NonNull
    public final android.widget.Button payment;

    /**
     * Lists the privacy terms the purchase asks the user to agree to, one title per PrivacyOption.
     */
    @NonNull
    public final com.quatavo.ui.widget.PrivacyTermsAgreementView privacyTermsAgreementView;

    @NonNull
    public final android.widget.TextView productSectionName;

    @NonNull
    public final android.widget.TextView purchaseComboInfo;

    @NonNull
    public final android.widget.TextView purchaseComboInfoMax;

    @NonNull
    public final android.widget.TextView purchaseMyPoint;

    @NonNull
    public final android.widget.TextView purchaseMyPointLabel;

    @NonNull
    public final android.widget.TextView purchasePaymentAmount;

    @NonNull
    public final android.widget.TextView purchasePaymentInfo;

    @NonNull
    public final android.widget.TextView purchasePrice;

    @NonNull
    public final android.view.View purchasePriceDivider;

    @NonNull
    public final android.widget.TextView purchasePriceLabel;

    @NonNull
    public final android.widget.TextView purchaseProductPrice;

    @NonNull
    public final android.widget.TextView purchaseProductPriceLabel;

    @NonNull
    public final android.widget.TextView purchaseUsePoint;

    @NonNull
    public final android.widget.TextView purchaseUsePointLabel;

    @NonNull
    public final com.braroto.common.widget.RadioGroupView radioPurchasePayment;

    @NonNull
    public final com.braroto.common.widget.InputForm usePoint;

    /**
     * Null until a model is set; data binding evaluates expressions against a null model with Java
     * default values such as null, 0 and false rather than throwing.
     */
    @Nullable
    protected ItemModel mViewModel;

    /**
     * Receives views already found in the inflated tree and only stores them; _localFieldCount
     * tells ViewDataBinding how many observable fields to watch.
     */
    protected PurchaseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrierProductBottom, android.widget.TextView mboundView2, androidx.constraintlayout.widget.ConstraintLayout productNameText, android.widget.TextView expireDate, android.view.View gapProduct, android.view.View gapPurchaseCombo, android.view.View gapPurchasePaymentInfo, androidx.constraintlayout.widget.Group groupPurchaseCombo, androidx.constraintlayout.widget.Group groupPurchasePoint, androidx.constraintlayout.widget.Guideline guideEnd, androidx.constraintlayout.widget.Guideline guideStart, com.braroto.common.widget.ClipPathImageView mboundView1, android.widget.TextView myPoint, android.widget.TextView myPointLabel, android.widget.TextView mboundView3, android.widget.Button payment, com.quatavo.ui.widget.PrivacyTermsAgreementView privacyTermsAgreementView, android.widget.TextView productSectionName, android.widget.TextView purchaseComboInfo, android.widget.TextView purchaseComboInfoMax, android.widget.TextView purchaseMyPoint, android.widget.TextView purchaseMyPointLabel, android.widget.TextView purchasePaymentAmount, android.widget.TextView purchasePaymentInfo, android.widget.TextView purchasePrice, android.view.View purchasePriceDivider, android.widget.TextView purchasePriceLabel, android.widget.TextView purchaseProductPrice, android.widget.TextView purchaseProductPriceLabel, android.widget.TextView purchaseUsePoint, android.widget.TextView purchaseUsePointLabel, com.braroto.common.widget.RadioGroupView radioPurchasePayment, com.braroto.common.widget.InputForm usePoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierProductBottom = barrierProductBottom;
        this.mboundView2 = mboundView2;
        this.productNameText = productNameText;
        this.expireDate = expireDate;
        this.gapProduct = gapProduct;
        this.gapPurchaseCombo = gapPurchaseCombo;
        this.gapPurchasePaymentInfo = gapPurchasePaymentInfo;
        this.groupPurchaseCombo = groupPurchaseCombo;
        this.groupPurchasePoint = groupPurchasePoint;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.mboundView1 = mboundView1;
        this.myPoint = myPoint;
        this.myPointLabel = myPointLabel;
        this.mboundView3 = mboundView3;
        this.payment = payment;
        this.privacyTermsAgreementView = privacyTermsAgreementView;
        this.productSectionName = productSectionName;
        this.purchaseComboInfo = purchaseComboInfo;
        this.purchaseComboInfoMax = purchaseComboInfoMax;
        this.purchaseMyPoint = purchaseMyPoint;
        this.purchaseMyPointLabel = purchaseMyPointLabel;
        this.purchasePaymentAmount = purchasePaymentAmount;
        this.purchasePaymentInfo = purchasePaymentInfo;
        this.purchasePrice = purchasePrice;
        this.purchasePriceDivider = purchasePriceDivider;
        this.purchasePriceLabel = purchasePriceLabel;
        this.purchaseProductPrice = purchaseProductPrice;
        this.purchaseProductPriceLabel = purchaseProductPriceLabel;
        this.purchaseUsePoint = purchaseUsePoint;
        this.purchaseUsePointLabel = purchaseUsePointLabel;
        this.radioPurchasePayment = radioPurchasePayment;
        this.usePoint = usePoint;
    }

    @Nullable
    public ItemModel getViewModel() {
        return mViewModel;
    }

    /**
     * The field is protected, so code outside the binding sets the model only through this method.
     */
    public abstract void setViewModel(@Nullable ItemModel IViewModel);

    @NonNull
    public static PurchaseBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchaseBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates purchase_activity and returns the binding that the data-binding
        // library maps to it, handing component on for binding adapters.
        return ViewDataBinding.<PurchaseBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.purchase_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PurchaseBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: layout params on the root tag are not applied, and the caller must attach the
        // returned root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PurchaseBaseBinding bind(@NonNull View view) {
        // The view must be the root of a purchase_activity layout; the lookup is keyed by that
        // layout id and the cast relies on it.
        return (PurchaseBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.purchase_activity);
    }
}
