/*
 * Holds the views of a data-binding layout, an information view inside a constraint root, and
 * provides the static methods that inflate or bind that layout. The two shorter inflate overloads
 * call the four-argument one, which passes the layout id and the component, by default
 * DataBindingUtil's, to ViewDataBinding.inflateInternal. bind gets the binding for a view that is
 * already inflated.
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
import com.quatavo.ui.widget.companyinfo.BusinessRegistrationInformationView;

/** Data-binding base of layout business_registration_information_list_holder (the generated abstract binding that BusinessRegistrationBinding implements). */
public abstract class AbstractBusinessRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final com.quatavo.ui.widget.companyinfo.BusinessRegistrationInformationView businessRegistrationInformationView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Called by the concrete binding with the views it found. The component, root and field count
     * go to ViewDataBinding unchanged.
     */
    protected AbstractBusinessRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quatavo.ui.widget.companyinfo.BusinessRegistrationInformationView businessRegistrationInformationView, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessRegistrationInformationView = businessRegistrationInformationView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static AbstractBusinessRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root and attachToRoot false, the layout comes back detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractBusinessRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AbstractBusinessRegistrationBinding>inflateInternal(inflater, com.braroto.moves.R.layout.business_registration_information_list_holder, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractBusinessRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the layout params in the root XML element are not applied.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractBusinessRegistrationBinding bind(@NonNull View view) {
        // The layout id selects which binding is created for the view, so the cast holds only for
        // views of this layout.
        return (AbstractBusinessRegistrationBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.business_registration_information_list_holder);
    }
}
