/*
 * Holds the views of the progress label layout: inflate builds the tree and hands it to bind,
 * whose constructor casts the root and looks up each required child by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout progress_label_view (written to stand for the generated class). */
public final class ProgressLabelBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.view.View progressTrack;
    @NonNull
    public final android.view.View progressBackground;
    @NonNull
    public final android.view.View progressThumb;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout hint;

    public ProgressLabelBinding(@Nullable Object component, @NonNull View root) {
        // The root must be the layout's ConstraintLayout; any other view type throws
        // ClassCastException here.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.progressTrack = (android.view.View) find(root, com.braroto.common.R.id.progress_track, "progress_track");
        this.progressBackground = (android.view.View) find(root, com.braroto.common.R.id.progress_background, "progress_background");
        this.progressThumb = (android.view.View) find(root, com.braroto.common.R.id.progress_thumb, "progress_thumb");
        this.hint = (androidx.constraintlayout.widget.ConstraintLayout) find(root, com.braroto.common.R.id.hint, "hint");
    }

    /**
     * Fails at once with the missing view's name instead of leaving null in a field marked
     * NonNull.
     */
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
    public static ProgressLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, not attached: the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and it returns
        // the layout's own root rather than the parent; the root is added by hand afterwards so
        // bind always receives that root.
        View root = inflater.inflate(com.braroto.common.R.layout.progress_label_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProgressLabelBinding bind(@NonNull View view) {
        return new ProgressLabelBinding(null, view);
    }
}
