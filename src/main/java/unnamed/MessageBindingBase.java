/*
 * Holds the one message text view of a data-binding layout. A generated subclass passes that view
 * in after the base ViewDataBinding has been set up.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data-binding base of MessageBinding: the message text view. */
public abstract class MessageBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView message;

    protected MessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
    }
}
