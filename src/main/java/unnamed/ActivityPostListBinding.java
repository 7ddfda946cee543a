package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.cashstagram.ui.stream.StreamView;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

/**
 * Holds the header and stream views of activity_post_list. Both fields are set once in the
 * constructor and are never null.
 */
public abstract class ActivityPostListBinding extends ViewDataBinding {
    @NonNull
    public final HeaderView header;
    @NonNull
    public final StreamView stream;

    public ActivityPostListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HeaderView header, StreamView stream) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.stream = stream;
    }

    @NonNull
    public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself, for example as the activity content.
        return ViewDataBinding.<ActivityPostListBinding>inflateInternal(inflater, R.layout.activity_post_list,
            null, false, component);
    }
}
