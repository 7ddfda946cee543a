/*
 * Holds the views of the notification_fragment layout: a CoordinatorLayout root with an app bar, a
 * header, an apps RecyclerView, a permission view, a SwipeRefreshLayout and a notifications
 * RecyclerView. The constructor looks up and casts each of the six. A missing id throws
 * NullPointerException and a view of another class throws ClassCastException, both when the
 * binding is built rather than when a field is used. inflate and bind both end in that
 * constructor. The layout has no variables, so setVariable reports false, field changes are
 * ignored and executeBindings does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout notification_fragment (NotificationFragment) (written to stand for the generated class). */
public class NotificationFragmentBinding extends ViewDataBinding {
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.braroto.common.widget.HeaderView headerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewApps;
    @NonNull
    public final com.braroto.ncenter.ui.NotificationPermissionView permissionView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView notificationsList;

    public NotificationFragmentBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) find(root, com.braroto.moves.R.id.app_bar_layout, "app_bar_layout");
        this.headerView = (com.braroto.common.widget.HeaderView) find(root, com.braroto.moves.R.id.header_view, "header_view");
        this.recyclerViewApps = (androidx.recyclerview.widget.RecyclerView) find(root, com.braroto.moves.R.id.recycler_view_apps, "recycler_view_apps");
        this.permissionView = (com.braroto.ncenter.ui.NotificationPermissionView) find(root, com.braroto.moves.R.id.permission_view, "permission_view");
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) find(root, com.braroto.moves.R.id.swipe_refresh, "swipe_refresh");
        // Lookups run in field order, so the first missing id stops construction with its name in
        // the message.
        this.notificationsList = (androidx.recyclerview.widget.RecyclerView) find(root, com.braroto.moves.R.id.notifications_list, "notifications_list");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root afterwards, so root is the layout's own
        // CoordinatorLayout either way; attachToParent true needs a non-null parent.
        View root = inflater.inflate(com.braroto.moves.R.layout.notification_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NotificationFragmentBinding bind(@NonNull View view) {
        return new NotificationFragmentBinding(null, view);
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
        // Invalidation only schedules a rebind, and since executeBindings is empty it changes no
        // view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
