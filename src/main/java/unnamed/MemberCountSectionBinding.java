/*
 * Binding for the member-count row: mapBindings collects the root and three views with ids into a
 * four-slot array, and the constructor keeps the label, value text and arrow from slots 1 to 3. No
 * variables are bound here, so the class only exposes views.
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

/** Binding of the member-count row inside activity_reward_group_info_input (the screen's memberCountSection): its views by id. */
public class MemberCountSectionBinding extends DirtyFlagBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.member_count_label, 1);
        VIEW_IDS.put(R.id.member_count_text, 2);
        VIEW_IDS.put(R.id.member_count_arrow, 3);
    }

    @NonNull
    public final android.widget.TextView memberCountLabel;
    @NonNull
    public final android.widget.TextView memberCountText;
    @NonNull
    public final android.widget.ImageView memberCountArrow;

    public MemberCountSectionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Size 4 leaves slot 0 for the root, which is not kept as a field.
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private MemberCountSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.memberCountLabel = (android.widget.TextView) bindings[1];
        this.memberCountText = (android.widget.TextView) bindings[2];
        this.memberCountArrow = (android.widget.ImageView) bindings[3];
        // Clears the root's tag once mapping is done.
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static MemberCountSectionBinding bind(@NonNull View view) {
        // Constructs the binding directly rather than looking it up by layout id, so the view's
        // layout is never checked; if one of the three ids is missing, its field ends up null.
        return new MemberCountSectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
