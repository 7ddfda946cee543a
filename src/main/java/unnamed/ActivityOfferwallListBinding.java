package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.braroto.moves.R;

/**
 * Binding of layout v7_activity_offerwall_list (written for the build: views found by id).
 */
public class ActivityOfferwallListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TabHost viewTabHost;
    @NonNull
    public final android.widget.TextView txtCurrentAccount;
    @NonNull
    public final android.view.View viewShadow;
    @NonNull
    public final ViewListOfferwallBinding viewOfferwallListPage;
    private boolean dirty = true;

    public ActivityOfferwallListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // the root carries this binding (ViewDataBinding finds it there when the root is attached again)
        setRootTag(root);
        this.viewTabHost = root.findViewById(R.id.view_tab_host);
        this.txtCurrentAccount = root.findViewById(R.id.txt_current_account);
        this.viewShadow = root.findViewById(R.id.view_shadow);
        this.viewOfferwallListPage = ViewListOfferwallBinding.bind(root.findViewById(R.id.view_offerwall_list_page));
    }

    @NonNull
    public static ActivityOfferwallListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfferwallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.v7_activity_offerwall_list, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ActivityOfferwallListBinding(null, view);
    }

    @NonNull
    public static ActivityOfferwallListBinding bind(@NonNull View view) {
        return new ActivityOfferwallListBinding(null, view);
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
