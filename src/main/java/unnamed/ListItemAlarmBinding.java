/*
 * Binds one alarm row: the title and switch views are found under the root, and setItem stores an
 * item whose title the next rebind copies into the title view. A dirty-flag word, guarded by this
 * object's lock, tracks pending work: bit 0x1 for a new item and 0x2 for a full invalidation,
 * cleared to zero when the bindings run.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.NbtSwitch;

/** Binding of layout list_item_alarm (one push-alarm row: its title and switch; item = AlarmEnabled) (written to stand for the generated class). */
public class ListItemAlarmBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NbtSwitch switchAlarm;
    @Nullable
    private AlarmEnabled item;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, so a
     * fresh binding still reports pending work.
     */
    public long mDirtyFlags = -1L;

    public ListItemAlarmBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.titleText = (TextView) find(root, com.braroto.moves.R.id.title_text, "title_text");
        this.switchAlarm = (NbtSwitch) find(root, com.braroto.moves.R.id.switch_alarm, "switch_alarm");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public static ListItemAlarmBinding bind(@NonNull View view) {
        return new ListItemAlarmBinding(null, view);
    }

    @Nullable
    public AlarmEnabled getItem() {
        return item;
    }

    public void setItem(@Nullable AlarmEnabled item) {
        this.item = item;
        synchronized (this) {
            // ORs in the item bit so a pending full invalidation is kept: 0x2 becomes 0x3.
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
        // Flags are cleared before the item is read, so a setItem arriving during the pass sets
        // its bit again and leaves work pending.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        AlarmEnabled current = item;
        // Only the title text is written, and a null item clears it; the switch is not touched
        // here.
        titleText.setText(current != null ? current.getTitle() : null);
    }
}
