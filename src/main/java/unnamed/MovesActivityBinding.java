/*
 * Holds typed references to the views of the activity_moves layout, so screen code can reach them
 * without looking them up by id. The constructor receives every view positionally, after the
 * binding component, root view and local field count, and stores each one in a final field. Many
 * parameter names differ from the field they fill, so the order of the arguments is the only thing
 * that ties a view to its field. The static inflate methods build an instance from the layout
 * through ViewDataBinding.inflateInternal, detached from any parent. The class is abstract, so the
 * object returned by inflate is a subclass instance.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.ui.statistics.MovesTooltipView;
import com.braroto.moves.ui.statistics.StatisticsSummaryView;
import com.braroto.moves.ui.statistics.StatisticsTabIndicatorView;
import com.braroto.moves.ui.statistics.StepCountChartView;
import com.braroto.moves.ui.statistics.StepProgressView;

/**
 * Every field is public and final, so it is fixed once the constructor has run and any caller can
 * read it.
 */
public abstract class MovesActivityBinding extends ViewDataBinding {
  @NonNull
  public final View achievementCongratulatoryMessageGap;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView achievementCongratulatoryMessage1;

  @NonNull
  public final TextView achievementCongratulatoryMessage2;

  /**
   * Filled from lottieAnimationView1; a LottieAnimationView plays Lottie animation files.
   */
  @NonNull
  public final LottieAnimationView achievementEmoji;

  @NonNull
  public final TextView achievementRewardTitle;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View achievementRewardCaptionIcon;

  @NonNull
  public final TextView textView5;

  /**
   * Filled from clipPathLayout1, while achievementRewardContainer below comes from
   * clipPathLayout2. Swapping those two arguments would silently swap the containers, because both
   * have the same type.
   */
  @NonNull
  public final ClipPathConstraintLayout achievementRewardCompleteContainer;

  @NonNull
  public final View view3;

  /**
   * tooltipView1, tooltipView2 and tooltipView3 keep their parameter names and follow view3, view4
   * and view6 in the argument list.
   */
  @NonNull
  public final MovesTooltipView tooltipView1;

  @NonNull
  public final ClipPathConstraintLayout achievementRewardContainer;

  @NonNull
  public final View view4;

  @NonNull
  public final MovesTooltipView tooltipView2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view5;

  /**
   * Filled from constraintLayout3, and the empty container below from constraintLayout4. The
   * weekly pair comes from constraintLayout17 and 18, and the monthly pair from constraintLayout9
   * and 10.
   */
  @NonNull
  public final ConstraintLayout dailyStatisticsBoardContainer;

  @NonNull
  public final ConstraintLayout dailyStatisticsEmptyContainer;

  /**
   * Filled from textView7, with its container taken from clipPathLayout3.
   */
  @NonNull
  public final TextView earnedReward;

  @NonNull
  public final ClipPathConstraintLayout earnedRewardContainer;

  @NonNull
  public final View view6;

  @NonNull
  public final MovesTooltipView tooltipView3;

  /**
   * The three Group fields come from group1, group2 and group3 in that order. A ConstraintLayout
   * Group applies its visibility to every view it references.
   */
  @NonNull
  public final Group groupAchievementReward;

  @NonNull
  public final Group groupAchievementRewardComplete;

  @NonNull
  public final Group groupEarnedReward;

  /**
   * The seven Guideline fields keep their parameter names one to one. Guidelines are invisible
   * anchors for constraints and are not drawn.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Filled from clipPathLayout4, but the cash text it frames, headerCash, comes from textView30,
   * much later in the argument list.
   */
  @NonNull
  public final ClipPathConstraintLayout headerCashContainer;

  @NonNull
  public final ImageView imageView1;

  /**
   * Filled from constraintLayout6; constraintLayout5, just above, keeps its own name.
   */
  @NonNull
  public final ConstraintLayout headerLogoContainer;

  @NonNull
  public final View view7;

  /**
   * Filled from clipPathLayout5.
   */
  @NonNull
  public final ClipPathConstraintLayout inviteContainer;

  @NonNull
  public final View view8;

  @NonNull
  public final TextView textView8;

  /**
   * The monthly achievement count, its comparison and its comparison unit come from textView9,
   * textView10 and textView12. textView11, which sits between them, keeps its own name.
   */
  @NonNull
  public final TextView monthlyBoardAchievementCount;

  @NonNull
  public final TextView monthlyBoardAchievementCountComparison;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView monthlyBoardAchievementCountComparisonUnit;

  @NonNull
  public final ConstraintLayout monthlyBoardAchievementCountContainer;

  @NonNull
  public final View view9;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final View view10;

  /**
   * The monthly step average, its comparison and its unit come from textView16, textView17 and
   * textView19. The container comes from constraintLayout8 and the info view from view12.
   */
  @NonNull
  public final TextView monthlyBoardStepCountAverage;

  @NonNull
  public final TextView monthlyBoardStepCountAverageComparison;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView monthlyBoardStepCountAverageComparisonUnit;

