/*
 * Maps fourteen views of the reward-group home layout and hands them to the base constructor in
 * slot order. They are a header, five floating action buttons, a guideline, empty and title texts,
 * three lists, a footer and the scroll view. Since nothing is bound, the remaining hooks are
 * empty: nothing is reported pending, generic variables are refused and the bind pass does
 * nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Data binding of layout activity_reward_group_main (reward-group home); it has no variables. */
public class ActivityRewardGroupMainBinding extends ActivityMainBinding {
    /**
     * Slot numbers are the array indices cast in the private constructor; slot 0 is not listed.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.header, 1);
        VIEW_IDS.put(R.id.fab_one, 2);
        VIEW_IDS.put(R.id.fab_two, 3);
        VIEW_IDS.put(R.id.fab_three, 4);
        VIEW_IDS.put(R.id.fab_four, 5);
        VIEW_IDS.put(R.id.fab_five, 6);
        VIEW_IDS.put(R.id.guideline, 7);
        VIEW_IDS.put(R.id.empty_text, 8);
        VIEW_IDS.put(R.id.title_text, 9);
        VIEW_IDS.put(R.id.group_list, 10);
        VIEW_IDS.put(R.id.member_list, 11);
        VIEW_IDS.put(R.id.banner_list, 12);
        VIEW_IDS.put(R.id.footer, 13);
        VIEW_IDS.put(R.id.scroll_view, 14);
    }

    public ActivityRewardGroupMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Fifteen slots: index 0 plus the fourteen ids.
        this(component, root, mapBindings(component, root, 15, null, VIEW_IDS));
    }

    private ActivityRewardGroupMainBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (LinearLayout) b[1], (FloatingActionButton) b[2], (FloatingActionButton) b[3],
                (FloatingActionButton) b[4], (FloatingActionButton) b[5], (FloatingActionButton) b[6],
                (Guideline) b[7], (TextView) b[8], (TextView) b[9], (RecyclerView) b[10], (RecyclerView) b[11],
                (RecyclerView) b[12], (LinearLayout) b[13], (ScrollView) b[14]);
        root.setTag(null);
        // After the root's own tag is cleared, setRootTag stores this binding on the root so it
        // can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass. No dirty state is kept, which is why hasPendingBindings can
        // always answer false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty because no view here is driven by data, so a scheduled rebind changes nothing on
     * screen.
     */
    @Override
    protected void executeBindings() {
    }
}
