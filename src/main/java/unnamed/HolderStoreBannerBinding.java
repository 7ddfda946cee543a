package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.braroto.moves.R;

/**
 * Binding of layout holder_store_banner (written for the build: views found by id).
 */
public class HolderStoreBannerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bannerImage;
    private boolean dirty = true;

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
        return new HolderStoreBannerBinding(null, inflater.inflate(R.layout.holder_store_banner, parent, attachToParent));
    }

    @NonNull
    public static HolderStoreBannerBinding bind(@NonNull View view) {
        return new HolderStoreBannerBinding(null, view);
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
