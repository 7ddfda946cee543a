/*
 * Binds the offerwall list screen by id: a TabHost, the current account text, a shadow view, and
 * an included page whose views get their own ViewListOfferwallBinding. Every entry point reaches
 * the constructor with no binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout v7_activity_offerwall_list (written for the build: views found by id).
 */
public class ActivityOfferwallListBinding extends DirtyFlagBinding {
    @NonNull
    public final android.widget.TabHost viewTabHost;
    @NonNull
    public final android.widget.TextView txtCurrentAccount;
    @NonNull
    public final android.view.View viewShadow;
    @NonNull
    public final ViewListOfferwallBinding viewOfferwallListPage;

    public ActivityOfferwallListBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.viewTabHost = root.findViewById(R.id.view_tab_host);
        this.txtCurrentAccount = root.findViewById(R.id.txt_current_account);
        this.viewShadow = root.findViewById(R.id.view_shadow);
        // The include's root view, found by its id, is handed to that binding's bind, which looks
        // up the page's own views.
        this.viewOfferwallListPage = ViewListOfferwallBinding.bind(root.findViewById(R.id.view_offerwall_list_page));
    }

    @NonNull
    public static ActivityOfferwallListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfferwallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attaching, inflate returns the parent rather than the new view, hence the child
        // lookup below: a parent holding three children after inflation yields child index 2, the
        // one just added.
        View view = inflater.inflate(R.layout.v7_activity_offerwall_list, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ActivityOfferwallListBinding(null, view);
    }

    @NonNull
    public static ActivityOfferwallListBinding bind(@NonNull View view) {
        return new ActivityOfferwallListBinding(null, view);
    }
}
