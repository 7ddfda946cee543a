/*
 * Binds the login sheet layout by looking up each of its views by id once, in the constructor, and
 * keeping them in public final fields. Both inflate overloads end in bind, which calls that
 * constructor, so a view missing from the layout fails at bind time with a NullPointerException
 * that names its id. No variables are bound: setVariable and onFieldChange report false,
 * executeBindings does nothing, and invalidateAll only requests a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout login_another_way_bottom_sheet (written to stand for the generated class). */
public class LoginAnotherWayBottomSheetBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final com.braroto.common.widget.InputForm idInputEditor;
    @NonNull
    public final com.braroto.common.widget.InputForm passwordInputEditor;
    @NonNull
    public final android.widget.Button btnSignIn;
    @NonNull
    public final android.widget.Button btnGoogleLogin;
    @NonNull
    public final android.widget.Button btnFacebookLogin;

    /**
     * The root is cast to LinearLayout, so binding a view of another class throws
     * ClassCastException. Each child cast likewise needs its id to name a view of the declared
     * type.
     */
    public LoginAnotherWayBottomSheetBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        this.rootView = (android.widget.LinearLayout) root;
        this.close = (android.widget.ImageView) find(root, com.braroto.moves.R.id.close, "close");
        this.idInputEditor = (com.braroto.common.widget.InputForm) find(root, com.braroto.moves.R.id.id_input_editor, "id_input_editor");
        this.passwordInputEditor = (com.braroto.common.widget.InputForm) find(root, com.braroto.moves.R.id.password_input_editor, "password_input_editor");
        this.btnSignIn = (android.widget.Button) find(root, com.braroto.moves.R.id.btn_sign_in, "btn_sign_in");
        this.btnGoogleLogin = (android.widget.Button) find(root, com.braroto.moves.R.id.btn_google_login, "btn_google_login");
        this.btnFacebookLogin = (android.widget.Button) find(root, com.braroto.moves.R.id.btn_facebook_login, "btn_facebook_login");
        invalidateAll();
    }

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
    public static LoginAnotherWayBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginAnotherWayBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root and not the
        // parent. It is added afterwards, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(com.braroto.moves.R.layout.login_another_way_bottom_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LoginAnotherWayBottomSheetBinding bind(@NonNull View view) {
        return new LoginAnotherWayBottomSheetBinding(null, view);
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
