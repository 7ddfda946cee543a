/*
 * Data-binding base type for the login screen layout. It exposes the logo, title, scroll
 * container, email and password forms, login button, sign-up text and toolbar as final fields.
 * inflate builds a fresh view hierarchy from the login_activity layout and returns its binding.
 */
package unnamed;

import com.braroto.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.InputForm;

public abstract class LoginActivityBinding extends ViewDataBinding {

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final InputForm emailForm;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final InputForm passwordForm;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final Toolbar toolbar;

  public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, TextView titleText, ScrollView scrollView, InputForm emailForm,
      Button loginButton, InputForm passwordForm, TextView signupText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.emailForm = emailForm;
    this.loginButton = loginButton;
    this.passwordForm = passwordForm;
    this.signupText = signupText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false yields a detached hierarchy. The caller must attach
    // the root itself, for example by passing binding.getRoot() to setContentView.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }
}
