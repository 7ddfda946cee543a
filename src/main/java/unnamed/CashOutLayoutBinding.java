/*
 * Holds every view of the ticket cash-out dialog layout as final fields. These cover the input
 * form (bank name, account, target name, password, privacy terms), an error strip, an
 * account-blocked panel with its close button, and a completion panel. Inflating and binding go
 * through ViewDataBinding and DataBindingUtil with the default binding component, which choose the
 * concrete subclass registered for the layout. That subclass passes the views to the protected
 * constructor. No binding variables are declared here, so the code that reads these fields is what
 * switches panels and fills the inputs.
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
import com.quatavo.ui.widget.PrivacyTermsAgreementView;
import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;

/** Data-binding base of layout fragment_ticket_cash_out_dialog (the generated abstract binding that CashOutBinding implements). */
public abstract class CashOutLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.braroto.common.widget.InputForm bankAccountInput;

    @NonNull
    public final android.widget.TextView accountTitle;

    /**
     * The bank name is the only DropdownForm among the inputs; the account, password and target
     * name fields are InputForm.
     */
    @NonNull
    public final com.braroto.common.widget.DropdownForm bankNameInput;

    @NonNull
    public final android.widget.TextView bankNameTitle;

    @NonNull
    public final android.widget.Button cashOutButton;

    @NonNull
    public final android.widget.Button doneButton;

    @NonNull
    public final android.widget.Button accountBlockedCloseButton;

    @NonNull
    public final android.widget.ImageView caution;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.widget.ImageView errorCautionImage;

    @NonNull
    public final android.widget.TextView errorMessage;

    /**
     * The error strip pairs errorCautionImage with errorMessage; this binding never changes their
     * visibility or text itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accountBlockedLayout;

    @NonNull
    public final android.widget.ImageView failImage;

    @NonNull
    public final android.widget.TextView accountBlockedMessage;

    @NonNull
    public final android.widget.TextView failTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;

    @NonNull
    public final android.widget.TextView noticeText;

    @NonNull
    public final com.braroto.common.widget.InputForm passwordInput;

    @NonNull
    public final android.widget.TextView passwordTitle;

    @NonNull
    public final com.quatavo.ui.widget.PrivacyTermsAgreementView privacyTermsView;

    @NonNull
    public final android.widget.ImageView resultImage;

    @NonNull
    public final android.widget.TextView completeMessage;

    @NonNull
    public final android.widget.TextView completeTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout completeLayout;

    @NonNull
    public final android.widget.TextView targetName;

    @NonNull
    public final com.braroto.common.widget.InputForm targetNameInput;

    /**
     * Arguments are stored in the order given, each in the field of the same name. Several have
     * the same type: bankAccountInput, passwordInput and targetNameInput are all InputForm, and
     * there are three Buttons. So a caller that passes them in the wrong order compiles cleanly
     * but swaps the views.
     */
    protected CashOutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.InputForm bankAccountInput, android.widget.TextView accountTitle, com.braroto.common.widget.DropdownForm bankNameInput, android.widget.TextView bankNameTitle, android.widget.Button cashOutButton, android.widget.Button doneButton, android.widget.Button accountBlockedCloseButton, android.widget.ImageView caution, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView errorCautionImage, android.widget.TextView errorMessage, androidx.constraintlayout.widget.ConstraintLayout errorLayout, androidx.constraintlayout.widget.ConstraintLayout accountBlockedLayout, android.widget.ImageView failImage, android.widget.TextView accountBlockedMessage, android.widget.TextView failTitle, androidx.constraintlayout.widget.ConstraintLayout formLayout, android.widget.TextView noticeText, com.braroto.common.widget.InputForm passwordInput, android.widget.TextView passwordTitle, com.quatavo.ui.widget.PrivacyTermsAgreementView privacyTermsView, android.widget.ImageView resultImage, android.widget.TextView completeMessage, android.widget.TextView completeTitle, androidx.constraintlayout.widget.ConstraintLayout completeLayout, android.widget.TextView targetName, com.braroto.common.widget.InputForm targetNameInput) {
        // _localFieldCount is the number of observable fields the subclass tracks; this class only
        // forwards it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bankAccountInput = bankAccountInput;
        this.accountTitle = accountTitle;
        this.bankNameInput = bankNameInput;
        this.bankNameTitle = bankNameTitle;
        this.cashOutButton = cashOutButton;
        this.doneButton = doneButton;
        this.accountBlockedCloseButton = accountBlockedCloseButton;
        this.caution = caution;
        this.container = container;
        this.errorCautionImage = errorCautionImage;
        this.errorMessage = errorMessage;
        this.errorLayout = errorLayout;
        this.accountBlockedLayout = accountBlockedLayout;
        this.failImage = failImage;
        this.accountBlockedMessage = accountBlockedMessage;
        this.failTitle = failTitle;
        this.formLayout = formLayout;
        this.noticeText = noticeText;
        this.passwordInput = passwordInput;
        this.passwordTitle = passwordTitle;
        this.privacyTermsView = privacyTermsView;
        this.resultImage = resultImage;
        this.completeMessage = completeMessage;
        this.completeTitle = completeTitle;
        this.completeLayout = completeLayout;
        this.targetName = targetName;
        this.targetNameInput = targetNameInput;
    }

    @NonNull
    public static CashOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() is null unless the app has set a default
        // component, in which case that component is passed to the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, so callers should prefer the overloads without a component; those
     * overloads all delegate here.
     */
    @NonNull
    @Deprecated
    public static CashOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_ticket_cash_out_dialog and returns the binding
        // registered for that layout, cast to this base type; attachToRoot true adds the view to
        // root.
        return ViewDataBinding.<CashOutLayoutBinding>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_ticket_cash_out_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static CashOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is returned detached, and its root
        // layout params are not resolved against any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CashOutLayoutBinding bind(@NonNull View view) {
        // Used for a view that is already inflated. The layout id tells data binding which binding
        // class to build, so the view must come from fragment_ticket_cash_out_dialog for the cast
        // to hold.
        return (CashOutLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_ticket_cash_out_dialog);
    }
}
