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

/**
 * Binding for fragment_sms_auth. Each view field is set once in the constructor and is never null.
 */
public abstract class SmsAuthBinding extends ViewDataBinding {
  @NonNull
  public final InputForm codeInput;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final InputForm phoneInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView hintText;

  public SmsAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputForm codeInput, TextView descriptionText, TextView timerText, TextView errorText,
      ImageView backIcon, ImageView clearIcon, TextView sendText, InputForm phoneInput,
      Button confirmButton, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.descriptionText = descriptionText;
    this.timerText = timerText;
    this.errorText = errorText;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.sendText = sendText;
    this.phoneInput = phoneInput;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
  }

  /**
   * Uses the default binding component set through DataBindingUtil.
   */
  @NonNull
  public static SmsAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit binding component.
   */
  @Deprecated
  @NonNull
  public static SmsAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToParent is false, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<SmsAuthBinding>inflateInternal(inflater, R.layout.fragment_sms_auth, null, false, component);
  }
}
