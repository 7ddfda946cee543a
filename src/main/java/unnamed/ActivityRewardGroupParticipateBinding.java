/*
 * Finds the eight views of the participate layout in one mapBindings pass. They are group name,
 * description, member count and saving-goal texts, a saving progress bar, an info text used as a
 * button, and cancel and OK buttons. They are public final fields for the screen to fill, and
 * there is no data binding logic. inflate and bind use the default binding component, and inflate
 * adds the view to the parent itself rather than letting the inflater attach it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.braroto.moves.R;

/** Data binding of layout activity_reward_group_participate (the generated class is not in the sources): its views by id. */
public class ActivityRewardGroupParticipateBinding extends DirtyFlagBinding {
    /**
     * Slots 1 to 8; the private constructor reads back the same indices.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.group_name_text_view, 1);
        VIEW_IDS.put(R.id.description_text_view, 2);
        VIEW_IDS.put(R.id.member_count_text_view, 3);
        VIEW_IDS.put(R.id.saving_goal_text_view, 4);
        VIEW_IDS.put(R.id.saving_progress_view, 5);
        VIEW_IDS.put(R.id.info_button, 6);
        VIEW_IDS.put(R.id.cancel_button, 7);
        VIEW_IDS.put(R.id.ok_button, 8);
    }

    @NonNull
    public final android.widget.TextView groupNameTextView;
    @NonNull
    public final android.widget.TextView descriptionTextView;
    @NonNull
    public final android.widget.TextView memberCountTextView;
    @NonNull
    public final android.widget.TextView savingGoalTextView;
    @NonNull
    public final com.quatavo.ui.widget.CustomProgressBar savingProgressView;
    @NonNull
    public final android.widget.TextView infoButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button okButton;

    public ActivityRewardGroupParticipateBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Nine slots: index 0 and the eight ids.
        this(component, root, mapBindings(component, root, 9, null, VIEW_IDS));
    }

    private ActivityRewardGroupParticipateBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.groupNameTextView = (android.widget.TextView) bindings[1];
        this.descriptionTextView = (android.widget.TextView) bindings[2];
        this.memberCountTextView = (android.widget.TextView) bindings[3];
        this.savingGoalTextView = (android.widget.TextView) bindings[4];
        // The layout element at this id must be that custom progress bar class or a subclass, or
        // construction fails with ClassCastException.
        this.savingProgressView = (com.quatavo.ui.widget.CustomProgressBar) bindings[5];
        // Cast only to TextView, so the layout may put any TextView subclass here, Button
        // included.
        this.infoButton = (android.widget.TextView) bindings[6];
        this.cancelButton = (android.widget.Button) bindings[7];
        this.okButton = (android.widget.Button) bindings[8];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityRewardGroupParticipateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardGroupParticipateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. attachToParent with a null
        // parent adds nothing.
        View view = inflater.inflate(R.layout.activity_reward_group_participate, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityRewardGroupParticipateBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityRewardGroupParticipateBinding bind(@NonNull View view) {
        // Maps from the given view downwards; ids not found under it leave their fields null.
        return new ActivityRewardGroupParticipateBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