  @NonNull
  public final ConstraintLayout monthlyBoardStepCountAverageContainer;

  @NonNull
  public final View view11;

  @NonNull
  public final View monthlyBoardStepCountAverageInfo;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ConstraintLayout monthlyStatisticsBoardContainer;

  @NonNull
  public final ConstraintLayout monthlyStatisticsEmptyContainer;

  /**
   * Filled from scrollView1; a NestedScrollView scrolls vertically and can cooperate with other
   * nested scrolling views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * shoes, shoesImage and shoesLabel come from clipPathLayout6, view13 and textView22.
   */
  @NonNull
  public final ClipPathConstraintLayout shoes;

  @NonNull
  public final View shoesImage;

  @NonNull
  public final TextView shoesLabel;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final TextView textView23;

  /**
   * The four statistics views come from summaryView1, tabIndicatorView1, chartView1 and
   * progressView1; the last of these is stored as mateView.
   */
  @NonNull
  public final StatisticsSummaryView statisticsBoardSummaryView;

  @NonNull
  public final StatisticsTabIndicatorView statisticsTabView;

  @NonNull
  public final StepCountChartView stepCountChartView;

  @NonNull
  public final StepProgressView mateView;

  /**
   * Filled from textView24 and constraintLayout13. The user count pair below comes from textView27
   * and constraintLayout14.
   */
  @NonNull
  public final TextView todayBoardStepCount;

  @NonNull
  public final ConstraintLayout todayBoardStepCountContainer;

  @NonNull
  public final View view14;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView todayBoardUserCount;

  @NonNull
  public final ConstraintLayout todayBoardUserCountContainer;

  @NonNull
  public final View view15;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  /**
   * Filled from textView30, which sits between textView29 and the weekly board arguments rather
   * than next to headerCashContainer.
   */
  @NonNull
  public final TextView headerCash;

  /**
   * The weekly achievement count, its comparison and its unit come from textView31, textView32 and
   * textView34, and the container from constraintLayout15.
   */
  @NonNull
  public final TextView weeklyBoardAchievementCount;

  @NonNull
  public final TextView weeklyBoardAchievementCountComparison;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView weeklyBoardAchievementCountComparisonUnit;

  @NonNull
  public final ConstraintLayout weeklyBoardAchievementCountContainer;

  @NonNull
  public final View view16;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final View view17;

  /**
   * The weekly step average, its comparison and its unit come from textView38, textView39 and
   * textView41. The container comes from constraintLayout16 and the info view from view19.
   */
  @NonNull
  public final TextView weeklyBoardStepCountAverage;

  @NonNull
  public final TextView weeklyBoardStepCountAverageComparison;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView weeklyBoardStepCountAverageComparisonUnit;

  @NonNull
  public final ConstraintLayout weeklyBoardStepCountAverageContainer;

  @NonNull
  public final View view18;

  @NonNull
  public final View weeklyBoardStepCountAverageInfo;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final ConstraintLayout weeklyStatisticsBoardContainer;

  @NonNull
  public final ConstraintLayout weeklyStatisticsEmptyContainer;

