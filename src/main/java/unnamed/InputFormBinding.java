/*
 * Looks up seven views of the input_form layout by id, under a ConstraintLayout root, and fails at
 * once if any of them is absent. Both inflate overloads and bind end in the constructor. The
 * second inflate overload attaches the view itself, so the binding always wraps the layout's own
 * root rather than the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** View binding of layout input_form (written to stand for the generated class). */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView clear;
    @NonNull
    public final android.widget.ImageView togglePassword;
    @NonNull
    public final android.widget.TextView count;
    @NonNull
    public final android.widget.TextView maximum;
    @NonNull
    public final android.widget.TextView timer;
    @NonNull
    public final android.widget.TextView error;

    public InputFormBinding(@Nullable Object component, @NonNull View root) {
        // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.editText = (android.widget.EditText) find(root, com.braroto.common.R.id.edit_text, "edit_text");
        this.clear = (android.widget.ImageView) find(root, com.braroto.common.R.id.clear, "clear");
        this.togglePassword = (android.widget.ImageView) find(root, com.braroto.common.R.id.toggle_password, "toggle_password");
        this.count = (android.widget.TextView) find(root, com.braroto.common.R.id.count, "count");
        this.maximum = (android.widget.TextView) find(root, com.braroto.common.R.id.maximum, "maximum");
        this.timer = (android.widget.TextView) find(root, com.braroto.common.R.id.timer, "timer");
        this.error = (android.widget.TextView) find(root, com.braroto.common.R.id.error, "error");
    }

    /**
     * Throws NullPointerException that names the missing id (for example "timer"), so a layout
     * lacking a view fails when it is bound instead of later on use.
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
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's root; adding it afterwards keeps bind
        // from receiving the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(com.braroto.common.R.layout.input_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View view) {
        return new InputFormBinding(null, view);
    }
}
