/*
 * Collects the nine views of the reward-group info layout in one mapBindings pass and exposes them
 * as public final fields. They are the group image, name, owner, creation date, member count,
 * cumulative money, an auto-linking description, an unavailable notice and a join button. There
 * are no variables or observers, so the screen sets these views itself. inflate and bind each end
 * in the public constructor with the default binding component.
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

/** Data binding of layout activity_reward_group_info (the generated class is not in the sources): its views by id. */
public class ActivityRewardGroupInfoBinding2 extends DirtyFlagBinding {
    /**
     * Index per id for mapBindings. Each index is read back as bindings[n] in the private
     * constructor, so the two must change together.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.group_image, 1);
        VIEW_IDS.put(R.id.group_name_text, 2);
        VIEW_IDS.put(R.id.owner_name_text, 3);
        VIEW_IDS.put(R.id.created_date_text, 4);
        VIEW_IDS.put(R.id.member_count_text, 5);
        VIEW_IDS.put(R.id.cumulative_money_text, 6);
        VIEW_IDS.put(R.id.description_text, 7);
        VIEW_IDS.put(R.id.unavailable_view, 8);
        VIEW_IDS.put(R.id.join_button, 9);
    }

    @NonNull
    public final android.widget.ImageView groupImage;
    @NonNull
    public final android.widget.TextView groupNameText;
    @NonNull
    public final android.widget.TextView ownerNameText;
    @NonNull
    public final android.widget.TextView createdDateText;
    @NonNull
    public final android.widget.TextView memberCountText;
    @NonNull
    public final android.widget.TextView cumulativeMoneyText;
    @NonNull
    public final com.luseen.autolinklibrary.AutoLinkTextView descriptionText;
    @NonNull
    public final android.widget.TextView unavailableView;
    @NonNull
    public final android.widget.Button joinButton;

    public ActivityRewardGroupInfoBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // Ten slots cover index 0 and the nine ids.
        this(component, root, mapBindings(component, root, 10, null, VIEW_IDS));
    }

    private ActivityRewardGroupInfoBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.groupImage = (android.widget.ImageView) bindings[1];
        this.groupNameText = (android.widget.TextView) bindings[2];
        this.ownerNameText = (android.widget.TextView) bindings[3];
        this.createdDateText = (android.widget.TextView) bindings[4];
        this.memberCountText = (android.widget.TextView) bindings[5];
        this.cumulativeMoneyText = (android.widget.TextView) bindings[6];
        // The layout must declare that auto-link widget class, or a subclass, at this id;
        // otherwise construction throws ClassCastException.
        this.descriptionText = (com.luseen.autolinklibrary.AutoLinkTextView) bindings[7];
        this.unavailableView = (android.widget.TextView) bindings[8];
        this.joinButton = (android.widget.Button) bindings[9];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityRewardGroupInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardGroupInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, and the next line does that instead.
        // The view given to the binding is therefore always the layout root, never the parent.
        View view = inflater.inflate(R.layout.activity_reward_group_info, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityRewardGroupInfoBinding2(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityRewardGroupInfoBinding2 bind(@NonNull View view) {
        // The view passed in is the root of the id search. Ids not found under it leave their
        // fields null.
        return new ActivityRewardGroupInfoBinding2(DataBindingUtil.getDefaultComponent(), view);
    }
}
