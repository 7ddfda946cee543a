package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout contents_fragment_skeleton (written for the build: views found by id).
 */
public class ContentsFragmentSkeletonBinding extends DirtyFlagBinding {
    @NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonLayout;

    public ContentsFragmentSkeletonBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.skeletonLayout = root.findViewById(R.id.skeleton_layout);
    }

    @NonNull
    public static ContentsFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentsFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.contents_fragment_skeleton, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ContentsFragmentSkeletonBinding(null, view);
    }

    @NonNull
    public static ContentsFragmentSkeletonBinding bind(@NonNull View view) {
        return new ContentsFragmentSkeletonBinding(null, view);
    }
}
