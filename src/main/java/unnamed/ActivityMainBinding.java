/*
 * Data binding base for the activity_reward_group_main layout, holding typed references to its
 * header and footer, five floating action buttons, a guideline, title and empty-state texts, three
 * RecyclerViews and the ScrollView. Subclasses supply the binding logic, and callers get instances
 * through the static inflate methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braroto.moves.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FloatingActionButton fabOne;

  @NonNull
  public final FloatingActionButton fabTwo;

  @NonNull
  public final FloatingActionButton fabThree;

  @NonNull
  public final FloatingActionButton fabFour;

  @NonNull
  public final FloatingActionButton fabFive;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Each reference is final and annotated NonNull, so the layout must contain every one of these
   * views.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, FloatingActionButton fabOne, FloatingActionButton fabTwo,
      FloatingActionButton fabThree, FloatingActionButton fabFour, FloatingActionButton fabFive,
      Guideline guideline, TextView emptyText, TextView titleText, RecyclerView groupList,
      RecyclerView memberList, RecyclerView bannerList, LinearLayout footer, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.fabOne = fabOne;
    this.fabTwo = fabTwo;
    this.fabThree = fabThree;
    this.fabFour = fabFour;
    this.fabFive = fabFive;
    this.guideline = guideline;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.groupList = groupList;
    this.memberList = memberList;
    this.bannerList = bannerList;
    this.footer = footer;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_reward_group_main, root, attachToRoot, component);
  }

}
