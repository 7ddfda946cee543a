/*
 * Abstract data binding for the company-information layout: a subclass passes eighteen views to
 * the constructor, which also looks up three more by id under the root, so each field gives
 * callers direct access to one view. The static inflate overloads funnel into the four-argument
 * one, which hands the layout id to ViewDataBinding.inflateInternal, while bind wraps an already
 * inflated view of the same layout. Both paths use DataBindingUtil's default binding component
 * unless one is passed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;

/** Data-binding base of layout view_company_information (the generated abstract binding that ViewCompanyInformationBinding implements). */
public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAddressText;

    @NonNull
    public final android.widget.TextView tvAddress;

    @NonNull
    public final android.widget.TextView tvBusinessRegistrationInfoText;

    @NonNull
    public final android.widget.TextView tvBusinessRegistrationInfo;

    @NonNull
    public final android.widget.TextView tvCeo;

    @NonNull
    public final android.widget.TextView tvCompanyInfo;

    @NonNull
    public final android.widget.TextView tvCompanyName;

    @NonNull
    public final android.widget.TextView tvCsInfo;

    @NonNull
    public final android.widget.TextView tvCs;

    @NonNull
    public final android.view.View gapView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline4;

    @NonNull
    public final android.widget.TextView internetServiceRegistrationInformationTextView;

    @NonNull
    public final android.widget.TextView internetServiceRegistrationTextView;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.view.View lineView2;

    @NonNull
    public final android.widget.TextView tvTerms;

    /**
     * Like the two fields after it, set from a findViewById lookup in the constructor rather than
     * from a constructor argument.
     */
    @NonNull
    public final android.view.View hiddenView;

    @NonNull
    public final android.widget.TextView tvArticleArrangement;

    @NonNull
    public final android.widget.TextView tvArticleArrangementManager;

    /**
     * Each view argument is stored in the field of the same name; the order here must match the
     * order the subclass passes them in, because several share a type and a swapped pair would
     * still compile.
     */
    protected ViewDataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAddressText, android.widget.TextView tvAddress, android.widget.TextView tvBusinessRegistrationInfoText, android.widget.TextView tvBusinessRegistrationInfo, android.widget.TextView tvCeo, android.widget.TextView tvCompanyInfo, android.widget.TextView tvCompanyName, android.widget.TextView tvCsInfo, android.widget.TextView tvCs, android.view.View gapView, androidx.constraintlayout.widget.Guideline guideline, androidx.constraintlayout.widget.Guideline guideline2, androidx.constraintlayout.widget.Guideline guideline4, android.widget.TextView internetServiceRegistrationInformationTextView, android.widget.TextView internetServiceRegistrationTextView, android.view.View lineView, android.view.View lineView2, android.widget.TextView tvTerms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddressText = tvAddressText;
        this.tvAddress = tvAddress;
        this.tvBusinessRegistrationInfoText = tvBusinessRegistrationInfoText;
        this.tvBusinessRegistrationInfo = tvBusinessRegistrationInfo;
        this.tvCeo = tvCeo;
        this.tvCompanyInfo = tvCompanyInfo;
        this.tvCompanyName = tvCompanyName;
        this.tvCsInfo = tvCsInfo;
        this.tvCs = tvCs;
        this.gapView = gapView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline4 = guideline4;
        this.internetServiceRegistrationInformationTextView = internetServiceRegistrationInformationTextView;
        this.internetServiceRegistrationTextView = internetServiceRegistrationTextView;
        this.lineView = lineView;
        this.lineView2 = lineView2;
        this.tvTerms = tvTerms;
        // findViewById searches the root and all its descendants, so these three views can sit
        // anywhere in the inflated tree; when no view carries the id, the field is null.
        this.hiddenView = _root.findViewById(com.braroto.moves.R.id.hidden_view);
        this.tvArticleArrangement = _root.findViewById(com.braroto.moves.R.id.tv_article_arrangement);
        this.tvArticleArrangementManager = _root.findViewById(com.braroto.moves.R.id.tv_article_arrangement_manager);
    }

    @NonNull
    public static ViewDataBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDataBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for the layout's root view.
        return ViewDataBinding.<ViewDataBindingBase2>inflateInternal(inflater, com.braroto.moves.R.layout.view_company_information, root, attachToRoot, component);
    }

    @NonNull
    public static ViewDataBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the returned binding's root stands alone until the caller
        // adds it to a view group.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDataBindingBase2 bind(@NonNull View view) {
        // The protected ViewDataBinding.bind returns the base type, hence the cast; the binding is
        // looked up by this layout's id, so the view passed in should be that layout's root.
        return (ViewDataBindingBase2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_company_information);
    }
}
