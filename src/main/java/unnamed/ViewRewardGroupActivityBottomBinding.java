/*
 * Binds the reward-group bottom layout, which has no variables. The static table maps five view
 * ids to slots of the array that mapBindings fills. The private constructor hands those views to
 * the GroupViewModel base in slot order. invalidateAll only asks for a rebind, and that pass does
 * nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Data binding of layout view_reward_group_activity_bottom; it has no variables. */
public class ViewRewardGroupActivityBottomBinding extends GroupViewModel {
    /**
     * Each value is the view's slot in the mapped array. Slot 0 is the root, so five ids need an
     * array of six.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_my_rank, 1);
        VIEW_IDS.put(R.id.iv_my_profile, 2);
        VIEW_IDS.put(R.id.tv_my_nickname, 3);
        VIEW_IDS.put(R.id.iv_my_leader_badge, 4);
        VIEW_IDS.put(R.id.tv_my_cumulative_money, 5);
    }

    public ViewRewardGroupActivityBottomBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private ViewRewardGroupActivityBottomBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (LinearLayout) b[0], (TextView) b[1], (ImageView) b[2], (TextView) b[3],
                (ImageView) b[4], (TextView) b[5]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever bound, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
