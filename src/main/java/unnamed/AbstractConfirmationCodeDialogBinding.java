/*
 * Declares the views of a dialog layout as final fields set by the constructor: a button, two
 * input forms and two linear layouts. Static helpers inflate the layout or bind an inflated view.
 * The inflate overloads without a component use DataBindingUtil's default component, and all of
 * them reach inflateInternal with the same layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout confirmation_code_dialog (the generated abstract binding that ConfirmationCodeDialogBinding implements). */
public abstract class AbstractConfirmationCodeDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSendPhoneNum;

    @NonNull
    public final com.braroto.common.widget.InputForm formAnswer;

    @NonNull
    public final com.braroto.common.widget.InputForm fromPhoneNumber;

    @NonNull
    public final android.widget.LinearLayout viewAuthCode;

    @NonNull
    public final android.widget.LinearLayout viewPhoneNum;

    /**
     * Each view is assigned once, and the final fields stay tied to this inflated layout.
     */
    protected AbstractConfirmationCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSendPhoneNum, com.braroto.common.widget.InputForm formAnswer, com.braroto.common.widget.InputForm fromPhoneNumber, android.widget.LinearLayout viewAuthCode, android.widget.LinearLayout viewPhoneNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendPhoneNum = btnSendPhoneNum;
        this.formAnswer = formAnswer;
        this.fromPhoneNumber = fromPhoneNumber;
        this.viewAuthCode = viewAuthCode;
        this.viewPhoneNum = viewPhoneNum;
    }

    @NonNull
    public static AbstractConfirmationCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reuses the deprecated four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractConfirmationCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root and attachToRoot false, the view comes back unattached. With a root and
        // attachToRoot true, it is added to that root.
        return ViewDataBinding.<AbstractConfirmationCodeDialogBinding>inflateInternal(inflater, com.braroto.moves.R.layout.confirmation_code_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractConfirmationCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractConfirmationCodeDialogBinding bind(@NonNull View view) {
        // The layout id selects the binding created for the view, so the cast holds only for a
        // view of this layout.
        return (AbstractConfirmationCodeDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.confirmation_code_dialog);
    }
}
