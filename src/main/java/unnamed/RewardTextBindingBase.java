/*
 * Abstract data-binding base for the register_complete_dialog layout. It holds six views and
 * leaves the binding logic to its subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and bind gets the binding for an existing
 * view. Both use DataBindingUtil's default component unless a component is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout register_complete_dialog (the generated abstract binding that RewardTextBinding implements). */
public abstract class RewardTextBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView bottomTextView;

    @NonNull
    public final android.widget.TextView leftTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final android.widget.TextView rewardTextView;

    @NonNull
    public final android.widget.TextView rightTextView;

    @NonNull
    public final android.widget.TextView titleTextView;

    /**
     * Stores the views passed in by the subclass. Five of the parameters are TextViews, so their
     * order must match the subclass's call or the fields point at the wrong views.
     */
    protected RewardTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bottomTextView, android.widget.TextView leftTextView, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.TextView rewardTextView, android.widget.TextView rightTextView, android.widget.TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTextView = bottomTextView;
        this.leftTextView = leftTextView;
        this.constraintLayout = constraintLayout;
        this.rewardTextView = rewardTextView;
        this.rightTextView = rightTextView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public static RewardTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The data-binding library creates the concrete binding for the layout, and the result is
        // typed as this base class.
        return ViewDataBinding.<RewardTextBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.register_complete_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static RewardTextBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller attaches the returned root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static RewardTextBindingBase bind(@NonNull View view) {
        // view should be the root inflated from register_complete_dialog. The binding the library
        // returns for it is cast to this base type.
        return (RewardTextBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.register_complete_dialog);
    }
}
