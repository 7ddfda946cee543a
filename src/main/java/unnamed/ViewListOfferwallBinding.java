/*
 * Binding for the offerwall list layout that looks up its two views with findViewById instead of a
 * binding map, and is always built with a null binding component. The inflate overloads and bind
 * all end in the public constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout view_list_offerwall (written for the build: views found by id).
 */
public class ViewListOfferwallBinding extends DirtyFlagBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.quatavo.ui.widget.OfferwallPremiumItemView viewHeader;

    /**
     * findViewById searches the whole tree under root, so the two views need not be its direct
     * children; when no view has the id, its field is null.
     */
    public ViewListOfferwallBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.viewHeader = root.findViewById(R.id.view_header);
    }

    @NonNull
    public static ViewListOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewListOfferwallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_list_offerwall, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ViewListOfferwallBinding(null, view);
    }

    @NonNull
    public static ViewListOfferwallBinding bind(@NonNull View view) {
        return new ViewListOfferwallBinding(null, view);
    }
}
