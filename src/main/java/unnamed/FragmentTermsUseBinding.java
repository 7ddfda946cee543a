/*
 * Binds the terms-of-use layout, which has no data expressions: the constructor looks up the
 * check-all button and the terms list by id and fails at once if either is missing. Both inflate
 * overloads and bind end in that constructor, and setRootTag stores the binding on the root view.
 * The binding accepts no variables and never reports pending work, so executeBindings has nothing
 * to do and invalidateAll only asks for a rebind pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout fragment_terms_use (written to stand for the generated class). */
public class FragmentTermsUseBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView allCheckButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView termsRecyclerView;

    public FragmentTermsUseBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.rootView = (android.widget.LinearLayout) root;
        this.allCheckButton = (android.widget.TextView) find(root, com.braroto.moves.R.id.all_check_button, "all_check_button");
        this.termsRecyclerView = (androidx.recyclerview.widget.RecyclerView) find(root, com.braroto.moves.R.id.terms_recycler_view, "terms_recycler_view");
        invalidateAll();
    }

    /**
     * Turns a missing id into a NullPointerException that names the view. For example, a layout
     * without all_check_button fails at construction with "Missing required view with ID:
     * all_check_button" instead of failing later.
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
    public static FragmentTermsUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTermsUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent, while attaching later, lets it build the root's layout
        // params for that parent type. With a null parent, the root's layout_ attributes are
        // dropped.
        View root = inflater.inflate(com.braroto.moves.R.layout.fragment_terms_use, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentTermsUseBinding bind(@NonNull View view) {
        return new FragmentTermsUseBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
