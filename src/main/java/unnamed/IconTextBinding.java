/*
 * Base binding for an icon-with-text layout that keeps final references to its text view,
 * container layout and icon view. A concrete subclass resolves the views and passes them in. The
 * constructor forwards the component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @NonNull
    public final android.widget.ImageView iconView;

    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.ImageView iconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
    }
}
