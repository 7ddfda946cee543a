/*
 * Binds the gallery screen's list and its empty-state view by id, with no variables and no binding
 * component. Both inflate forms and bind pass the layout root to the constructor; when the layout
 * is attached, that root is first recovered from the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout activity_gallery (written for the build: views found by id).
 */
public class ActivityGalleryBinding extends DirtyFlagBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View emptyView;

    public ActivityGalleryBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // These are plain findViewById lookups with no check, so an id missing from the layout
        // leaves its field null.
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.emptyView = root.findViewById(R.id.empty_view);
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_gallery, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ActivityGalleryBinding(null, view);
    }

    @NonNull
    public static ActivityGalleryBinding bind(@NonNull View view) {
        return new ActivityGalleryBinding(null, view);
    }
}
