/*
 * Binds a reward group screen whose own views carry no expressions; its work is finding forty-one
 * views and driving one included layout for the bottom area. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also reach bottomBinding, so the child rebinds along
 * with this binding. One observable local field, id 0, can mark the dirty flags, but
 * executeBindings only clears them and runs the child's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quatavo.ui.widget.CustomProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.braroto.moves.R;

public class RewardGroupActivityBinding extends ViewBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
		// Forty-one slots: slot 0 is the root, which includes the bottom layout into slot 1, and
		// slots 2 to 40 come from VIEW_ID_MAP.
		INCLUDES = new ViewDataBinding.IncludedLayouts(41);
		INCLUDES.setIncludes(0, new String[]{"view_reward_group_activity_bottom"}, new int[]{1}, new int[]{R.layout.view_reward_group_activity_bottom});

		// Each id maps to a fixed slot that the constructor's casts read by number, so adding a
		// view means changing both places.
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.start_guide_line, 2);
		VIEW_ID_MAP.put(R.id.end_guide_line, 3);
		VIEW_ID_MAP.put(R.id.container_top, 4);
		VIEW_ID_MAP.put(R.id.iv_reward_group_image, 5);
		VIEW_ID_MAP.put(R.id.group_image_upload, 6);
		VIEW_ID_MAP.put(R.id.view_reward_group_image_dimmed, 7);
		VIEW_ID_MAP.put(R.id.tv_reward_group_image_info, 8);
		VIEW_ID_MAP.put(R.id.iv_group_image_setting, 9);
		VIEW_ID_MAP.put(R.id.iv_group_image_upload, 10);
		VIEW_ID_MAP.put(R.id.tv_title, 11);
		VIEW_ID_MAP.put(R.id.tv_created_at, 12);
		VIEW_ID_MAP.put(R.id.iv_setting, 13);
		VIEW_ID_MAP.put(R.id.tv_description, 14);
		VIEW_ID_MAP.put(R.id.line_horizontal_long_1, 15);
		VIEW_ID_MAP.put(R.id.tv_current_cash, 16);
		VIEW_ID_MAP.put(R.id.tv_current_cash_value, 17);
		VIEW_ID_MAP.put(R.id.tv_total_cash, 18);
		VIEW_ID_MAP.put(R.id.tv_total_cash_value, 19);
		VIEW_ID_MAP.put(R.id.tv_expired_cash, 20);
		VIEW_ID_MAP.put(R.id.tv_expired_cash_value, 21);
		VIEW_ID_MAP.put(R.id.middle_grey_region, 22);
		VIEW_ID_MAP.put(R.id.custom_progress_bar, 23);
		VIEW_ID_MAP.put(R.id.tv_go_goal_setting_text, 24);
		VIEW_ID_MAP.put(R.id.bt_go_goal_setting, 25);
		VIEW_ID_MAP.put(R.id.iv_go_goal_setting_disable, 26);
		VIEW_ID_MAP.put(R.id.iv_tooltip_goal_complete, 27);
		VIEW_ID_MAP.put(R.id.start_guide_line2, 28);
		VIEW_ID_MAP.put(R.id.end_guide_line2, 29);
		VIEW_ID_MAP.put(R.id.tv_total_member_count, 30);
		VIEW_ID_MAP.put(R.id.tv_last_update_time, 31);
		VIEW_ID_MAP.put(R.id.line_horizontal_long_2, 32);
		VIEW_ID_MAP.put(R.id.rv_group_members, 33);
		VIEW_ID_MAP.put(R.id.dimmed_view, 34);
		VIEW_ID_MAP.put(R.id.fab_invite_kakao, 35);
		VIEW_ID_MAP.put(R.id.fab_invite_facebook, 36);
		VIEW_ID_MAP.put(R.id.fab_invite_band, 37);
		VIEW_ID_MAP.put(R.id.fab_invite_url, 38);
		VIEW_ID_MAP.put(R.id.fab_invite_friend, 39);
		VIEW_ID_MAP.put(R.id.iv_invite_friend_tool_tip, 40);
	}

    public RewardGroupActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, INCLUDES, VIEW_ID_MAP));
	}

    public RewardGroupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The third argument, 1, is the count of observable local fields, matching localFieldId 0
		// in onFieldChange; slot 1, the included layout, is passed in the GroupViewModel position.
		super(bindingComponent, root, 1, (ImageButton) bindings[25], (View) bindings[4], (CustomProgressBar) bindings[23], (LinearLayout) bindings[34], (Guideline) bindings[3], (Guideline) bindings[29], (FloatingActionButton) bindings[37], (FloatingActionButton) bindings[36], (FloatingActionButton) bindings[39], (FloatingActionButton) bindings[35], (FloatingActionButton) bindings[38], (Group) bindings[6], (ImageView) bindings[26], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[40], (ImageView) bindings[5], (ImageView) bindings[13], (ImageView) bindings[27], (View) bindings[15], (View) bindings[32], (View) bindings[22], (RecyclerView) bindings[33], (Guideline) bindings[2], (Guideline) bindings[28], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[17], (AutoLinkTextView) bindings[14], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[24], (TextView) bindings[31], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[30], (GroupViewModel) bindings[1], (View) bindings[7]);
		this.dirtyFlags = -1L;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Makes this binding the container of the included child, so the child's rebind requests
		// go through this one.
		setContainedBinding(this.bottomBinding);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
		synchronized (this) {
			// Assigns bit 2 rather than ORing, and invalidates the child too so both refresh in
			// the next pass.
			this.dirtyFlags = 2L;
		}
		this.bottomBinding.invalidateAll();
		requestRebind();
	}

    @Override
    public boolean hasPendingBindings() {
		synchronized (this) {
			// The lock is released before asking the child, which checks its own flags.
			if (this.dirtyFlags != 0L) return true;
		}
		if (this.bottomBinding.hasPendingBindings()) return true;
		return false;
	}

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the child observes with the same lifecycle owner as this binding.
		this.bottomBinding.setLifecycleOwner(lifecycleOwner);
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
		// Accepts every id and stores nothing, as this binding holds no variable.
		return true;
	}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only the single local field, id 0, is observed; other ids report no change.
		if (localFieldId != 0) return false;
		return this.onGroupChanged((GroupViewModel) object, fieldId);
	}

    public final boolean onGroupChanged(GroupViewModel viewModel, int fieldId) {
		// Field id 0 sets bit 1 and returns true, which asks for a rebind; other field ids are
		// ignored.
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

    @Override
    public void executeBindings() {
		synchronized (this) {
			// This binding's own views need no updates, so the flags are only cleared; the
			// included child then runs its own bindings.
			this.dirtyFlags = 0L;
		}
		ViewDataBinding.executeBindingsOn(this.bottomBinding);
	}
}
