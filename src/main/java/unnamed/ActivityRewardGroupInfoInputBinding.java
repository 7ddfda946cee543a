/*
 * Holds the views of the reward-group info input form: a header, name and description inputs each
 * inside an input layout, a switch container with its description text, a submit button, and top
 * and bottom views. Besides the eleven views from mapBindings, it casts the root itself to a
 * ScrollView. It also builds a nested MemberCountSectionBinding on the member-count section, so
 * callers reach that section's inner views through memberCountSection. As in the other
 * reward-group bindings, inflate and bind use the default binding component and nothing is bound
 * to data.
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

/** Data binding of layout activity_reward_group_info_input (the generated class is not in the sources): its views by id. */
public class ActivityRewardGroupInfoInputBinding extends DirtyFlagBinding {
    /**
     * Eleven ids in slots 1 to 11, matching the casts in the private constructor; slot 0 is not
     * listed.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.top_view, 1);
        VIEW_IDS.put(R.id.header_text, 2);
        VIEW_IDS.put(R.id.name_layout, 3);
        VIEW_IDS.put(R.id.name_edit_text, 4);
        VIEW_IDS.put(R.id.description_layout, 5);
        VIEW_IDS.put(R.id.description_edit_text, 6);
        VIEW_IDS.put(R.id.member_count_section, 7);
        VIEW_IDS.put(R.id.switch_container, 8);
        VIEW_IDS.put(R.id.public_description, 9);
        VIEW_IDS.put(R.id.submit_button, 10);
        VIEW_IDS.put(R.id.bottom_view, 11);
    }

    @NonNull
    public final android.view.View topView;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final com.braroto.auth.ui.widget.AuthTextInputLayout nameLayout;
    @NonNull
    public final android.widget.EditText nameEditText;
    @NonNull
    public final com.braroto.auth.ui.widget.AuthTextInputLayout descriptionLayout;
    @NonNull
    public final android.widget.EditText descriptionEditText;
    /**
     * Root view of the member-count section; memberCountSection wraps this same view.
     */
    @NonNull
    public final android.widget.LinearLayout memberCountSectionRoot;
    @NonNull
    public final android.widget.FrameLayout switchContainer;
    @NonNull
    public final android.widget.TextView publicDescription;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.view.View bottomView;
    /**
     * Not taken from the slot array: this is the root view itself.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final MemberCountSectionBinding memberCountSection;

    public ActivityRewardGroupInfoInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Twelve slots for index 0 and the eleven ids.
        this(component, root, mapBindings(component, root, 12, null, VIEW_IDS));
    }

    private ActivityRewardGroupInfoInputBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.topView = (android.view.View) bindings[1];
        this.headerText = (android.widget.TextView) bindings[2];
        this.nameLayout = (com.braroto.auth.ui.widget.AuthTextInputLayout) bindings[3];
        this.nameEditText = (android.widget.EditText) bindings[4];
        this.descriptionLayout = (com.braroto.auth.ui.widget.AuthTextInputLayout) bindings[5];
        this.descriptionEditText = (android.widget.EditText) bindings[6];
        this.memberCountSectionRoot = (android.widget.LinearLayout) bindings[7];
        this.switchContainer = (android.widget.FrameLayout) bindings[8];
        this.publicDescription = (android.widget.TextView) bindings[9];
        this.submitButton = (android.widget.Button) bindings[10];
        this.bottomView = (android.view.View) bindings[11];
        // The layout root must be a ScrollView or a subclass. Calling bind on any other view
        // throws ClassCastException here.
        this.scrollView = (android.widget.ScrollView) root;
        // Runs after memberCountSectionRoot is assigned, because the nested bind needs that view.
        this.memberCountSection = MemberCountSectionBinding.bind(memberCountSectionRoot);
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityRewardGroupInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardGroupInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation followed by addView, so the view wrapped below is the ScrollView root
        // whether or not it gets attached.
        View view = inflater.inflate(R.layout.activity_reward_group_info_input, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityRewardGroupInfoInputBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityRewardGroupInfoInputBinding bind(@NonNull View view) {
        // The view must be this layout's ScrollView root, not one of its children, because of the
        // root cast in the constructor.
        return new ActivityRewardGroupInfoInputBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
