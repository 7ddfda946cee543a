/*
 * Abstract data-binding holder for one contact row in an invite list: it keeps the row's check box
 * and its name and phone text views. Its static inflate methods build an instance from the
 * holder_invite_friend_contact_item_view layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.moves.R;

public abstract class InviteFriendContactItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;

    public InviteFriendContactItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CheckBox checkBox, TextView nameText, TextView phoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    @NonNull
    public static InviteFriendContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, so this call behaves exactly like
        // inflateWithComponent with the global component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteFriendContactItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a container itself. The cast works only if the binding generated for this
        // layout is this type.
        return (InviteFriendContactItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_invite_friend_contact_item_view, null, false, component);
    }
}
