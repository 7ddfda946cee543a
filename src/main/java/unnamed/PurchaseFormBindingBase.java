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
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    @NonNull
    public final android.widget.TextView comboPayCoin;

    @NonNull
    public final android.widget.TextView comboPayLabel;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.TextView mboundView6;

    @NonNull
    public final android.view.View comboPayRadio;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout comboPay;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;

    @NonNull
    public final android.widget.ImageView mboundView1;

    @NonNull
    public final com.braroto.common.widget.DropdownForm mboundView10;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final com.braroto.common.widget.InputForm mboundView9;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pointPay;

    @NonNull
    public final android.widget.TextView pointPayCoin;

    @NonNull
    public final android.widget.TextView pointPayLabel;

    @NonNull
    public final android.widget.TextView mboundView7;

    @NonNull
    public final android.view.View pointPayRadio;

    @NonNull
    public final android.widget.TextView mboundView13;

    @NonNull
    public final android.widget.TextView productCaptionHeader;

    @NonNull
    public final android.widget.TextView mboundView12;

    @NonNull
    public final android.widget.TextView mboundView11;

    @NonNull
    public final android.widget.TextView productDescriptionLabel;

    @NonNull
    public final android.widget.Button mboundView14;

    @NonNull
    public final android.widget.TextView purchaseCount;

    @NonNull
    public final com.braroto.common.widget.RadioGroupView mboundView3;

    @NonNull
    public final com.braroto.common.widget.DropdownForm mboundView8;

    @Nullable
    protected ItemModel mViewModel;

    protected PurchaseFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout mboundView4, android.widget.TextView comboPayCoin, android.widget.TextView comboPayLabel, android.widget.TextView mboundView5, android.widget.TextView mboundView6, android.view.View comboPayRadio, androidx.constraintlayout.widget.ConstraintLayout comboPay, androidx.constraintlayout.widget.Guideline guideEnd, androidx.constraintlayout.widget.Guideline guideStart, android.widget.ImageView mboundView1, com.braroto.common.widget.DropdownForm mboundView10, android.widget.TextView mboundView2, com.braroto.common.widget.InputForm mboundView9, androidx.constraintlayout.widget.ConstraintLayout pointPay, android.widget.TextView pointPayCoin, android.widget.TextView pointPayLabel, android.widget.TextView mboundView7, android.view.View pointPayRadio, android.widget.TextView mboundView13, android.widget.TextView productCaptionHeader, android.widget.TextView mboundView12, android.widget.TextView mboundView11, android.widget.TextView productDescriptionLabel, android.widget.Button mboundView14, android.widget.TextView purchaseCount, com.braroto.common.widget.RadioGroupView mboundView3, com.braroto.common.widget.DropdownForm mboundView8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView4 = mboundView4;
        this.comboPayCoin = comboPayCoin;
        this.comboPayLabel = comboPayLabel;
        this.mboundView5 = mboundView5;
        this.mboundView6 = mboundView6;
        this.comboPayRadio = comboPayRadio;
        this.comboPay = comboPay;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.mboundView1 = mboundView1;
        this.mboundView10 = mboundView10;
        this.mboundView2 = mboundView2;
        this.mboundView9 = mboundView9;
        this.pointPay = pointPay;
        this.pointPayCoin = pointPayCoin;
        this.pointPayLabel = pointPayLabel;
        this.mboundView7 = mboundView7;
        this.pointPayRadio = pointPayRadio;
        this.mboundView13 = mboundView13;
        this.productCaptionHeader = productCaptionHeader;
        this.mboundView12 = mboundView12;
        this.mboundView11 = mboundView11;
        this.productDescriptionLabel = productDescriptionLabel;
        this.mboundView14 = mboundView14;
        this.purchaseCount = purchaseCount;
        this.mboundView3 = mboundView3;
        this.mboundView8 = mboundView8;
    }

    @Nullable
    public ItemModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ItemModel viewModel);

    @NonNull
    public static PurchaseFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchaseFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PurchaseFormBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.store_item_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PurchaseFormBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PurchaseFormBindingBase bind(@NonNull View view) {
        return (PurchaseFormBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.store_item_detail_activity);
    }
}
