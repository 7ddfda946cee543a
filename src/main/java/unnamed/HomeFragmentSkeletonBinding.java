package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout home_fragment_skeleton (written for the build: views found by id).
 */
public class HomeFragmentSkeletonBinding extends DirtyFlagBinding {
    @NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonLayout;

    public HomeFragmentSkeletonBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.skeletonLayout = root.findViewById(R.id.skeleton_layout);
    }

    @NonNull
    public static HomeFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.home_fragment_skeleton, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new HomeFragmentSkeletonBinding(null, view);
    }

    @NonNull
    public static HomeFragmentSkeletonBinding bind(@NonNull View view) {
        return new HomeFragmentSkeletonBinding(null, view);
    }
}
