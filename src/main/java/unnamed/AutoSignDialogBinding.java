/*
 * Binds the auto_sign_dialog layout, a LinearLayout root holding email and nickname text views, to
 * an NBTUser. The inflate overloads and bind all end in the constructor, which looks up both views
 * and calls invalidateAll. setUser stores a user and calls invalidateAll again, and
 * executeBindings copies that user's email and nickname into the two views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Data binding of layout auto_sign_dialog (written to stand for the generated class). */
public class AutoSignDialogBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final android.widget.TextView nickname;
    @Nullable
    protected com.braroto.auth.data.NBTUser mUser;

    public AutoSignDialogBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // The cast throws ClassCastException unless the layout's root view is a LinearLayout.
        this.rootView = (android.widget.LinearLayout) root;
        this.email = (android.widget.TextView) find(root, com.braroto.moves.R.id.email, "email");
        this.nickname = (android.widget.TextView) find(root, com.braroto.moves.R.id.nickname, "nickname");
        invalidateAll();
    }

    /**
     * A missing view fails at once with a NullPointerException that names it, instead of leaving a
     * null field.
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
    public static AutoSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoSignDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout's own root is returned; when attachToParent is
        // true the parent must be non-null for the addView below.
        View root = inflater.inflate(com.braroto.moves.R.layout.auto_sign_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AutoSignDialogBinding bind(@NonNull View view) {
        return new AutoSignDialogBinding(null, view);
    }

    @Nullable
    public com.braroto.auth.data.NBTUser getUser() {
        return mUser;
    }

    public void setUser(@Nullable com.braroto.auth.data.NBTUser user) {
        this.mUser = user;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        com.braroto.auth.data.NBTUser user = mUser;
        // A null user sets both texts to null, which leaves both views empty.
        email.setText(user != null ? user.getEmail() : null);
        nickname.setText(user != null ? user.getNickname() : null);
    }
}
