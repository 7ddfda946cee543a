/*
 * Holds typed references to the statistics summary layout: a LinearLayout root and four TextViews
 * for steps, calories, distance and duration. inflate builds the view tree and goes through bind,
 * which looks each child up by id once. Callers then read the fields instead of searching the tree
 * again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;

/** Generated-style view binding of view_statistics_summary (StatisticsSummaryView). */
public final class ViewStatisticsSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView stepCountText;
  @NonNull
  public final TextView caloriesText;
  @NonNull
  public final TextView distanceText;
  @NonNull
  public final TextView durationText;

  private ViewStatisticsSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView stepCountText,
      @NonNull TextView caloriesText, @NonNull TextView distanceText, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.stepCountText = stepCountText;
    this.caloriesText = caloriesText;
    this.distanceText = distanceText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.view_statistics_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsSummaryBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so bind must be given a view of this layout; any other
    // root type throws ClassCastException.
    return new ViewStatisticsSummaryBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.step_count_text), rootView.findViewById(R.id.calories_text),
        rootView.findViewById(R.id.distance_text), rootView.findViewById(R.id.duration_text));
  }
}
