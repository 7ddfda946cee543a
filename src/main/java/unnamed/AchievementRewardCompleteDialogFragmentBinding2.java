/*
 * Abstract data-binding class for the achievement reward complete dialog layout: it holds final
 * references to the title, message, icon, close button and nested layouts, plus a bindable
 * Attributes variable whose setter subclasses implement. inflate fetches the default binding
 * component from DataBindingUtil and hands it to inflateWithComponent, which inflates the layout
 * without a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

public abstract class AchievementRewardCompleteDialogFragmentBinding2 extends ViewDataBinding {
  /**
   * The annotation still applies to closeButton across the blank line.
   */
  @NonNull

  public final Button closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ClipPathConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Public and not final; setAttributes is abstract, so the concrete binding decides how a new
   * value reaches the views.
   */
  @Bindable
  public Attributes attributes;

  public AchievementRewardCompleteDialogFragmentBinding2(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final TextView titleView,
      final ClipPathConstraintLayout rootLayout,
      final ConstraintLayout contentLayout,
      final ConstraintLayout footerLayout,
      final ImageView iconView,
      final Button closeButton,
      final TextView messageView) {
    // The binding component, root view and local field count go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.messageView = messageView;
  }

  public abstract void setAttributes(@Nullable final Attributes attributes);

  /**
   * Marked deprecated yet still the path inflate uses.
   */
  @NonNull
  @Deprecated
  public static AchievementRewardCompleteDialogFragmentBinding2 inflateWithComponent(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // A null parent and false for attach mean the returned root is attached nowhere and gets no
    // layout params from a parent.
    return ViewDataBinding.<AchievementRewardCompleteDialogFragmentBinding2>inflateInternal(inflater, R.layout.achievement_reward_complete_dialog_fragment, null, false, component);
  }

  @NonNull
  public static AchievementRewardCompleteDialogFragmentBinding2 inflate(
      @NonNull final LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
