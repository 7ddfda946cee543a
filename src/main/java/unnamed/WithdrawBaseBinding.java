/*
 * Holds the views of the auth_withdraw layout as public final fields for a data-binding subclass
 * to fill. The protected constructor passes the binding component, root and local field count to
 * ViewDataBinding and then stores each view. All the inflate overloads lead into the four-argument
 * one, which calls ViewDataBinding.inflateInternal with this layout. bind resolves an existing
 * view against the same layout id. Every static method except the four-argument inflate supplies
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout auth_withdraw (the generated abstract binding that WithdrawBinding2 implements). */
public abstract class WithdrawBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.braroto.common.widget.DropdownForm reasonList;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.Button confirmButton;

    @NonNull
    public final android.widget.TextView withdrawGuideText;

    @NonNull
    public final com.braroto.common.widget.InputForm withdrawReason;

    @NonNull
    public final android.widget.TextView withdrawReasonGuideTextView;

    @NonNull
    public final android.widget.ImageView withdrawal;

    protected WithdrawBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.DropdownForm reasonList, androidx.appcompat.widget.Toolbar toolbar, android.widget.Button confirmButton, android.widget.TextView withdrawGuideText, com.braroto.common.widget.InputForm withdrawReason, android.widget.TextView withdrawReasonGuideTextView, android.widget.ImageView withdrawal) {
        // The super call must come first. It registers the root and the number of observable
        // fields the binding tracks before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonList = reasonList;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
        this.withdrawGuideText = withdrawGuideText;
        this.withdrawReason = withdrawReason;
        this.withdrawReasonGuideTextView = withdrawReasonGuideTextView;
        this.withdrawal = withdrawal;
    }

    @NonNull
    public static WithdrawBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WithdrawBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which generated binding inflateInternal creates, and the caller
        // receives it typed as this base class.
        return ViewDataBinding.<WithdrawBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.auth_withdraw, root, attachToRoot, component);
    }

    @NonNull
    public static WithdrawBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false inflates the root detached, so the layout's root
        // layout params are not applied until it is added somewhere.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawBaseBinding bind(@NonNull View view) {
        // The cast is needed because the inherited static bind returns a plain ViewDataBinding.
        // Passing the layout id lets that lookup pick the binding that belongs to auth_withdraw.
        return (WithdrawBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.auth_withdraw);
    }
}
