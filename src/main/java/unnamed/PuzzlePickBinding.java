/*
 * Gives typed access to the views of the activity_puzzle_pick layout and declares five bindable
 * variables: progress, bitmap, showHint, showAd and loading. The constructor stores each view
 * passed in positionally. The variable setters are abstract, so the concrete subclass returned by
 * inflate supplies their behaviour. inflate goes through ViewDataBinding.inflateInternal with the
 * default or a given binding component.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.moves.R;
import com.onnuridmc.exelbid.ExelBidAdView;

public abstract class PuzzlePickBinding extends ViewDataBinding {
  @Bindable
  public int progress;

  @Bindable
  public Bitmap bitmap;

  /**
   * The three flags are boxed Booleans, so each can be null as well as true or false, and each
   * starts as null.
   */
  @Bindable
  public Boolean showHint;

  @Bindable
  public Boolean showAd;

  @Bindable
  public Boolean loading;

  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * The ad view and its FrameLayout holder are stored separately; both come straight from the
   * first two constructor arguments.
   */
  @NonNull
  public final ExelBidAdView exelbidBannerView;

  @NonNull
  public final ImageView puzzleImage;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView setButton;

  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final Group group1;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final Guideline guideline2;

  /**
   * Same-typed arguments, such as the three TextViews or the two Guidelines, must keep their
   * order, or views land in the wrong fields without a compile error.
   */
  public PuzzlePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerAdContainer, ExelBidAdView exelbidBannerView, ImageView puzzleImage, Guideline guideline1,
      TextView textView1, TextView textView2, TextView textView3, TextView setButton, View view1,
      ConstraintLayout constraintLayout1, Group group1, LottieAnimationView loadingView,
      ImageView imageContainer, Guideline guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdContainer = bannerAdContainer;
    this.exelbidBannerView = exelbidBannerView;
    this.puzzleImage = puzzleImage;
    this.guideline1 = guideline1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.setButton = setButton;
    this.view1 = view1;
    this.constraintLayout1 = constraintLayout1;
    this.group1 = group1;
    this.loadingView = loadingView;
    this.imageContainer = imageContainer;
    this.guideline2 = guideline2;
  }

  /**
   * Declared abstract, so what setting a value does is decided by the concrete subclass, not by
   * this class.
   */
  public abstract void setBitmap(@Nullable Bitmap bitmap);

  public abstract void setProgress(int progress);

  @NonNull
  public static PuzzlePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PuzzlePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return (PuzzlePickBinding)ViewDataBinding.<PuzzlePickBinding>inflateInternal(inflater, R.layout.activity_puzzle_pick, null, false, component);
  }

  public abstract void setShowHint(@Nullable Boolean showHint);

  public abstract void setShowAd(@Nullable Boolean showAd);

  public abstract void setLoading(@Nullable Boolean loading);
}
