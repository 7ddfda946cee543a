/*
 * Abstract data-binding class for the activity_quest layout. It holds final references to eleven
 * of that layout's views and a bindable viewModel of type AvailabilityState. Assigning viewModel
 * is left to a concrete subclass through setViewModel. Instances come from inflating the layout,
 * with inflate supplying the default component before delegating to inflateWithComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatavo.ui.widget.PercentageProgressBar;
import com.braroto.moves.R;

public abstract class ActivityQuestBinding extends ViewDataBinding {

    @Bindable
    public AvailabilityState viewModel;

    @NonNull
    public final Button randomRewardButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout firstPanel;
    @NonNull
    public final ConstraintLayout secondPanel;
    @NonNull
    public final RecyclerView questList;
    @NonNull
    public final PercentageProgressBar progressBar;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextSwitcher rewardBoard;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The view arguments arrive in a different order from the field declarations: title, subtitle,
     * progress bar, first and second panel, divider, list, reward text, count text, button and
     * finally the switcher. A caller must pass them in exactly this order, or views are cast to
     * the wrong fields.
     */
    public ActivityQuestBinding(Object obj, View view, int i, TextView textView, TextView textView2, PercentageProgressBar percentageProgressBar, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view2, RecyclerView recyclerView, TextView textView3, TextView textView4, Button button, TextSwitcher textSwitcher) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.progressBar = percentageProgressBar;
        this.firstPanel = constraintLayout;
        this.secondPanel = constraintLayout2;
        this.divider = view2;
        this.questList = recyclerView;
        this.rewardText = textView3;
        this.countText = textView4;
        this.randomRewardButton = button;
        this.rewardBoard = textSwitcher;
    }

    /**
     * Left to the concrete subclass, which must store the value and trigger a rebind. The
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable AvailabilityState availabilityState);

    @Deprecated
    @NonNull
    public static ActivityQuestBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // As with inflate, the result is not attached to any parent, and the cast relies on the
        // inflated layout's binding being an ActivityQuestBinding.
        return (ActivityQuestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_quest, null, false, obj);
    }

    @NonNull
    public static ActivityQuestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
