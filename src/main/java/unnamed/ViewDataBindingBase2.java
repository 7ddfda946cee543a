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
    public final android.widget.TextView addressTextTextView;

    @NonNull
    public final android.widget.TextView addressTextView;

    @NonNull
    public final android.widget.TextView businessRegistrationInformationTextTextView;

    @NonNull
    public final android.widget.TextView businessRegistrationInformationTextView;

    @NonNull
    public final android.widget.TextView ceoTextView;

    @NonNull
    public final android.widget.TextView companyInfoTextView;

    @NonNull
    public final android.widget.TextView companyNameTextView;

    @NonNull
    public final android.widget.TextView csInformationTextView;

    @NonNull
    public final android.widget.TextView csTextView;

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
    public final android.widget.TextView termsTextView;

    protected ViewDataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addressTextTextView, android.widget.TextView addressTextView, android.widget.TextView businessRegistrationInformationTextTextView, android.widget.TextView businessRegistrationInformationTextView, android.widget.TextView ceoTextView, android.widget.TextView companyInfoTextView, android.widget.TextView companyNameTextView, android.widget.TextView csInformationTextView, android.widget.TextView csTextView, android.view.View gapView, androidx.constraintlayout.widget.Guideline guideline, androidx.constraintlayout.widget.Guideline guideline2, androidx.constraintlayout.widget.Guideline guideline4, android.widget.TextView internetServiceRegistrationInformationTextView, android.widget.TextView internetServiceRegistrationTextView, android.view.View lineView, android.view.View lineView2, android.widget.TextView termsTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextTextView = addressTextTextView;
        this.addressTextView = addressTextView;
        this.businessRegistrationInformationTextTextView = businessRegistrationInformationTextTextView;
        this.businessRegistrationInformationTextView = businessRegistrationInformationTextView;
        this.ceoTextView = ceoTextView;
        this.companyInfoTextView = companyInfoTextView;
        this.companyNameTextView = companyNameTextView;
        this.csInformationTextView = csInformationTextView;
        this.csTextView = csTextView;
        this.gapView = gapView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline4 = guideline4;
        this.internetServiceRegistrationInformationTextView = internetServiceRegistrationInformationTextView;
        this.internetServiceRegistrationTextView = internetServiceRegistrationTextView;
        this.lineView = lineView;
        this.lineView2 = lineView2;
        this.termsTextView = termsTextView;
    }

    @NonNull
    public static ViewDataBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDataBindingBase2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewDataBindingBase2>inflateInternal(inflater, com.braroto.moves.R.layout.view_company_information, root, attachToRoot, component);
    }

    @NonNull
    public static ViewDataBindingBase2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDataBindingBase2 bind(@NonNull View view) {
        return (ViewDataBindingBase2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_company_information);
    }
}
