/*
 * Binds the contents_fragment layout: the constructor looks each view up by id once and keeps it
 * in a final field. The inflate overloads build the layout and then bind it, and bind wraps a root
 * that was inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout contents_fragment (written for the build: views found by id).
 */
public class ContentsFragmentBinding extends DirtyFlagBinding {
    @NonNull
    public final com.braroto.common.widget.HeaderView headerView;
    @NonNull
    public final com.braroto.contents.webview.ContentsWebView webView;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final ContentsFragmentSkeletonBinding skeletonLayoutInclude;

    public ContentsFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.headerView = root.findViewById(R.id.header_view);
        this.webView = root.findViewById(R.id.web_view);
        this.progress = root.findViewById(R.id.progress);
        // The included layout is bound by its own binding class, which looks up its views under
        // the include's root.
        this.skeletonLayoutInclude = ContentsFragmentSkeletonBinding.bind(root.findViewById(R.id.skeleton_layout_include));
    }

    @NonNull
    public static ContentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's XML layout params until the view is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.contents_fragment, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ContentsFragmentBinding(null, view);
    }

    @NonNull
    public static ContentsFragmentBinding bind(@NonNull View view) {
        // The view is not checked: if an id is missing under it, findViewById gives null for that
        // field.
        return new ContentsFragmentBinding(null, view);
    }
}
