/*
 * Abstract data binding for the activity_history layout that exposes its RecyclerView and creates
 * instances by inflating that layout through the data binding runtime.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braroto.moves.R;

public abstract class ActivityHistoryBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView is stored as given; the other three arguments go straight to
     * ViewDataBinding.
     */
    public ActivityHistoryBinding2(final Object o, final View view, final int n, final RecyclerView recyclerView) {
        super(o, view, n);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityHistoryBinding2 inflate(@NonNull final LayoutInflater layoutInflater) {
        // Uses the runtime's default binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistoryBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with a null parent and without attaching, so the caller must add the root view
        // itself; the result is cast to this type.
        return (ActivityHistoryBinding2)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_history, null, false, o);
    }
}
