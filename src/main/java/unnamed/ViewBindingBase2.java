/*
 * Holds the views of layout activity_withdraw, a cash-withdrawal form with inputs for bank name,
 * account name, account number and amount, plus its labels and error texts. It also keeps a
 * nullable CashOutViewModel that the layout binds to. The protected constructor stores each view
 * once, and a subclass supplies setViewModel, which fills the viewModel field. The static inflate
 * overloads all end in the four-argument one, and bind resolves an existing view against the same
 * layout id.
 */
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

    /**
     * firstButton is typed as a TextView while secondButton is a Button, so only TextView methods
     * are reachable through the first.
     */
    @NonNull
    public final android.widget.TextView firstButton;

    @NonNull
    public final android.widget.Button secondButton;

    @NonNull
    public final android.view.View captionDot;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cashToWithdrawContainer;

    @NonNull
    public final android.widget.TextView cashToWithdrawTitle;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The four inputs are EditTexts. errorAccountName, errorAccountNumber and
     * errorExceedingOfLimit are separate TextViews, and errorText is one more.
     */
    @NonNull
    public final android.widget.EditText accountNameInput;

    @NonNull
    public final android.widget.EditText accountNumberInput;

    @NonNull
    public final android.widget.EditText bankNameInput;

    @NonNull
    public final android.widget.EditText cashInput;

    @NonNull
    public final android.widget.TextView errorAccountName;

    @NonNull
    public final android.widget.TextView errorAccountNumber;

    @NonNull
    public final android.widget.TextView errorExceedingOfLimit;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.TextView lblAccountName;

    @NonNull
    public final android.widget.TextView lblAccountNumber;

    @NonNull
    public final android.widget.TextView lblBankName;

    @NonNull
    public final android.widget.TextView lblPreWithdraw;

    /**
     * mainContainer is a ScrollView, which the platform allows only one direct child.
     */
    @NonNull
    public final android.widget.ScrollView mainContainer;

    @NonNull
    public final android.widget.TextView myCashTitle;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView noteText;

    @NonNull
    public final android.widget.TextView preWithdrawText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout preWithdrawInfoContainer;

    @NonNull
    public final android.view.View promotionCaptionDot;

    @NonNull
    public final android.view.View promotionCaptionDot2;

    @NonNull
    public final android.widget.TextView promotionCaptionText;

    /**
     * Takes 28 views after the three base arguments, in declaration order. Sixteen are TextViews,
     * four are EditTexts, three are ConstraintLayouts and three are plain Views, so views of one
     * type passed in the wrong order still compile but land in the wrong fields.
     */
    protected ViewBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bankAccountInfoContainer, android.widget.TextView firstButton, android.widget.Button secondButton, android.view.View captionDot, androidx.constraintlayout.widget.ConstraintLayout cashToWithdrawContainer, android.widget.TextView cashToWithdrawTitle, android.widget.TextView titleText, android.widget.EditText accountNameInput, android.widget.EditText accountNumberInput, android.widget.EditText bankNameInput, android.widget.EditText cashInput, android.widget.TextView errorAccountName, android.widget.TextView errorAccountNumber, android.widget.TextView errorExceedingOfLimit, android.widget.TextView errorText, android.widget.TextView lblAccountName, android.widget.TextView lblAccountNumber, android.widget.TextView lblBankName, android.widget.TextView lblPreWithdraw, android.widget.ScrollView mainContainer, android.widget.TextView myCashTitle, android.widget.TextView descriptionText, android.widget.TextView noteText, android.widget.TextView preWithdrawText, androidx.constraintlayout.widget.ConstraintLayout preWithdrawInfoContainer, android.view.View promotionCaptionDot, android.view.View promotionCaptionDot2, android.widget.TextView promotionCaptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankAccountInfoContainer = bankAccountInfoContainer;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.captionDot = captionDot;
        this.cashToWithdrawContainer = cashToWithdrawContainer;
        this.cashToWithdrawTitle = cashToWithdrawTitle;
        this.titleText = titleText;
        this.accountNameInput = accountNameInput;
        this.accountNumberInput = accountNumberInput;
        this.bankNameInput = bankNameInput;
        this.cashInput = cashInput;
        this.errorAccountName = errorAccountName;
        this.errorAccountNumber = errorAccountNumber;
        this.errorExceedingOfLimit = errorExceedingOfLimit;
        this.errorText = errorText;
        this.lblAccountName = lblAccountName;
        this.lblAccountNumber = lblAccountNumber;
        this.lblBankName = lblBankName;
        this.lblPreWithdraw = lblPreWithdraw;
        this.mainContainer = mainContainer;
        this.myCashTitle = myCashTitle;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.preWithdrawText = preWithdrawText;
        this.preWithdrawInfoContainer = preWithdrawInfoContainer;
        this.promotionCaptionDot = promotionCaptionDot;
        this.promotionCaptionDot2 = promotionCaptionDot2;
        this.promotionCaptionText = promotionCaptionText;
    }

    /** The view model bound to the layout; set by the implementation's setViewModel. */
    @Nullable
    protected CashOutViewModel viewModel;

    /**
     * Abstract: each concrete binding decides how a new model reaches the layout's views, and the
     * parameter may be null.
     */
    public abstract void setViewModel(@Nullable CashOutViewModel ViewModel);

    @NonNull
    public static ViewBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is whatever
        // DataBindingUtil.setDefaultComponent last stored, or null if nothing was stored.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated, yet both other inflate overloads end here, passing DataBindingUtil's
        // default component along with the activity_withdraw layout id.
        return ViewDataBinding.<ViewBindingBase2>inflateInternal(inflater, com.braroto.moves.R.layout.activity_withdraw, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated root stays detached and the layout
        // params of its root element are not applied.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBindingBase2 bind(@NonNull View view) {
        // Expects a view inflated from activity_withdraw; the binding found or made for it is cast
        // to this type.
        return (ViewBindingBase2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_withdraw);
    }
}
