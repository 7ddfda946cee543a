/*
 * Abstract data binding for the puzzle-list layout: it exposes the layout's RecyclerView and
 * inflates the layout through DataBindingUtil, which returns whichever binding class is registered
 * for that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

/** Data-binding base of activity_puzzle_list (ActivityPuzzleListBinding implements it): the puzzle list. */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_puzzle_list, null, false);
    }
}
