/*
 * Binds the layout_delete_dialog layout and exposes its title and message text views. The
 * three-argument inflate delegates to the four-argument one with the default binding component, so
 * both return a binding for the same layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class DeleteDialogBinding extends ViewDataBinding
{
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, TextView messageText)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters and may be null.
        return (DeleteDialogBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_delete_dialog, root,
                        attachToRoot, component);
    }

}
