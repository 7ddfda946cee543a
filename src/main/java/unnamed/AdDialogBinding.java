/*
 * Looks up the ad dialog layout's image, ad button and close button once, when the binding is
 * made. It keeps them as typed fields beside the FrameLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braroto.moves.R;

/** View binding of layout ad_dialog (AdDialog2): the image, the ad button and the close button. */
public final class AdDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AdButton adButton;
    @NonNull
    public final ImageView closeButton;

    private AdDialogBinding(@NonNull View root) {
        // The layout's root must be a FrameLayout, or this cast fails.
        this.rootView = (FrameLayout) root;
        this.imageView = (ImageView) find(root, R.id.image_view, "imageView");
        this.adButton = (AdButton) find(root, R.id.ad_button, "adButton");
        this.closeButton = (ImageView) find(root, R.id.close_button, "closeButton");
    }

    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        // Fails at construction and names the field, rather than leaving null in a NonNull field.
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attaching happens on the next line.
        View root = inflater.inflate(R.layout.ad_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return new AdDialogBinding(root);
    }
}
