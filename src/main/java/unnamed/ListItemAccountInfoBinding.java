/*
 * Wraps the account-info row layout: construction finds the indicator, label and message views
 * under a LinearLayout root and throws if one is missing. The binding declares no variables, so
 * setVariable rejects every id, hasPendingBindings always returns false and executeBindings writes
 * nothing; nothing in this class writes to the exposed views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout list_item_account_info (written to stand for the generated class). */
public class ListItemAccountInfoBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.view.View indicatorView;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView messageText;

    public ListItemAccountInfoBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Stores this binding on the root view so a later lookup from the view can return it.
        setRootTag(root);
        this.rootView = (android.widget.LinearLayout) root;
        this.indicatorView = (android.view.View) find(root, com.braroto.moves.R.id.indicator_view, "indicator_view");
        this.labelText = (android.widget.TextView) find(root, com.braroto.moves.R.id.label_text, "label_text");
        this.messageText = (android.widget.TextView) find(root, com.braroto.moves.R.id.message_text, "message_text");
        invalidateAll();
    }

    /**
     * Throws NullPointerException naming the id, so a layout mismatch surfaces at construction.
     */
    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must be
        // non-null, since addView is called on it directly.
        View root = inflater.inflate(com.braroto.moves.R.layout.list_item_account_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListItemAccountInfoBinding bind(@NonNull View view) {
        return new ListItemAccountInfoBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false reports that this layout knows no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; with no flags and an empty executeBindings, that rebind changes
        // nothing.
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
