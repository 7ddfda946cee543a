package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout holder_store_banner (written for the build: views found by id).
 */
public class HolderStoreBannerBinding extends DirtyFlagBinding {
    @NonNull
    public final android.widget.ImageView bannerImage;

    public HolderStoreBannerBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.bannerImage = root.findViewById(R.id.banner_image);
    }

    @NonNull
    public static HolderStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderStoreBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.holder_store_banner, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new HolderStoreBannerBinding(null, view);
    }

    @NonNull
    public static HolderStoreBannerBinding bind(@NonNull View view) {
        return new HolderStoreBannerBinding(null, view);
    }
}
