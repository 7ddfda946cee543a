/*
 * Binds layout achievement_reward_complete_dialog_fragment. The constructor finds its seven id'd
 * views through mapBindings and hands them to the parent class. setAttributes stores the
 * Attributes and schedules a rebind. executeBindings then writes the title, message and
 * close-button text, each from a direct text when present and otherwise from a non-zero string
 * resource. A dirty-flag word guarded by synchronized(this) tells ViewDataBinding whether a rebind
 * is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;

/** Binding of achievement_reward_complete_dialog_fragment: the title, message and button texts come from the attributes. */
public class AchievementRewardCompleteDialogFragmentBinding extends AchievementRewardCompleteDialogFragmentBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array mapBindings returns; slot 0 is the root, so these
        // numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.footer_layout, 4);
        sViewsWithIds.put(R.id.icon_view, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.message_view, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from creation; invalidateAll
     * narrows it to 0x2 and setAttributes ORs in 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public AchievementRewardCompleteDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root plus the seven views listed in sViewsWithIds; there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AchievementRewardCompleteDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ClipPathConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[5],
                (Button) bindings[6], (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets bind find this binding later, and invalidateAll then schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAttributes(@Nullable Attributes attributes) {
        this.attributes = attributes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked: any Attributes value is accepted whatever variable it
        // targets, and every other value returns false.
        if (variable instanceof Attributes) {
            setAttributes((Attributes) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops earlier bits; executeBindings ignores which bits
            // were set and rewrites all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before attributes is read, so a setAttributes arriving during this pass
            // marks a fresh pending rebind.
            mDirtyFlags = 0;
        }
        Attributes a = attributes;
        // With no attributes nothing is written, and the views keep whatever text they already
        // show.
        if (a == null) return;
        // A non-null title text wins even when titleTextRes is set; null text with titleTextRes 0
        // leaves titleView unchanged, and the same order holds for message and button.
        if (a.getTitleText() != null) titleView.setText(a.getTitleText());
        else if (a.getTitleTextRes() != 0) titleView.setText(a.getTitleTextRes());
        if (a.getBodyText() != null) messageView.setText(a.getBodyText());
        else if (a.getBodyTextRes() != 0) messageView.setText(a.getBodyTextRes());
        if (a.getPrimaryButtonText() != null) closeButton.setText(a.getPrimaryButtonText());
        else if (a.getPrimaryButtonTextRes() != 0) closeButton.setText(a.getPrimaryButtonTextRes());
    }
}
