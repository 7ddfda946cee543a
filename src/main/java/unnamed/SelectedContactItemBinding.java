/*
 * View binding for one selected contact's name row. bind creates no views; it wraps a view that
 * already exists and looks up the name text once per call.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;

/** View binding of list_item_selected_contact_name: one selected contact's name chip. */
public final class SelectedContactItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView nameText;

    private SelectedContactItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.nameText = rootView.findViewById(R.id.name_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectedContactItemBinding bind(@NonNull View rootView) {
        return new SelectedContactItemBinding(rootView);
    }
}
