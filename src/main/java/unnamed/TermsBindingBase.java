/*
 * Exposes the views of one layout as typed final fields and offers the usual ways to obtain an
 * instance. The inflate overloads create the views from the layout, and bind wraps a view tree
 * that already exists. Both go through ViewDataBinding, which returns the concrete binding for
 * that layout, and that binding fills the fields through the protected constructor.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** Data-binding base of layout activity_terms_id_certification (the generated abstract binding that TermsAgreementBinding implements). */
public abstract class TermsBindingBase extends ViewDataBinding {
    /**
     * The three AppCompatCheckBox fields, this one and the two per-agreement boxes further down,
     * are the only checkable views this binding exposes.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox allAgree;

    @NonNull
    public final android.widget.TextView allAgreeTitle;

    /**
     * Typed as plain View, so callers get only the View API here, such as click listeners and
     * visibility, not text or image setters.
     */
    @NonNull
    public final android.view.View btnPrivateInforamtionAgreementDetail;

    /**
     * A Guideline is a ConstraintLayout helper with no size of its own that is never drawn. It
     * only gives other views in the layout a line to constrain to.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline btnPrivateInforamtionGuideline;

    @NonNull
    public final android.view.View btnThirdPartyAgreementDetail;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline btnThirdPartyAgreementGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout caption;

    @NonNull
    public final android.widget.LinearLayout caption1;

    @NonNull
    public final android.widget.LinearLayout caption2;

    @NonNull
    public final android.widget.LinearLayout caption3;

    @NonNull
    public final android.widget.TextView captionTitle;

    @NonNull
    public final android.widget.Button confirm;

    @NonNull
    public final android.widget.ImageView icPiLink;

    @NonNull
    public final android.widget.ImageView icTpPiLink;

    @NonNull
    public final android.widget.ImageView imgExchange;

    @NonNull
    public final android.view.View line;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox privateInformationAgreement;

    @NonNull
    public final android.widget.TextView privateInformationAgreementTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout privateInformationAgreements;

    @NonNull
    public final android.widget.TextView termsMessage;

    @NonNull
    public final android.widget.TextView termsService;

    @NonNull
    public final android.widget.TextView termsTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox thirdPartyPrivateInformationAgreement;

    @NonNull
    public final android.widget.TextView thirdPartyPrivateInformationAgreementTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdPartyPrivateInformationAgreements;

    @NonNull
    public final android.widget.TextView tooltip;

    /**
     * Parameters arrive in the same order as the fields are declared, and each is stored
     * unchanged; since every field is final, the view references are fixed for the binding's
     * lifetime. _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding,
     * which keeps the root and sizes its tracking of observed fields by the count.
     */
    protected TermsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox allAgree, android.widget.TextView allAgreeTitle, android.view.View btnPrivateInforamtionAgreementDetail, androidx.constraintlayout.widget.Guideline btnPrivateInforamtionGuideline, android.view.View btnThirdPartyAgreementDetail, androidx.constraintlayout.widget.Guideline btnThirdPartyAgreementGuideline, androidx.constraintlayout.widget.ConstraintLayout caption, android.widget.LinearLayout caption1, android.widget.LinearLayout caption2, android.widget.LinearLayout caption3, android.widget.TextView captionTitle, android.widget.Button confirm, android.widget.ImageView icPiLink, android.widget.ImageView icTpPiLink, android.widget.ImageView imgExchange, android.view.View line, androidx.constraintlayout.widget.ConstraintLayout mainContainer, androidx.appcompat.widget.AppCompatCheckBox privateInformationAgreement, android.widget.TextView privateInformationAgreementTitle, androidx.constraintlayout.widget.ConstraintLayout privateInformationAgreements, android.widget.TextView termsMessage, android.widget.TextView termsService, android.widget.TextView termsTitle, androidx.appcompat.widget.AppCompatCheckBox thirdPartyPrivateInformationAgreement, android.widget.TextView thirdPartyPrivateInformationAgreementTitle, androidx.constraintlayout.widget.ConstraintLayout thirdPartyPrivateInformationAgreements, android.widget.TextView tooltip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allAgree = allAgree;
        this.allAgreeTitle = allAgreeTitle;
        this.btnPrivateInforamtionAgreementDetail = btnPrivateInforamtionAgreementDetail;
        this.btnPrivateInforamtionGuideline = btnPrivateInforamtionGuideline;
        this.btnThirdPartyAgreementDetail = btnThirdPartyAgreementDetail;
        this.btnThirdPartyAgreementGuideline = btnThirdPartyAgreementGuideline;
        this.caption = caption;
        this.caption1 = caption1;
        this.caption2 = caption2;
        this.caption3 = caption3;
        this.captionTitle = captionTitle;
        this.confirm = confirm;
        this.icPiLink = icPiLink;
        this.icTpPiLink = icTpPiLink;
        this.imgExchange = imgExchange;
        this.line = line;
        this.mainContainer = mainContainer;
        this.privateInformationAgreement = privateInformationAgreement;
        this.privateInformationAgreementTitle = privateInformationAgreementTitle;
        this.privateInformationAgreements = privateInformationAgreements;
        this.termsMessage = termsMessage;
        this.termsService = termsService;
        this.termsTitle = termsTitle;
        this.thirdPartyPrivateInformationAgreement = thirdPartyPrivateInformationAgreement;
        this.thirdPartyPrivateInformationAgreementTitle = thirdPartyPrivateInformationAgreementTitle;
        this.thirdPartyPrivateInformationAgreements = thirdPartyPrivateInformationAgreements;
        this.tooltip = tooltip;
    }

    /**
     * Passes the default component kept by DataBindingUtil, which is null unless the app installed
     * one; with attachToRoot true, the inflated views are added to root.
     */
    @NonNull
    public static TermsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other two inflate overloads end here. inflateInternal inflates the given layout id into
     * root with the component passed in.
     */
    @NonNull
    @Deprecated
    public static TermsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TermsBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_terms_id_certification, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the layout's top view gets no LayoutParams
     * from a parent; the caller must add the binding's root to a container itself.
     */
    @NonNull
    public static TermsBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Meant for a view tree already inflated from this layout, for example by setContentView. The
     * result is cast to this base type, so callers work against the abstract fields.
     */
    public static TermsBindingBase bind(@NonNull View view) {
        return (TermsBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_terms_id_certification);
    }
}
