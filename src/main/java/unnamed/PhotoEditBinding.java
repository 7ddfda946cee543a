/*
 * Holds the photo edit screen's views and wires click listeners from the stored view model. Each
 * setter stores its value and calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings then clears the flag and attaches listeners to the undo, reset and
 * aspect-ratio buttons, capturing the view model and crop ratio as they are at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.braroto.moves.R;

/**
 * Binding of layout activity_photo_edit (written for the build: views found by id).
 */
public class PhotoEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.braroto.cashstagram.ui.widget.CropImageView cropView;
    @NonNull
    public final android.widget.ImageButton undoButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final com.braroto.common.widget.HeaderView headerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageButton flipHorizontalButton;
    @NonNull
    public final android.widget.ImageButton flipVerticalButton;
    @NonNull
    public final android.widget.ImageButton aspectRatioButton;
    @NonNull
    public final android.widget.ImageButton rotateRightButton;
    @NonNull
    public final android.widget.ImageButton resetButton;
    @Nullable
    protected PhotoEditView mViewModel;
    @Nullable
    protected PhotoEditPresenter mPhotoListView;
    /**
     * Holds an AspectRatio value, the ratio that the aspect-ratio button advances from.
     */
    @Nullable
    protected com.braroto.cashstagram.ui.widget.CropImageView.AspectRatio mCropListener;
    /**
     * Starts true so the first pending check binds the listeners even if no setter is called.
     */
    private boolean dirty = true;

    public PhotoEditBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero observed fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // the root carries this binding (ViewDataBinding finds it there when the root is attached again)
        setRootTag(root);
        this.container = root.findViewById(R.id.container);
        this.cropView = root.findViewById(R.id.crop_view);
        this.undoButton = root.findViewById(R.id.undo_button);
        this.topLayout = root.findViewById(R.id.top_layout);
        this.bottomLayout = root.findViewById(R.id.bottom_layout);
        this.headerView = root.findViewById(R.id.header_view);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.flipHorizontalButton = root.findViewById(R.id.flip_horizontal_button);
        this.flipVerticalButton = root.findViewById(R.id.flip_vertical_button);
        this.aspectRatioButton = root.findViewById(R.id.aspect_ratio_button);
        this.rotateRightButton = root.findViewById(R.id.rotate_right_button);
        this.resetButton = root.findViewById(R.id.reset_button);
    }

    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's own root becomes the binding root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_photo_edit, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new PhotoEditBinding(null, view);
    }

    @NonNull
    public static PhotoEditBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; it must be the layout root, since findViewById
        // returns null for ids it does not contain.
        return new PhotoEditBinding(null, view);
    }

    public void setViewModel(@Nullable PhotoEditView viewModel) {
        this.mViewModel = viewModel;
        // Any setter invalidates the whole binding, so the listeners are rebuilt on the next pass.
        invalidateAll();
    }

    @Nullable
    public PhotoEditView getViewModel() {
        return mViewModel;
    }

    public void setPhotoListView(@Nullable PhotoEditPresenter photoListView) {
        this.mPhotoListView = photoListView;
        invalidateAll();
    }

    @Nullable
    public PhotoEditPresenter getPhotoListView() {
        return mPhotoListView;
    }

    public void setCropListener(@Nullable com.braroto.cashstagram.ui.widget.CropImageView.AspectRatio cropListener) {
        this.mCropListener = cropListener;
        invalidateAll();
    }

    @Nullable
    public com.braroto.cashstagram.ui.widget.CropImageView.AspectRatio getCropListener() {
        return mCropListener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set only through the typed setters; the generic id path accepts none.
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
            // Read under the same lock that invalidateAll and executeBindings use.
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the flag before wiring, so a setter that runs during this pass marks it dirty
        // again for the next one.
        synchronized (this) {
            dirty = false;
        }
        // Copied into final locals so each listener keeps this pass's values; a null view model
        // removes all three listeners.
        final PhotoEditView viewModel = mViewModel;
        final com.braroto.cashstagram.ui.widget.CropImageView.AspectRatio ratio = mCropListener;
        undoButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onCropClick());
        resetButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onRevertCropClick());
        aspectRatioButton.setOnClickListener(viewModel == null ? null : v -> {
            com.braroto.cashstagram.ui.widget.CropImageView.AspectRatio[] all = com.braroto.cashstagram.ui.widget.CropImageView.AspectRatio.values();
            // Advances from the bound ratio: null starts at the first value, and with three values
            // ordinal 2 wraps to (2 + 1) % 3 = 0.
            int next = ratio == null ? 0 : (ratio.ordinal() + 1) % all.length;
            viewModel.onAspectRatioSelected(all[next]);
        });
    }
}
