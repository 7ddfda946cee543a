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

public abstract class MovesActivityBinding extends ViewDataBinding {
  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LottieAnimationView lottieAnimationView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ClipPathConstraintLayout clipPathLayout1;

  @NonNull
  public final View view3;

  @NonNull
  public final MovesTooltipView tooltipView1;

  @NonNull
  public final ClipPathConstraintLayout clipPathLayout2;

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

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ClipPathConstraintLayout clipPathLayout3;

  @NonNull
  public final View view6;

  @NonNull
  public final MovesTooltipView tooltipView3;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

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

  @NonNull
  public final ClipPathConstraintLayout clipPathLayout4;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final View view7;

  @NonNull
  public final ClipPathConstraintLayout clipPathLayout5;

  @NonNull
  public final View view8;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ConstraintLayout constraintLayout7;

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

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final NestedScrollView scrollView1;

  @NonNull
  public final ClipPathConstraintLayout clipPathLayout6;

  @NonNull
  public final View view13;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final StatisticsSummaryView summaryView1;

  @NonNull
  public final StatisticsTabIndicatorView tabIndicatorView1;

  @NonNull
  public final StepCountChartView chartView1;

  @NonNull
  public final StepProgressView progressView1;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final View view14;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final View view15;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final ConstraintLayout constraintLayout15;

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

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final ConstraintLayout constraintLayout16;

  @NonNull
  public final View view18;

  @NonNull
  public final View view19;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout18;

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
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.constraintLayout1 = constraintLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.lottieAnimationView1 = lottieAnimationView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view2 = view2;
    this.textView5 = textView5;
    this.clipPathLayout1 = clipPathLayout1;
    this.view3 = view3;
    this.tooltipView1 = tooltipView1;
    this.clipPathLayout2 = clipPathLayout2;
    this.view4 = view4;
    this.tooltipView2 = tooltipView2;
    this.constraintLayout2 = constraintLayout2;
    this.textView6 = textView6;
    this.view5 = view5;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.textView7 = textView7;
    this.clipPathLayout3 = clipPathLayout3;
    this.view6 = view6;
    this.tooltipView3 = tooltipView3;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.constraintLayout5 = constraintLayout5;
    this.clipPathLayout4 = clipPathLayout4;
    this.imageView1 = imageView1;
    this.constraintLayout6 = constraintLayout6;
    this.view7 = view7;
    this.clipPathLayout5 = clipPathLayout5;
    this.view8 = view8;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.constraintLayout7 = constraintLayout7;
    this.view9 = view9;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.view10 = view10;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.constraintLayout8 = constraintLayout8;
    this.view11 = view11;
    this.view12 = view12;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayout10 = constraintLayout10;
    this.scrollView1 = scrollView1;
    this.clipPathLayout6 = clipPathLayout6;
    this.view13 = view13;
    this.textView22 = textView22;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.textView23 = textView23;
    this.summaryView1 = summaryView1;
    this.tabIndicatorView1 = tabIndicatorView1;
    this.chartView1 = chartView1;
    this.progressView1 = progressView1;
    this.textView24 = textView24;
    this.constraintLayout13 = constraintLayout13;
    this.view14 = view14;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.constraintLayout14 = constraintLayout14;
    this.view15 = view15;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.constraintLayout15 = constraintLayout15;
    this.view16 = view16;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.view17 = view17;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.constraintLayout16 = constraintLayout16;
    this.view18 = view18;
    this.view19 = view19;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout18 = constraintLayout18;
  }

  @NonNull
  public static MovesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MovesActivityBinding)ViewDataBinding.<MovesActivityBinding>inflateInternal(inflater, com.braroto.moves.R.layout.activity_moves, null, false, component);
  }
}
