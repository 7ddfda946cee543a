/*
 * Abstract base that holds the step progress views as final public fields: the step count with its
 * unit and caption, the mate icon with its container and tooltip, and three summary cells.
 * Distance, duration and calories each have a container, a value and a label, and distance and
 * calories also have a unit. A concrete subclass finds the views and passes them all to the
 * constructor. The static inflate methods go through ViewDataBinding.inflateInternal with the
 * default component, which creates that subclass for the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.ui.statistics.MovesTooltipView;

/**
 * Base binding of layout step_progress_view (StepProgressView): the mate, the step count and the walk summary.
 * MovesStatisticsBindingImpl maps the views; the names are those StepProgressView reads.
 */
public abstract class StepProgressBinding extends ViewDataBinding {
    /**
     * The walk-prefixed fields hold the values shown; the label and unit fields beside them are
     * their captions.
     */
    @NonNull
    public final TextView walkDistance;

    @NonNull
    public final ConstraintLayout distanceContainer;

    @NonNull
    public final TextView distanceLabel;

    @NonNull
    public final TextView distanceUnit;

    @NonNull
    public final TextView walkDuration;

    @NonNull
    public final ConstraintLayout durationContainer;

    @NonNull
    public final TextView durationLabel;

    @NonNull
    public final View guideline;

    @NonNull
    public final TextView walkCalories;

    @NonNull
    public final ConstraintLayout kcalContainer;

    @NonNull
    public final TextView kcalLabel;

    @NonNull
    public final TextView kcalUnit;

    @NonNull
    public final ConstraintLayout mateChange;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageView mateIcon;

    @NonNull
    public final ConstraintLayout mateIconContainer;

    @NonNull
    public final MovesTooltipView mateTooltip;

    @NonNull
    public final ConstraintLayout statisticsSummaryContainer;

    @NonNull
    public final View statisticsSummaryDivider1;

    @NonNull
    public final View statisticsSummaryDivider2;

    @NonNull
    public final TextView walkSteps;

    @NonNull
    public final TextView stepCountUnit;

    @NonNull
    public final TextView mainCaption;

    /**
     * Parameters arrive in the fixed order listed here, so a subclass must pass each view in its
     * slot. A swap of two views of the same type would still compile and would only show up on
     * screen. The local field count is the number of observable fields the subclass watches.
     */
    public StepProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView walkDistance,
            ConstraintLayout distanceContainer,
            TextView distanceLabel,
            TextView distanceUnit,
            TextView walkDuration,
            ConstraintLayout durationContainer,
            TextView durationLabel,
            View guideline,
            TextView walkCalories,
            ConstraintLayout kcalContainer,
            TextView kcalLabel,
            TextView kcalUnit,
            ConstraintLayout mateChange,
            ConstraintLayout mainLayout,
            ImageView mateIcon,
            ConstraintLayout mateIconContainer,
            MovesTooltipView mateTooltip,
            ConstraintLayout statisticsSummaryContainer,
            View statisticsSummaryDivider1,
            View statisticsSummaryDivider2,
            TextView walkSteps,
            TextView stepCountUnit,
            TextView mainCaption) {
        // Must run first, as Java requires; it records the component and root before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.walkDistance = walkDistance;
        this.distanceContainer = distanceContainer;
        this.distanceLabel = distanceLabel;
        this.distanceUnit = distanceUnit;
        this.walkDuration = walkDuration;
        this.durationContainer = durationContainer;
        this.durationLabel = durationLabel;
        this.guideline = guideline;
        this.walkCalories = walkCalories;
        this.kcalContainer = kcalContainer;
        this.kcalLabel = kcalLabel;
        this.kcalUnit = kcalUnit;
        this.mateChange = mateChange;
        this.mainLayout = mainLayout;
        this.mateIcon = mateIcon;
        this.mateIconContainer = mateIconContainer;
        this.mateTooltip = mateTooltip;
        this.statisticsSummaryContainer = statisticsSummaryContainer;
        this.statisticsSummaryDivider1 = statisticsSummaryDivider1;
        this.statisticsSummaryDivider2 = statisticsSummaryDivider2;
        this.walkSteps = walkSteps;
        this.stepCountUnit = stepCountUnit;
        this.mainCaption = mainCaption;
    }

    @NonNull
    public static StepProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component and casts the result to this base type. The
        // concrete class returned depends on how the layout is registered with the data binding
        // mapper.
        return ViewDataBinding.<StepProgressBinding>inflateInternal(inflater, com.braroto.moves.R.layout.step_progress_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StepProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a parent and is not
        // placed in any parent. The caller adds it.
        return inflate(inflater, null, false);
    }
}
