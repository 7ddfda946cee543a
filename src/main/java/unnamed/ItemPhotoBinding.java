/*
 * Hand-built binding for list_item_photo on top of DirtyFlagBinding, with views looked up by id.
 * setModel stores a Photo and invalidates. executeBindings shows the selection mark for a selected
 * photo and installs a click handler. That handler passes the photo to its listener, then
 * invalidates so the mark is redrawn from the photo's current state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout list_item_photo (written for the build: views found by id).
 */
public class ItemPhotoBinding extends DirtyFlagBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.view.View selectedMark;
    @Nullable
    protected com.braroto.cashstagram.model.Photo mModel;

    public ItemPhotoBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Every factory in this class passes null as the component.
        super(bindingComponent, root, 0);
        this.imageView = root.findViewById(R.id.image_view);
        this.selectedMark = root.findViewById(R.id.selected_mark);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_photo, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new ItemPhotoBinding(null, view);
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View view) {
        // Looks up the two views inside the given view, so that view must be the root of
        // list_item_photo.
        return new ItemPhotoBinding(null, view);
    }

    public void setModel(@Nullable com.braroto.cashstagram.model.Photo model) {
        this.mModel = model;
        invalidateAll();
    }

    @Nullable
    public com.braroto.cashstagram.model.Photo getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        // Runs the parent's pass first, then reads the model once into a local that the click
        // lambda captures.
        super.executeBindings();
        final com.braroto.cashstagram.model.Photo photo = mModel;
        boolean selected = photo != null && photo.isSelected();
        selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        // With no model, the click listener is removed rather than left over from an earlier
        // photo.
        getRoot().setOnClickListener(photo == null ? null : v -> {
            if (photo.getListener() != null) {
                photo.getListener().invoke(photo);
            }
            // Invalidates after the listener runs, so a selection change made there shows on the
            // next pass.
            invalidateAll();
        });
    }

    /** Binds [photo] (same as setModel). */
    public void bind(@Nullable com.braroto.cashstagram.model.Photo photo) {
        // Unlike setModel, this runs the bindings at once instead of waiting for the next
        // scheduled pass.
        setModel(photo);
        executePendingBindings();
    }
}
