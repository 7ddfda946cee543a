/*
 * Abstract data binding base for a player overlay layout: it keeps final references to the
 * layout's views and four bindable variables, which are a post card view, a post, a post presenter
 * and an enabled flag. The constructor passes the local field count to ViewDataBinding and then
 * stores the views a concrete subclass supplies. Values reach the views through the abstract
 * setters, so how and when a new value triggers a rebind is left to that subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PlayerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout controlsPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout progressPanel;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ConstraintLayout rootPanel;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout captionRow;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView pulseAnimation;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout labelPanel;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ConstraintLayout actionPanel;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView actionSubtext;

  @NonNull
  public final ConstraintLayout extraPanel;

  /**
   * Public and not final, so it can be assigned directly, which skips setPrimary and whatever
   * rebind work a subclass does there; the same holds for the other three variables.
   */
  @Bindable
  public PostCardView primary;

  @Bindable
  public Post secondary;

  @Bindable
  public PostPresenter tertiary;

  /**
   * Boxed, so it can be true, false or null.
   */
  @Bindable
  public Boolean enabled;

  public PlayerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, ConstraintLayout topPanel,
      ConstraintLayout bottomPanel, ImageButton closeButton, TextView heading, LinearLayout infoRow,
      TextView durationText, TextView timeText, ConstraintLayout controlsPanel,
      TextView statusText, ConstraintLayout progressPanel, ImageView playIcon, ImageView pauseIcon,
      ConstraintLayout rootPanel, ImageButton backButton, TextView captionText,
      LinearLayout captionRow, LottieAnimationView loadingAnimation,
      LottieAnimationView pulseAnimation, ImageButton nextButton, TextView labelText,
      ConstraintLayout labelPanel, CircleImageView avatarImage, ConstraintLayout footerPanel,
      TextView footerTitle, TextView footerSubtitle, ImageView badgeIcon, TextView badgeText,
      ConstraintLayout actionPanel, TextView actionText, TextView actionSubtext,
      ConstraintLayout extraPanel) {
    // The local field count sizes the slots ViewDataBinding uses to observe values, so it has to
    // cover every local field id the concrete subclass reports.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored exactly as passed; the @NonNull marks are not checked here, so a null
    // argument leaves a null field.
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.closeButton = closeButton;
    this.heading = heading;
    this.infoRow = infoRow;
    this.durationText = durationText;
    this.timeText = timeText;
    this.controlsPanel = controlsPanel;
    this.statusText = statusText;
    this.progressPanel = progressPanel;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.rootPanel = rootPanel;
    this.backButton = backButton;
    this.captionText = captionText;
    this.captionRow = captionRow;
    this.loadingAnimation = loadingAnimation;
    this.pulseAnimation = pulseAnimation;
    this.nextButton = nextButton;
    this.labelText = labelText;
    this.labelPanel = labelPanel;
    this.avatarImage = avatarImage;
    this.footerPanel = footerPanel;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.actionPanel = actionPanel;
    this.actionText = actionText;
    this.actionSubtext = actionSubtext;
    this.extraPanel = extraPanel;
  }

  /**
   * No getter is declared for primary, so readers use the public field.
   */
  public abstract void setPrimary(@Nullable PostCardView primary);

  @Nullable
  public Post getSecondary() {
    // Returns null until a value is set through setSecondary or assigned directly.
    return secondary;
  }

  public abstract void setSecondary(@Nullable Post secondary);

  @Nullable
  public PostPresenter getTertiary() {
    // Like getSecondary, returns the stored value, which may be null.
    return tertiary;
  }

  public abstract void setTertiary(@Nullable PostPresenter tertiary);

  /**
   * Accepts null as well as either boolean; like the other setters it stores nothing here and
   * leaves the work to the concrete subclass.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);
}
