/*
 * View holder for the reward dialog layout. The constructor finds the body text view and requests
 * a rebind. setAttributes and bind(Attributes) store the attributes and request another rebind,
 * and executeBindings copies the body text onto the view. Both inflate overloads and bind(View)
 * end in the same constructor, with no binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.common.util.dialog.Attributes;

/** Binding of layout cumulative_earned_reward_dialog (CumulativeEarnedRewardDialog custom view) (written to stand for the generated class). */
public class CumulativeEarnedRewardDialogBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView bodyText;
    @Nullable
    protected Attributes mAttributes;

    public CumulativeEarnedRewardDialogBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // The cast fails unless the layout's top view is a LinearLayout.
        this.rootView = (android.widget.LinearLayout) root;
        this.bodyText = (android.widget.TextView) find(root, com.braroto.moves.R.id.body_text, "body_text");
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
    public static CumulativeEarnedRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CumulativeEarnedRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.cumulative_earned_reward_dialog, parent, false);
        // The view is inflated unattached and added only afterwards, so with attachToParent true
        // the parent must not be null.
        if (attachToParent) parent.addView(root);
        return new CumulativeEarnedRewardDialogBinding(null, root);
    }

    @NonNull
    public static CumulativeEarnedRewardDialogBinding bind(@NonNull View view) {
        return new CumulativeEarnedRewardDialogBinding(null, view);
    }

    @Nullable
    public Attributes getAttributes() {
        return mAttributes;
    }

    public void setAttributes(@Nullable Attributes attributes) {
        this.mAttributes = attributes;
        invalidateAll();
    }

    /** Binds the dialog attributes (the layout's "attributes" variable). */
    public void bind(@Nullable Attributes attributes) {
        setAttributes(attributes);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        Attributes a = mAttributes;
        // Null attributes leave the text as it was.
        if (a == null) return;
        // Literal text wins over the string resource. When the text is null and the resource is 0,
        // the view keeps its current text.
        if (a.getBodyText() != null) bodyText.setText(a.getBodyText());
        else if (a.getBodyTextRes() != 0) bodyText.setText(a.getBodyTextRes());
    }
}
