/*
 * Binds the step shoes dialog layout. It finds the ViewPager2 by id and holds an optional
 * Attributes value for the layout's attributes variable. Setting that value stores it and calls
 * invalidateAll, inherited from DirtyFlagBinding, to schedule a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.common.util.dialog.Attributes;

/** Binding of layout step_shoes_dialog (StepShoesDialog custom view) (written to stand for the generated class). */
public class StepShoesBinding extends DirtyFlagBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 mainPager;
    @Nullable
    protected Attributes mAttributes;

    /**
     * The root must be a LinearLayout, and it must contain main_pager, or construction throws.
     */
    public StepShoesBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        this.rootView = (android.widget.LinearLayout) root;
        this.mainPager = (androidx.viewpager2.widget.ViewPager2) find(root, com.braroto.moves.R.id.main_pager, "main_pager");
        // Called last, after the fields are set, so the first rebind sees them.
        invalidateAll();
    }

    /**
     * Names the missing id in the exception, so a layout without the pager fails when the binding
     * is made.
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
    public static StepShoesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepShoesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.step_shoes_dialog, parent, false);
        // Passing true for attachToParent needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return new StepShoesBinding(null, root);
    }

    @NonNull
    public static StepShoesBinding bind(@NonNull View view) {
        return new StepShoesBinding(null, view);
    }

    @Nullable
    public Attributes getAttributes() {
        return mAttributes;
    }

    /**
     * Accepts null. Every call invalidates, even when it passes the same value again.
     */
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
        // Runs the parent's bindings before this class reads its own variable.
        super.executeBindings();
        Attributes a = mAttributes;
        if (a == null) return;
    }
}
