package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout v7_list_item_default_header (written to stand for the generated class). */
public class V7ListItemDefaultHeaderBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.TextView rootView;
    @NonNull
    public final android.widget.TextView titleLabel;

    public V7ListItemDefaultHeaderBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // the root carries this binding (ViewDataBinding finds it there when the root is attached again)
        setRootTag(root);
        this.rootView = (android.widget.TextView) root;
        this.titleLabel = (android.widget.TextView) find(root, com.braroto.moves.R.id.default_header_titleLabel, "default_header_titleLabel");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static V7ListItemDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V7ListItemDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.v7_list_item_default_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static V7ListItemDefaultHeaderBinding bind(@NonNull View view) {
        return new V7ListItemDefaultHeaderBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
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
