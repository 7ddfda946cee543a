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
    public final com.braroto.common.widget.InputForm accountEditor;

    @NonNull
    public final android.widget.TextView accountTitle;

    @NonNull
    public final com.braroto.common.widget.DropdownForm bankNameInput;

    @NonNull
    public final android.widget.TextView bankNameTitle;

    @NonNull
    public final android.widget.Button btnCashOut;

    @NonNull
    public final android.widget.Button btnDone;

    @NonNull
    public final android.widget.Button btnFailDone;

    @NonNull
    public final android.widget.ImageView caution;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.widget.ImageView errorCautionImage;

    @NonNull
    public final android.widget.TextView errorDesc;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout failCashOutView;

    @NonNull
    public final android.widget.ImageView failImage;

    @NonNull
    public final android.widget.TextView failMessage;

    @NonNull
    public final android.widget.TextView failTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout inputView;

    @NonNull
    public final android.widget.TextView noteCashOut;

    @NonNull
    public final com.braroto.common.widget.InputForm passwordEditor;

    @NonNull
    public final android.widget.TextView passwordTitle;

    @NonNull
    public final com.quatavo.ui.widget.PrivacyTermsAgreementView privacyTermsAgreementView;

    @NonNull
    public final android.widget.ImageView resultImage;

    @NonNull
    public final android.widget.TextView resultMessage;

    @NonNull
    public final android.widget.TextView resultTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resultView;

    @NonNull
    public final android.widget.TextView targetName;

    @NonNull
    public final com.braroto.common.widget.InputForm targetNameEditor;

    protected CashOutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.InputForm accountEditor, android.widget.TextView accountTitle, com.braroto.common.widget.DropdownForm bankNameInput, android.widget.TextView bankNameTitle, android.widget.Button btnCashOut, android.widget.Button btnDone, android.widget.Button btnFailDone, android.widget.ImageView caution, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView errorCautionImage, android.widget.TextView errorDesc, androidx.constraintlayout.widget.ConstraintLayout errorView, androidx.constraintlayout.widget.ConstraintLayout failCashOutView, android.widget.ImageView failImage, android.widget.TextView failMessage, android.widget.TextView failTitle, androidx.constraintlayout.widget.ConstraintLayout inputView, android.widget.TextView noteCashOut, com.braroto.common.widget.InputForm passwordEditor, android.widget.TextView passwordTitle, com.quatavo.ui.widget.PrivacyTermsAgreementView privacyTermsAgreementView, android.widget.ImageView resultImage, android.widget.TextView resultMessage, android.widget.TextView resultTitle, androidx.constraintlayout.widget.ConstraintLayout resultView, android.widget.TextView targetName, com.braroto.common.widget.InputForm targetNameEditor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEditor = accountEditor;
        this.accountTitle = accountTitle;
        this.bankNameInput = bankNameInput;
        this.bankNameTitle = bankNameTitle;
        this.btnCashOut = btnCashOut;
        this.btnDone = btnDone;
        this.btnFailDone = btnFailDone;
        this.caution = caution;
        this.container = container;
        this.errorCautionImage = errorCautionImage;
        this.errorDesc = errorDesc;
        this.errorView = errorView;
        this.failCashOutView = failCashOutView;
        this.failImage = failImage;
        this.failMessage = failMessage;
        this.failTitle = failTitle;
        this.inputView = inputView;
        this.noteCashOut = noteCashOut;
        this.passwordEditor = passwordEditor;
        this.passwordTitle = passwordTitle;
        this.privacyTermsAgreementView = privacyTermsAgreementView;
        this.resultImage = resultImage;
        this.resultMessage = resultMessage;
        this.resultTitle = resultTitle;
        this.resultView = resultView;
        this.targetName = targetName;
        this.targetNameEditor = targetNameEditor;
    }

    @NonNull
    public static CashOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CashOutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CashOutLayoutBinding>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_ticket_cash_out_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static CashOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CashOutLayoutBinding bind(@NonNull View view) {
        return (CashOutLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_ticket_cash_out_dialog);
    }
}
