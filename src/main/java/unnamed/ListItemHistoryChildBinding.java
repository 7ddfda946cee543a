/*
 * Binds one child entry under an expanded history row. The title and reward views are found by id,
 * and setItem stores a History whose title and formatted reward the next rebind writes. Pending
 * work is a dirty-flag word guarded by this object's lock: 0x1 for a new item, 0x2 for a full
 * invalidation, and zero once the bindings have run.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout list_item_history_child (one entry under an opened history row: its title and reward) (written to stand for the generated class). */
public class ListItemHistoryChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView rewardText;
    @Nullable
    private History item;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows the word to 0x2 before
     * any item is set.
     */
    public long mDirtyFlags = -1L;

    public ListItemHistoryChildBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.titleText = (TextView) find(root, com.braroto.moves.R.id.title_text, "title_text");
        this.rewardText = (TextView) find(root, com.braroto.moves.R.id.reward_text, "reward_text");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public static ListItemHistoryChildBinding bind(@NonNull View view) {
        return new ListItemHistoryChildBinding(null, view);
    }

    @Nullable
    public History getItem() {
        return item;
    }

    public void setItem(@Nullable History item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps any pending invalidation: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before item is read, so a concurrent setItem marks the binding
            // pending again and is not lost.
            mDirtyFlags = 0L;
        }
        History current = item;
        titleText.setText(current != null ? current.getTitle() : null);
        // Both texts come from the same snapshot of item, and a null item clears both views.
        rewardText.setText(current != null ? current.getFormattedReward() : null);
    }
}
