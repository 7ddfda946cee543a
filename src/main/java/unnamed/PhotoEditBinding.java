package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.cashstagram.ui.widget.CropImageView;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

/**
 * Abstract base for the photo edit layout. A subclass maps the views, passes them to this
 * constructor and implements the setters for the bindable variables.
 */
public abstract class PhotoEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageButton undoButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton flipHorizontalButton;

  @NonNull
  public final ImageButton flipVerticalButton;

  @NonNull
  public final ImageButton aspectRatioButton;

  @NonNull
  public final ImageButton rotateRightButton;

  @NonNull
  public final ImageButton resetButton;

  @Bindable
  public PhotoEditViewModel mViewModel;

  @Bindable
  public PhotoListView2 mPhotoListView;

  @Bindable
  public CropImageView.AspectRatio mCropListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already looked up from the inflated layout.
   */
  public PhotoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CropImageView cropView, ImageButton undoButton,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, HeaderView headerView,
      ConstraintLayout contentLayout, RecyclerView recyclerView, ImageButton flipHorizontalButton,
      ImageButton flipVerticalButton, ImageButton aspectRatioButton, ImageButton rotateRightButton,
      ImageButton resetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cropView = cropView;
    this.undoButton = undoButton;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.flipHorizontalButton = flipHorizontalButton;
    this.flipVerticalButton = flipVerticalButton;
    this.aspectRatioButton = aspectRatioButton;
    this.rotateRightButton = rotateRightButton;
    this.resetButton = resetButton;
  }

  @NonNull
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered as the default in DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to its own
    // hierarchy.
    return ViewDataBinding.<PhotoEditBinding>inflateInternal(inflater, R.layout.activity_photo_edit, null, false, component);
  }

  public abstract void setViewModel(@Nullable PhotoEditViewModel viewModel);

  public abstract void setCropListener(@Nullable CropImageView.AspectRatio cropListener);
}
