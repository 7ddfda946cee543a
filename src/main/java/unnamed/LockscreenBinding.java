/*
 * Data-binding class for the lockscreen layout. It exposes the background and icon image views and
 * creates itself by inflating that layout. The short inflate overload passes the default binding
 * component to the full one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class LockscreenBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView backgroundView;
    @NonNull
    public final ImageView iconView;

    public LockscreenBinding(Object bindingComponent, View root, int localFieldCount,
                             ImageView backgroundView, ImageView iconView
    )
    {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.iconView = iconView;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view
     * itself.
     */
    @NonNull
    public static LockscreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LockscreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent)
    {
        // Inflates view_lockscreen and returns the binding attached to its root. The generic type
        // fixes the result as LockscreenBinding.
        return ViewDataBinding.<LockscreenBinding>inflateInternal(inflater, R.layout.view_lockscreen, root, attachToRoot, bindingComponent);
    }

}
