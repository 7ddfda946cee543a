/*
 * Binds the activity_sign_up layout: it looks up the toolbar and the three social sign-in buttons
 * once, at construction, then wires their clicks to the bound SignUpActivity whenever bindings
 * run. Code can create it with inflate, which creates the layout, or with bind, which uses an
 * existing root. setActivity stores the activity and requests a rebind, and executeBindings
 * attaches the listeners only while an activity is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Data binding of layout activity_sign_up (written to stand for the generated class). */
public class SignUpBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.Button btnKakao;
    @NonNull
    public final android.widget.Button btnGoogle;
    @NonNull
    public final android.widget.Button btnFacebook;
    @Nullable
    protected com.braroto.auth.ui.signup.SignUpActivity mActivity;

    public SignUpBinding(@Nullable Object component, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches; there are none.
        super(component, root, 0);
        // The layout root has to be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (android.widget.LinearLayout) root;
        this.toolbar = (androidx.appcompat.widget.Toolbar) find(root, com.braroto.moves.R.id.toolbar, "toolbar");
        this.btnKakao = (android.widget.Button) find(root, com.braroto.moves.R.id.btn_kakao, "btn_kakao");
        this.btnGoogle = (android.widget.Button) find(root, com.braroto.moves.R.id.btn_google, "btn_google");
        this.btnFacebook = (android.widget.Button) find(root, com.braroto.moves.R.id.btn_facebook, "btn_facebook");
        // Requests a first binding pass, so listeners get attached as soon as an activity is set
        // and bindings run.
        invalidateAll();
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        // The message names the missing view's ID, so an out-of-date layout fails at once with the
        // view named, not later with a bare null.
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater build layout params from the parent without
        // attaching; the next line attaches by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(com.braroto.moves.R.layout.activity_sign_up, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SignUpBinding bind(@NonNull View view) {
        return new SignUpBinding(null, view);
    }

    @Nullable
    public com.braroto.auth.ui.signup.SignUpActivity getActivity() {
        return mActivity;
    }

    public void setActivity(@Nullable com.braroto.auth.ui.signup.SignUpActivity activity) {
        this.mActivity = activity;
        // Forces a rebind so the click listeners capture the new activity.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Copied to a local so each lambda keeps the activity that was current when bindings ran,
        // not whatever the field holds at click time.
        final com.braroto.auth.ui.signup.SignUpActivity activity = mActivity;
        // With no activity, listeners from an earlier binding pass stay in place.
        if (activity == null) return;
        btnKakao.setOnClickListener(v -> activity.signInWithKakao());
        btnGoogle.setOnClickListener(v -> activity.signInWithGoogle());
        btnFacebook.setOnClickListener(v -> activity.signInWithFacebook());
    }
}
