/*
 * Shows an e-mail address together with the sign-in provider it belongs to, on the
 * error_email_text layout. Callers set the provider and the email through the setters, each of
 * which stores the value and calls invalidateAll. executeBindings later writes the stored email
 * into emailText and passes the provider to setSocialProviderIcon. The constructor also calls
 * invalidateAll, after both views are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Data binding of layout error_email_text (written to stand for the generated class). */
public class ErrorEmailTextBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView providerIcon;
    @NonNull
    public final android.widget.TextView emailText;
    @Nullable
    protected com.braroto.auth.data.NBTUser.Provider mProvider;
    @Nullable
    protected String mEmail;

    public ErrorEmailTextBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        this.rootView = (android.widget.LinearLayout) root;
        this.providerIcon = (android.widget.ImageView) find(root, com.braroto.moves.R.id.provider_icon, "provider_icon");
        this.emailText = (android.widget.TextView) find(root, com.braroto.moves.R.id.email_text, "email_text");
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
    public static ErrorEmailTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorEmailTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.error_email_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ErrorEmailTextBinding bind(@NonNull View view) {
        return new ErrorEmailTextBinding(null, view);
    }

    @Nullable
    public com.braroto.auth.data.NBTUser.Provider getProvider() {
        return mProvider;
    }

    /**
     * Replaces the provider and calls invalidateAll, the same way setEmail does for the address.
     */
    public void setProvider(@Nullable com.braroto.auth.data.NBTUser.Provider provider) {
        this.mProvider = provider;
        invalidateAll();
    }

    @Nullable
    public String getEmail() {
        return mEmail;
    }

    /**
     * A null email is stored as is; TextView.setText treats null as empty, so the text view then
     * shows nothing.
     */
    public void setEmail(@Nullable String email) {
        this.mEmail = email;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Runs the superclass pass first, then applies both stored values; a null provider is
        // passed through unchanged to setSocialProviderIcon.
        super.executeBindings();
        emailText.setText(mEmail);
        SocialBindingAdaptersKt.setSocialProviderIcon(emailText, mProvider);
    }
}
