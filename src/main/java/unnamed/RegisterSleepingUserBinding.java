/*
 * Abstract binding for the register_sleeping_user_activity layout in the auth module's resources,
 * holding final references to its toolbar, email and password forms, text views, guidelines and
 * submit button. A concrete subclass passes the views found in the layout into the constructor,
 * and callers obtain an instance through inflate.
 */
package unnamed;

import com.braroto.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.InputForm;

public abstract class RegisterSleepingUserBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final InputForm emailForm;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final InputForm passwordForm;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final Toolbar toolbar;

  public RegisterSleepingUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Guideline startGuideline, Guideline endGuideline, InputForm emailForm,
      TextView titleView, TextView descriptionView, TextView errorView, InputForm passwordForm,
      TextView hintView, TextView footerView, Toolbar toolbar) {
    // Only the component, root and local field count go to the parent; each view is then stored
    // exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.emailForm = emailForm;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.errorView = errorView;
    this.passwordForm = passwordForm;
    this.hintView = hintView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RegisterSleepingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterSleepingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned
    // binding's root view to a view hierarchy itself.
    return ViewDataBinding.<RegisterSleepingUserBinding>inflateInternal(inflater, R.layout.register_sleeping_user_activity, null, false, component);
  }
}
