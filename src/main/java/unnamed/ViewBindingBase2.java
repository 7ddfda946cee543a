package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Data-binding base of layout activity_withdraw (the generated abstract binding that WithdrawBinding implements). */
public abstract class ViewBindingBase2 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bankAccountInfoContainer;

    @NonNull
    public final android.widget.TextView mboundView3;

    @NonNull
    public final android.widget.Button mboundView13;

    @NonNull
    public final android.view.View captionDot;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cashToWithdrawContainer;

    @NonNull
    public final android.widget.TextView cashToWithdrawTitle;

    @NonNull
    public final android.widget.TextView mboundView1;

    @NonNull
    public final android.widget.EditText mboundView6;

    @NonNull
    public final android.widget.EditText mboundView8;

    @NonNull
    public final android.widget.EditText mboundView7;

    @NonNull
    public final android.widget.EditText mboundView2;

    @NonNull
    public final android.widget.TextView errorAccountName;

    @NonNull
    public final android.widget.TextView errorAccountNumber;

    @NonNull
    public final android.widget.TextView errorExceedingOfLimit;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.TextView lblAccountName;

    @NonNull
    public final android.widget.TextView lblAccountNumber;

    @NonNull
    public final android.widget.TextView lblBankName;

    @NonNull
    public final android.widget.TextView lblPreWithdraw;

    @NonNull
    public final android.widget.ScrollView mainContainer;

    @NonNull
    public final android.widget.TextView myCashTitle;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.TextView mboundView12;

    @NonNull
    public final android.widget.TextView mboundView10;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout preWithdrawInfoContainer;

    @NonNull
    public final android.view.View mboundView11;

    @NonNull
    public final android.view.View promotionCaptionDot2;

    @NonNull
    public final android.widget.TextView mboundView9;

    protected ViewBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bankAccountInfoContainer, android.widget.TextView mboundView3, android.widget.Button mboundView13, android.view.View captionDot, androidx.constraintlayout.widget.ConstraintLayout cashToWithdrawContainer, android.widget.TextView cashToWithdrawTitle, android.widget.TextView mboundView1, android.widget.EditText mboundView6, android.widget.EditText mboundView8, android.widget.EditText mboundView7, android.widget.EditText mboundView2, android.widget.TextView errorAccountName, android.widget.TextView errorAccountNumber, android.widget.TextView errorExceedingOfLimit, android.widget.TextView mboundView4, android.widget.TextView lblAccountName, android.widget.TextView lblAccountNumber, android.widget.TextView lblBankName, android.widget.TextView lblPreWithdraw, android.widget.ScrollView mainContainer, android.widget.TextView myCashTitle, android.widget.TextView mboundView5, android.widget.TextView mboundView12, android.widget.TextView mboundView10, androidx.constraintlayout.widget.ConstraintLayout preWithdrawInfoContainer, android.view.View mboundView11, android.view.View promotionCaptionDot2, android.widget.TextView mboundView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankAccountInfoContainer = bankAccountInfoContainer;
        this.mboundView3 = mboundView3;
        this.mboundView13 = mboundView13;
        this.captionDot = captionDot;
        this.cashToWithdrawContainer = cashToWithdrawContainer;
        this.cashToWithdrawTitle = cashToWithdrawTitle;
        this.mboundView1 = mboundView1;
        this.mboundView6 = mboundView6;
        this.mboundView8 = mboundView8;
        this.mboundView7 = mboundView7;
        this.mboundView2 = mboundView2;
        this.errorAccountName = errorAccountName;
        this.errorAccountNumber = errorAccountNumber;
        this.errorExceedingOfLimit = errorExceedingOfLimit;
        this.mboundView4 = mboundView4;
        this.lblAccountName = lblAccountName;
        this.lblAccountNumber = lblAccountNumber;
        this.lblBankName = lblBankName;
        this.lblPreWithdraw = lblPreWithdraw;
        this.mainContainer = mainContainer;
        this.myCashTitle = myCashTitle;
        this.mboundView5 = mboundView5;
        this.mboundView12 = mboundView12;
        this.mboundView10 = mboundView10;
        this.preWithdrawInfoContainer = preWithdrawInfoContainer;
        this.mboundView11 = mboundView11;
        this.promotionCaptionDot2 = promotionCaptionDot2;
        this.mboundView9 = mboundView9;
    }

    public abstract void onChange();

    public abstract void onChange();

    public abstract void onChange();

    public abstract void onChange();

    public abstract void onChange();

    public abstract void setViewModel(@Nullable CashOutViewModel ViewModel);

    @NonNull
    public static ViewBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBindingBase2>inflateInternal(inflater, com.braroto.moves.R.layout.activity_withdraw, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBindingBase2 bind(@NonNull View view) {
        return (ViewBindingBase2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_withdraw);
    }
}
