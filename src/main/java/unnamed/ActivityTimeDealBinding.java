/*
 * Gives typed access to the three views with ids in the time-deal screen layout. Both inflate
 * overloads and bind end in the public constructor, where mapBindings gathers the views into an
 * array indexed by the slot numbers in VIEW_IDS. The private constructor then casts each slot into
 * its field.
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

/** Data binding of layout activity_time_deal (the generated class is not in the sources): its views by id. */
public class ActivityTimeDealBinding extends DirtyFlagBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings. The constructor reads slots 1
     * to 3 and never reads slot 0.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.title_text, 2);
        VIEW_IDS.put(R.id.main_fragment, 3);
    }

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.FrameLayout mainFragment;

    public ActivityTimeDealBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 is the array length: one more than the highest slot (3) in VIEW_IDS. It must grow
        // whenever a slot is added.
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private ActivityTimeDealBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.mainFragment = (android.widget.FrameLayout) bindings[3];
        root.setTag(null);
        invalidateAll();
    }

    @NonNull
    public static ActivityTimeDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // params. The next line attaches it, and only when a parent is given.
        View view = inflater.inflate(R.layout.activity_time_deal, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return new ActivityTimeDealBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ActivityTimeDealBinding bind(@NonNull View view) {
        return new ActivityTimeDealBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
