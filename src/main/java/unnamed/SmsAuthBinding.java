/*
 * Binding for the SMS authentication layout that keeps a reference to each of its views: two
 * InputForm fields, a request button and several text and image views. The inflate methods build
 * it from fragment_sms_auth with no parent and without attaching, so the caller must add the root
 * view itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;
import com.braroto.common.widget.InputForm;

public abstract class SmsAuthBinding extends ViewDataBinding {
  @NonNull
  public final InputForm authCode;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final TextView help;

  @NonNull
  public final InputForm phoneInput;

  @NonNull
  public final Button requestAuthCode;

  @NonNull
  public final TextView title;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding. Each view
   * reference is final and set only here.
   */
  public SmsAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputForm authCode, TextView caption, TextView desc1, TextView desc2,
      ImageView dot1, ImageView dot2, TextView help, InputForm phoneInput,
      Button requestAuthCode, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCode = authCode;
    this.caption = caption;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.help = help;
    this.phoneInput = phoneInput;
    this.requestAuthCode = requestAuthCode;
    this.title = title;
  }

  /**
   * Uses DataBindingUtil's default binding component.
   */
  @NonNull
  public static SmsAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToParent false, so the root gets no parent layout params until
   * the caller adds it to a container.
   */
  @Deprecated
  @NonNull
  public static SmsAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmsAuthBinding>inflateInternal(inflater, R.layout.fragment_sms_auth, null, false, component);
  }
}
