/*
 * Binding for the recommended-ad layout: its constructor maps the root, the carousel RecyclerView
 * and the list container into a three-slot array and keeps slots 1 and 2 as fields, while inflate
 * goes through DataBindingUtil, which creates the binding for the layout id. The layout binds no
 * variables, so the dirty flag only tracks whether a rebind is pending.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding of layout view_recommend_ad. */
public class ViewRecommendAdBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The carousel goes to slot 1 and the list container to slot 2; the root occupies slot 0
        // without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carousel, 1);
        sViewsWithIds.put(R.id.list_container, 2);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView carousel;
    @NonNull
    public final android.widget.LinearLayout listContainer;

    /**
     * All bits set at construction; invalidateAll lowers it to 1, and executeBindings clears it to
     * 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewRecommendAdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewRecommendAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.carousel = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.listContainer = (android.widget.LinearLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewRecommendAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.view_recommend_ad, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
