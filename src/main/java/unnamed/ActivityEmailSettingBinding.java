/*
 * Binds the email setting screen under a LinearLayout root: the input form, the verified and
 * unverified labels, the social account notice and the send button. The constructor looks each one
 * up and fails fast when one is absent. Both inflate forms and bind end in the constructor with no
 * binding component. No variables are bound, so setVariable rejects every id, executeBindings does
 * nothing and invalidateAll only requests a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout activity_email_setting (written to stand for the generated class). */
public class ActivityEmailSettingBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final com.braroto.common.widget.InputForm emailInput;
    @NonNull
    public final android.widget.TextView verifiedLabel;
    @NonNull
    public final android.widget.TextView unverifiedLabel;
    @NonNull
    public final android.widget.TextView socialAccountNotice;
    @NonNull
    public final android.widget.Button sendButton;

    public ActivityEmailSettingBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Records this binding on the root view, the link the data binding library reads to find
        // the binding from its view.
        setRootTag(root);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (android.widget.LinearLayout) root;
        this.emailInput = (com.braroto.common.widget.InputForm) find(root, com.braroto.moves.R.id.email_input, "email_input");
        this.verifiedLabel = (android.widget.TextView) find(root, com.braroto.moves.R.id.verified_label, "verified_label");
        this.unverifiedLabel = (android.widget.TextView) find(root, com.braroto.moves.R.id.unverified_label, "unverified_label");
        this.socialAccountNotice = (android.widget.TextView) find(root, com.braroto.moves.R.id.social_account_notice, "social_account_notice");
        this.sendButton = (android.widget.Button) find(root, com.braroto.moves.R.id.send_button, "send_button");
        invalidateAll();
    }

    /**
     * Unlike a bare findViewById, this turns a missing id into a NullPointerException that names
     * the view, so a layout that drops one of these views fails at bind time instead of on first
     * use.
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
    public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, so the returned view is the layout's own root; any attaching
        // is done by hand on the next line.
        View root = inflater.inflate(com.braroto.moves.R.layout.activity_email_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityEmailSettingBinding bind(@NonNull View view) {
        return new ActivityEmailSettingBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The layout has no variables, so returning false reports every id as unknown.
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
