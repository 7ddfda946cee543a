/*
 * Abstract data-binding base that keeps a title TextView, a container LinearLayout and an icon
 * ImageView handed in by a subclass constructor, after passing the component, root and field count
 * to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView iconView;

    public ItemBindingBase2(Object bindingComponent, View root, int localFieldCount, TextView titleView, LinearLayout containerLayout, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
    }
}
