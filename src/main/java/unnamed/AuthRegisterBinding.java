/*
 * Binds layout activity_auth_register by looking up its toolbar, progress label, fragment
 * container and consume button by id. It fails at once on the first one that is missing. It
 * extends ViewDataBinding but holds no variables: setVariable takes none, field changes are
 * ignored and executeBindings does nothing, so a rebind request has nothing to apply.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout activity_auth_register (written to stand for the generated class). */
public class AuthRegisterBinding extends ViewDataBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.braroto.common.widget.ProgressLabelView progressLabelView;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.Button consume;

    public AuthRegisterBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Tags the root view with this binding.
        setRootTag(root);
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.toolbar = (androidx.appcompat.widget.Toolbar) find(root, com.braroto.moves.R.id.toolbar, "toolbar");
        this.progressLabelView = (com.braroto.common.widget.ProgressLabelView) find(root, com.braroto.moves.R.id.progress_label_view, "progress_label_view");
        this.fragmentContainer = (android.widget.FrameLayout) find(root, com.braroto.moves.R.id.fragment_container, "fragment_container");
        // For example, if R.id.consume is absent, construction throws
        // NullPointerException("Missing required view with ID: consume"). Ids are checked in field
        // order, so a missing toolbar is reported before anything else.
        this.consume = (android.widget.Button) find(root, com.braroto.moves.R.id.consume, "consume");
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the view is added by hand below. With attachToParent true,
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(com.braroto.moves.R.layout.activity_auth_register, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AuthRegisterBinding bind(@NonNull View view) {
        // Binds with no binding component.
        return new AuthRegisterBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False for every id, meaning that no variable was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind. With no bindings to execute, it changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work at any time.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
