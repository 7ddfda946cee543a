/*
 * Data-binding class for the privacy_terms_agreement_view_item layout. It holds the terms text
 * view and three divider views and declares no bindable variables, so it only exposes views.
 * Instances come from inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class TermsAgreementViewModel extends ViewDataBinding {
  @NonNull
  public final View agreementCheckBox;

  @NonNull
  public final View agreementClickLeft;

  @NonNull
  public final TextView agreementName;

  @NonNull
  public final View agreementClickRight;

  /**
   * The views arrive in the order of their ids: the check box, the left and right click areas,
   * then the name. Each is assigned to its field by name.
   */
  public TermsAgreementViewModel(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementCheckBox, View agreementClickLeft, View agreementClickRight, TextView agreementName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.agreementClickLeft = agreementClickLeft;
    this.agreementClickRight = agreementClickRight;
    this.agreementName = agreementName;
  }

  @NonNull
  public static TermsAgreementViewModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsAgreementViewModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type. With attachToRoot
    // true, the inflated view is also added to root.
    return ViewDataBinding.<TermsAgreementViewModel>inflateInternal(inflater, R.layout.privacy_terms_agreement_view_item, root, attachToRoot, component);
  }
}
