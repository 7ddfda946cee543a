package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.braroto.moves.R;

/**
 * Binding of layout activity_post_list (written for the build: views found by id).
 */
public class ActivityPostListBinding extends ViewDataBinding {
    @NonNull
    public final com.braroto.common.widget.HeaderView header;
    @NonNull
    public final com.braroto.cashstagram.ui.stream.StreamView streamView;
    private boolean dirty = true;

    public ActivityPostListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // the root carries this binding (ViewDataBinding finds it there when the root is attached again)
        setRootTag(root);
        this.header = root.findViewById(R.id.header_view);
        this.streamView = root.findViewById(R.id.stream_view);
    }

    /** For the generated-style subclass StreamViewBindingImpl, which hands over the views it mapped. */
    protected ActivityPostListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            com.braroto.common.widget.HeaderView header, com.braroto.cashstagram.ui.stream.StreamView streamView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.streamView = streamView;
    }

    @NonNull
    public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_post_list, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ActivityPostListBinding(null, view);
    }

    @NonNull
    public static ActivityPostListBinding bind(@NonNull View view) {
        return new ActivityPostListBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
    }
}