  /**
   * Arguments must arrive in the exact order of this parameter list. Many share a type such as
   * TextView or View, so a shifted argument still compiles and lands in the wrong field.
   */
  public MovesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View view1, ConstraintLayout constraintLayout1, TextView textView1, TextView textView2,
      LottieAnimationView lottieAnimationView1, TextView textView3, TextView textView4, View view2,
      TextView textView5, ClipPathConstraintLayout clipPathLayout1, View view3,
      MovesTooltipView tooltipView1, ClipPathConstraintLayout clipPathLayout2, View view4,
      MovesTooltipView tooltipView2, ConstraintLayout constraintLayout2, TextView textView6,
      View view5, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      TextView textView7, ClipPathConstraintLayout clipPathLayout3, View view6,
      MovesTooltipView tooltipView3, Group group1, Group group2, Group group3, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, Guideline guideline7, ConstraintLayout constraintLayout5,
      ClipPathConstraintLayout clipPathLayout4, ImageView imageView1,
      ConstraintLayout constraintLayout6, View view7, ClipPathConstraintLayout clipPathLayout5,
      View view8, TextView textView8, TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, ConstraintLayout constraintLayout7, View view9, TextView textView13,
      TextView textView14, TextView textView15, View view10, TextView textView16, TextView textView17,
      TextView textView18, TextView textView19, ConstraintLayout constraintLayout8, View view11,
      View view12, TextView textView20, TextView textView21, ConstraintLayout constraintLayout9,
      ConstraintLayout constraintLayout10, NestedScrollView scrollView1,
      ClipPathConstraintLayout clipPathLayout6, View view13, TextView textView22,
      ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, TextView textView23,
      StatisticsSummaryView summaryView1, StatisticsTabIndicatorView tabIndicatorView1,
      StepCountChartView chartView1, StepProgressView progressView1, TextView textView24,
      ConstraintLayout constraintLayout13, View view14, TextView textView25, TextView textView26,
      TextView textView27, ConstraintLayout constraintLayout14, View view15, TextView textView28,
      TextView textView29, TextView textView30, TextView textView31, TextView textView32,
      TextView textView33, TextView textView34, ConstraintLayout constraintLayout15, View view16,
      TextView textView35, TextView textView36, TextView textView37, View view17, TextView textView38,
      TextView textView39, TextView textView40, TextView textView41,
      ConstraintLayout constraintLayout16, View view18, View view19, TextView textView42,
      TextView textView43, ConstraintLayout constraintLayout17, ConstraintLayout constraintLayout18) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementCongratulatoryMessageGap = view1;
    this.constraintLayout1 = constraintLayout1;
    this.achievementCongratulatoryMessage1 = textView1;
    this.achievementCongratulatoryMessage2 = textView2;
    this.achievementEmoji = lottieAnimationView1;
    this.achievementRewardTitle = textView3;
    this.textView4 = textView4;
    this.achievementRewardCaptionIcon = view2;
    this.textView5 = textView5;
    this.achievementRewardCompleteContainer = clipPathLayout1;
    this.view3 = view3;
    this.tooltipView1 = tooltipView1;
    this.achievementRewardContainer = clipPathLayout2;
    this.view4 = view4;
    this.tooltipView2 = tooltipView2;
    this.constraintLayout2 = constraintLayout2;
    this.textView6 = textView6;
    this.view5 = view5;
    this.dailyStatisticsBoardContainer = constraintLayout3;
    this.dailyStatisticsEmptyContainer = constraintLayout4;
    this.earnedReward = textView7;
    this.earnedRewardContainer = clipPathLayout3;
    this.view6 = view6;
    this.tooltipView3 = tooltipView3;
    this.groupAchievementReward = group1;
    this.groupAchievementRewardComplete = group2;
    this.groupEarnedReward = group3;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.constraintLayout5 = constraintLayout5;
    this.headerCashContainer = clipPathLayout4;
    this.imageView1 = imageView1;
    this.headerLogoContainer = constraintLayout6;
    this.view7 = view7;
    this.inviteContainer = clipPathLayout5;
    this.view8 = view8;
    this.textView8 = textView8;
    this.monthlyBoardAchievementCount = textView9;
    this.monthlyBoardAchievementCountComparison = textView10;
    this.textView11 = textView11;
    this.monthlyBoardAchievementCountComparisonUnit = textView12;
    this.monthlyBoardAchievementCountContainer = constraintLayout7;
    this.view9 = view9;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.view10 = view10;
    this.monthlyBoardStepCountAverage = textView16;
    this.monthlyBoardStepCountAverageComparison = textView17;
    this.textView18 = textView18;
    this.monthlyBoardStepCountAverageComparisonUnit = textView19;
    this.monthlyBoardStepCountAverageContainer = constraintLayout8;
    this.view11 = view11;
    this.monthlyBoardStepCountAverageInfo = view12;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.monthlyStatisticsBoardContainer = constraintLayout9;
    this.monthlyStatisticsEmptyContainer = constraintLayout10;
    this.scrollView = scrollView1;
    this.shoes = clipPathLayout6;
    this.shoesImage = view13;
    this.shoesLabel = textView22;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.textView23 = textView23;
    this.statisticsBoardSummaryView = summaryView1;
    this.statisticsTabView = tabIndicatorView1;
    this.stepCountChartView = chartView1;
    this.mateView = progressView1;
    this.todayBoardStepCount = textView24;
    this.todayBoardStepCountContainer = constraintLayout13;
    this.view14 = view14;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.todayBoardUserCount = textView27;
    this.todayBoardUserCountContainer = constraintLayout14;
    this.view15 = view15;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.headerCash = textView30;
    this.weeklyBoardAchievementCount = textView31;
    this.weeklyBoardAchievementCountComparison = textView32;
    this.textView33 = textView33;
    this.weeklyBoardAchievementCountComparisonUnit = textView34;
    this.weeklyBoardAchievementCountContainer = constraintLayout15;
    this.view16 = view16;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.view17 = view17;
    this.weeklyBoardStepCountAverage = textView38;
    this.weeklyBoardStepCountAverageComparison = textView39;
    this.textView40 = textView40;
    this.weeklyBoardStepCountAverageComparisonUnit = textView41;
    this.weeklyBoardStepCountAverageContainer = constraintLayout16;
    this.view18 = view18;
    this.weeklyBoardStepCountAverageInfo = view19;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.weeklyStatisticsBoardContainer = constraintLayout17;
    this.weeklyStatisticsEmptyContainer = constraintLayout18;
  }

  @NonNull
  public static MovesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach creates the root view unattached, so the caller
    // must add getRoot() to a parent or window itself.
    return (MovesActivityBinding)ViewDataBinding.<MovesActivityBinding>inflateInternal(inflater, com.braroto.moves.R.layout.activity_moves, null, false, component);
  }
}
