/*
 * Holds six views of the fragment_update_temp_password layout and offers static factories to
 * inflate it or bind a view already inflated from it. The short inflate overloads supply the
 * default binding component and pass through the deprecated four-argument form to inflateInternal.
 * Fields are final, assigned once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout fragment_update_temp_password (the generated abstract binding that ResetPasswordBinding implements). */
public abstract class AbstractResetPasswordBinding extends ViewDataBinding {
    /**
     * Both editors use the InputForm type, so confirmPasswordInputEditor and passwordInputEditor
     * can be swapped in the constructor without a compile error.
     */
    @NonNull
    public final com.braroto.common.widget.InputForm confirmPasswordInputEditor;

    @NonNull
    public final android.widget.ImageView imgReset;

    /**
     * A TextView; lblNewPassword, subtitle and title all share that type.
     */
    @NonNull
    public final android.widget.TextView lblNewPassword;

    @NonNull
    public final com.braroto.common.widget.InputForm passwordInputEditor;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Arguments must follow field order; same-typed views are not checked against each other.
     */
    protected AbstractResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.InputForm confirmPasswordInputEditor, android.widget.ImageView imgReset, android.widget.TextView lblNewPassword, com.braroto.common.widget.InputForm passwordInputEditor, android.widget.TextView subtitle, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordInputEditor = confirmPasswordInputEditor;
        this.imgReset = imgReset;
        this.lblNewPassword = lblNewPassword;
        this.passwordInputEditor = passwordInputEditor;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static AbstractResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated, yet the shared path of each inflate overload; attachToRoot true adds the
        // view to root.
        return ViewDataBinding.<AbstractResetPasswordBinding>inflateInternal(inflater, com.braroto.moves.R.layout.fragment_update_temp_password, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result unattached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractResetPasswordBinding bind(@NonNull View view) {
        // Valid only for a view inflated from this layout.
        return (AbstractResetPasswordBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.fragment_update_temp_password);
    }
}
