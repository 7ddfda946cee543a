/*
 * Wraps an inflated layout whose root view is itself the image and exposes it as imageView. The
 * binding holds no variables and observes nothing, so setVariable refuses every id and
 * executeBindings has nothing to write; callers set the image on imageView themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout tertiary_item_view (a channel post's thumbnail in the stream) (written to stand for the generated class). */
public class TertiaryItemViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * The root is cast straight to ImageView, so the layout's top-level view must be an ImageView
     * or this throws ClassCastException; zero local fields are registered because nothing is
     * observed.
     */
    public TertiaryItemViewBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.imageView = (ImageView) root;
        invalidateAll();
    }

    @NonNull
    public static TertiaryItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // yet still gives it the parent's layout params; attaching is then done by hand.
        View root = inflater.inflate(com.braroto.moves.R.layout.tertiary_item_view, parent, false);
        if (attachToParent) parent.addView(root);
        return new TertiaryItemViewBinding(null, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the data-binding runtime that no variable id is known here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, but with an empty executeBindings no view changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
