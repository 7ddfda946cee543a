/*
 * Data binding class for the nbt_dialog layout. It holds 19 views (texts, buttons, images,
 * guidelines, frames and dividers), all passed in through the constructor. The static inflate
 * methods build the layout through ViewDataBinding and return the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.auth.R;

public abstract class NbtDialogBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Guidelines are invisible ConstraintLayout anchors: they position other views and draw nothing.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final LinearLayout leftButtonContainer;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final LinearLayout rightButtonContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final View bottomDivider;

  /**
   * Each view is stored once and never reassigned, and the class keeps no other state of its own.
   * A concrete subclass must therefore supply all 19 views, taken from the inflated root.
   */
  public NbtDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, TextView titleText, ConstraintLayout contentLayout,
      TextView messageText, LinearLayout buttonBar, FrameLayout topFrame,
      Guideline startGuideline, Guideline endGuideline, ImageView iconImage, View divider,
      Button positiveButton, LinearLayout leftButtonContainer, Button negativeButton,
      LinearLayout rightButtonContainer, ImageView closeImage, TextView headerText,
      TextView footerText, FrameLayout bottomFrame, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.buttonBar = buttonBar;
    this.topFrame = topFrame;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.divider = divider;
    this.positiveButton = positiveButton;
    this.leftButtonContainer = leftButtonContainer;
    this.negativeButton = negativeButton;
    this.rightButtonContainer = rightButtonContainer;
    this.closeImage = closeImage;
    this.headerText = headerText;
    this.footerText = footerText;
    this.bottomFrame = bottomFrame;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Passes on the default binding component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static NbtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NbtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root is not added to any view
    // group, so the caller must place binding.getRoot() itself.
    return ViewDataBinding.<NbtDialogBinding>inflateInternal(inflater, R.layout.nbt_dialog, null, false, component);
  }
}
