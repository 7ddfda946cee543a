/*
 * Binds the puzzle list's top banner. mapBindings fills a two-slot array with the FrameLayout root
 * in slot 0 and the banner image in slot 1, and the private constructor keeps both. The layout has
 * no variables or expressions, so setVariable rejects every id, hasPendingBindings is always false
 * and executeBindings does nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

/** Binding of holder_puzzle_list_top_banner: the banner image at the top of the puzzle list. */
public class HolderPuzzleListTopBannerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_image, 1);
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView bannerImage;

    public HolderPuzzleListTopBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HolderPuzzleListTopBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.bannerImage = (ImageView) bindings[1];
        // Clears the root's plain tag, while setRootTag below stores the binding under its own
        // key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HolderPuzzleListTopBannerBinding bind(@NonNull View view) {
        // DataBindingUtil finds the layout from the view's tag and builds the binding; the result
        // is cast to this class.
        return (HolderPuzzleListTopBannerBinding) DataBindingUtil.bind(view);
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass, which has no views to change here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
