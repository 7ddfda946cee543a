/*
 * Base binding for the verification code layout. It holds five views: a confirm button, code and
 * phone input forms, and left and right containers. A generated subclass passes those views to the
 * constructor. Both inflate methods create the binding from
 * R.layout.v7_dialog_view_confirmation_code without attaching it to a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

public abstract class VerificationCodeDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final InputForm codeInput;
    @NonNull
    public final InputForm phoneInput;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding, and the five views are assigned
     * once and never replaced.
     */
    public VerificationCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button confirmButton
            , InputForm codeInput
            , InputForm phoneInput
            , LinearLayout leftContainer
            , LinearLayout rightContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @NonNull
    public static VerificationCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application's default binding component.
        return VerificationCodeDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerificationCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root belongs to no view
        // hierarchy until the caller adds it.
        return ViewDataBinding.<VerificationCodeDialogBinding>inflateInternal(inflater, R.layout.v7_dialog_view_confirmation_code, null, false, component);
    }

}
