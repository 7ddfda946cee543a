/*
 * Gives typed access to the privacy and terms agreement view: its ConstraintLayout container and
 * two included item bindings of the same type. Every inflate overload ends in the four-argument
 * one, which passes the chosen binding component to inflateInternal. The other overloads supply
 * the default component, and inflate(inflater) also leaves the result unattached to any parent.
 * bind wraps a view already inflated from that layout.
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
import androidx.lifecycle.LifecycleOwner;

/** Data-binding base of layout privacy_terms_agreement_view (the generated abstract binding that PrivacyTermsAgreementBinding implements). */
public abstract class MultiBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Each include of the item layout gets its own field of the same binding type.
     */
    @NonNull
    public final unnamed.PrivacyTermsAgreementViewItemBinding mboundView2;

    @NonNull
    public final unnamed.PrivacyTermsAgreementViewItemBinding mboundView3;

    protected MultiBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, unnamed.PrivacyTermsAgreementViewItemBinding mboundView2, unnamed.PrivacyTermsAgreementViewItemBinding mboundView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
    }


    @NonNull
    public static MultiBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MultiBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through unchanged; callers with no custom component use the
        // overloads above.
        return ViewDataBinding.<MultiBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.privacy_terms_agreement_view, root, attachToRoot, component);
    }

    @NonNull
    public static MultiBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MultiBindingBase bind(@NonNull View view) {
        // The cast expects view to be the root of privacy_terms_agreement_view.
        return (MultiBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.privacy_terms_agreement_view);
    }
}
