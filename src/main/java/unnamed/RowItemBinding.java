/*
 * Abstract data binding that keeps final references to a row layout's title text, container layout
 * and icon image. These are assigned once in the constructor after the superclass receives the
 * binding component, root view and local field count.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView iconView;


    public RowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleView, LinearLayout containerLayout, ImageView iconView)
    {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
    }
}
