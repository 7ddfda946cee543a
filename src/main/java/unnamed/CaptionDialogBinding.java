/*
 * Binds the caption dialog layout by hand. The constructor finds the title, body and primary
 * button by id, throws a NullPointerException naming any view that is missing, and marks the
 * binding dirty. setAttributes, which bind also calls, stores an Attributes value and invalidates
 * the binding. When the rebind runs, executeBindings copies each text into its view. The root must
 * be a LinearLayout, because the constructor casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.common.util.dialog.Attributes;

/** Binding of layout achievement_reward_caption_dialog_fragment (AchievementRewardCaptionDialog) (written to stand for the generated class). */
public class CaptionDialogBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView bodyText;
    @NonNull
    public final android.widget.Button primaryButton;
    @Nullable
    protected Attributes mAttributes;

    public CaptionDialogBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        this.rootView = (android.widget.LinearLayout) root;
        // A wrong id or a missing view fails here, at construction, with the view's name, rather
        // than later on first use.
        this.titleText = (android.widget.TextView) find(root, com.braroto.moves.R.id.title_text, "title_text");
        this.bodyText = (android.widget.TextView) find(root, com.braroto.moves.R.id.body_text, "body_text");
        this.primaryButton = (android.widget.Button) find(root, com.braroto.moves.R.id.primary_button, "primary_button");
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
    public static CaptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CaptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand below. parent must be non-null when
        // attachToParent is true; when given, parent still supplies the layout params.
        View root = inflater.inflate(com.braroto.moves.R.layout.achievement_reward_caption_dialog_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return new CaptionDialogBinding(null, root);
    }

    @NonNull
    public static CaptionDialogBinding bind(@NonNull View view) {
        return new CaptionDialogBinding(null, view);
    }

    @Nullable
    public Attributes getAttributes() {
        return mAttributes;
    }

    public void setAttributes(@Nullable Attributes attributes) {
        this.mAttributes = attributes;
        // Storing the value alone would not update the views; invalidateAll schedules the
        // executeBindings pass that applies it.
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
        // With no attributes nothing is written, so the views keep whatever text they already
        // show.
        if (a == null) return;
        // A direct string takes priority over a resource id, and a resource id of 0 means none.
        // For example, a null title text with title res 0 leaves titleText unchanged, while a null
        // text with a nonzero res shows that resource.
        if (a.getTitleText() != null) titleText.setText(a.getTitleText());
        else if (a.getTitleTextRes() != 0) titleText.setText(a.getTitleTextRes());
        if (a.getBodyText() != null) bodyText.setText(a.getBodyText());
        else if (a.getBodyTextRes() != 0) bodyText.setText(a.getBodyTextRes());
        if (a.getPrimaryButtonText() != null) primaryButton.setText(a.getPrimaryButtonText());
        else if (a.getPrimaryButtonTextRes() != 0) primaryButton.setText(a.getPrimaryButtonTextRes());
    }
}
