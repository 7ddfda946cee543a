/*
 * Finds each view of the find-password layout by id once in the constructor. A missing id fails
 * with a NullPointerException that names it. executeBindings writes the user's email and wires the
 * two buttons. Each setter stores its value and calls invalidateAll, so setUser and setViewModel
 * each lead to a full rebind. inflate never attaches during inflation; it adds the root itself
 * when asked and then hands it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Data binding of layout activity_find_password (written to stand for the generated class). */
public class FindPasswordBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView findPasswordHeader;
    @NonNull
    public final android.widget.TextView checkEmail;
    @NonNull
    public final android.widget.CheckBox emailInputLayout;
    @Nullable
    protected com.braroto.auth.data.NBTUser mUser;
    @Nullable
    protected FindPasswordView mViewModel;
    @NonNull
    public final android.widget.Button resendButton;
    @NonNull
    public final android.widget.Button signInButton;

    /**
     * root must be a LinearLayout or the cast throws ClassCastException. bind always passes a null
     * component.
     */
    public FindPasswordBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        this.rootView = (android.widget.LinearLayout) root;
        this.toolbar = (androidx.appcompat.widget.Toolbar) find(root, com.braroto.moves.R.id.toolbar, "toolbar");
        this.findPasswordHeader = (android.widget.TextView) find(root, com.braroto.moves.R.id.find_password_header, "find_password_header");
        this.checkEmail = (android.widget.TextView) find(root, com.braroto.moves.R.id.check_email, "check_email");
        this.emailInputLayout = (android.widget.CheckBox) find(root, com.braroto.moves.R.id.email_input_layout, "email_input_layout");
        this.resendButton = (android.widget.Button) find(root, com.braroto.moves.R.id.resend_button, "resend_button");
        this.signInButton = (android.widget.Button) find(root, com.braroto.moves.R.id.sign_in_button, "sign_in_button");
        invalidateAll();
    }

    /**
     * findViewById searches the whole subtree below root. name only feeds the error message.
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
    public static FindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply layout params even though attachment happens separately
        // below.
        View root = inflater.inflate(com.braroto.moves.R.layout.activity_find_password, parent, false);
        if (attachToParent) parent.addView(root);
        // The same path as binding an already-inflated view.
        return bind(root);
    }

    @NonNull
    public static FindPasswordBinding bind(@NonNull View view) {
        return new FindPasswordBinding(null, view);
    }

    @Nullable
    public com.braroto.auth.data.NBTUser getUser() {
        return mUser;
    }

    public void setUser(@Nullable com.braroto.auth.data.NBTUser user) {
        this.mUser = user;
        invalidateAll();
    }

    @Nullable
    public FindPasswordView getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable FindPasswordView viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        com.braroto.auth.data.NBTUser user = mUser;
        // A null user, or a user without an email, sets null text, which the TextView shows as
        // empty.
        checkEmail.setText(user != null ? user.getEmail() : null);
        final FindPasswordView viewModel = mViewModel;
        // Listeners are set only once a view model exists. The view model is captured at binding
        // time, but mUser is read when the button is clicked, so resend uses the latest user and
        // does nothing while the user is null.
        if (viewModel != null) {
            resendButton.setOnClickListener(v -> { if (mUser != null) viewModel.onResendPasswordSuccess(mUser); });
            signInButton.setOnClickListener(v -> viewModel.onSignInClicked());
        }
    }
}
