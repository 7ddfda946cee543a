/*
 * Holds fifteen views of the statistics_summary_view layout, mostly TextViews grouped as value,
 * label and unit for distance, kcal and step count, plus duration with its label. The constructor
 * stores each view in a final field; static factories inflate the layout through inflateInternal
 * or bind a view already inflated from it, using the default binding component unless one is
 * given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout statistics_summary_view (the generated abstract binding that StatisticsSummaryBinding implements). */
public abstract class AbstractStatisticsSummaryBinding extends ViewDataBinding {
    /**
     * boardSeparator and the two guideline fields are typed as plain View.
     */
    @NonNull
    public final android.view.View boardSeparator;

    /**
     * Value, label and unit TextViews follow one pattern; duration has a label but no unit field.
     */
    @NonNull
    public final android.widget.TextView distance;

    @NonNull
    public final android.widget.TextView distanceLabel;

    @NonNull
    public final android.widget.TextView distanceUnit;

    @NonNull
    public final android.widget.TextView duration;

    @NonNull
    public final android.widget.TextView durationLabel;

    /**
     * guidelineLeftPaneStart and guidelineRightPaneStart share a type, so their order is not
     * compiler-checked.
     */
    @NonNull
    public final android.view.View guidelineLeftPaneStart;

    @NonNull
    public final android.view.View guidelineRightPaneStart;

    @NonNull
    public final android.widget.TextView kcal;

    @NonNull
    public final android.widget.TextView kcalLabel;

    @NonNull
    public final android.widget.TextView kcalUnit;

    /**
     * The ConstraintLayout holding the summary views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statisticsSummaryContainer;

    @NonNull
    public final android.widget.TextView stepCount;

    @NonNull
    public final android.widget.TextView stepCountLabel;

    @NonNull
    public final android.widget.TextView stepCountUnit;

    /**
     * Eleven TextView parameters in a row mean a misordered argument still compiles but shows,
     * say, the kcal value in the distance field; keep field order exact.
     */
    protected AbstractStatisticsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View boardSeparator, android.widget.TextView distance, android.widget.TextView distanceLabel, android.widget.TextView distanceUnit, android.widget.TextView duration, android.widget.TextView durationLabel, android.view.View guidelineLeftPaneStart, android.view.View guidelineRightPaneStart, android.widget.TextView kcal, android.widget.TextView kcalLabel, android.widget.TextView kcalUnit, androidx.constraintlayout.widget.ConstraintLayout statisticsSummaryContainer, android.widget.TextView stepCount, android.widget.TextView stepCountLabel, android.widget.TextView stepCountUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardSeparator = boardSeparator;
        this.distance = distance;
        this.distanceLabel = distanceLabel;
        this.distanceUnit = distanceUnit;
        this.duration = duration;
        this.durationLabel = durationLabel;
        this.guidelineLeftPaneStart = guidelineLeftPaneStart;
        this.guidelineRightPaneStart = guidelineRightPaneStart;
        this.kcal = kcal;
        this.kcalLabel = kcalLabel;
        this.kcalUnit = kcalUnit;
        this.statisticsSummaryContainer = statisticsSummaryContainer;
        this.stepCount = stepCount;
        this.stepCountLabel = stepCountLabel;
        this.stepCountUnit = stepCountUnit;
    }

    @NonNull
    public static AbstractStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated yet the shared path of every inflate overload; attachToRoot true adds the
        // view to root.
        return ViewDataBinding.<AbstractStatisticsSummaryBinding>inflateInternal(inflater, com.braroto.moves.R.layout.statistics_summary_view, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached for the caller.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractStatisticsSummaryBinding bind(@NonNull View view) {
        // Looks up the binding for the view by this layout id and casts it; a view from another
        // layout does not fit.
        return (AbstractStatisticsSummaryBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.statistics_summary_view);
    }
}
