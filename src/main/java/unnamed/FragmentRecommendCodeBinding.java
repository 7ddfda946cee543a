/*
 * Binds layout fragment_recommend_code without mapBindings: the constructor casts the root to a
 * LinearLayout and looks up the recommend_code_input InputForm by id, throwing if it is missing.
 * There are no variables, so setVariable and onFieldChange return false, hasPendingBindings never
 * reports work and executeBindings binds nothing. invalidateAll only requests a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Data binding of layout fragment_recommend_code (written to stand for the generated class). */
public class FragmentRecommendCodeBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final com.braroto.common.widget.InputForm recommendCodeInput;

    public FragmentRecommendCodeBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Tags the root with this binding before the views are read. The casts below throw
        // ClassCastException if a view's type differs.
        setRootTag(root);
        this.rootView = (android.widget.LinearLayout) root;
        this.recommendCodeInput = (com.braroto.common.widget.InputForm) find(root, com.braroto.moves.R.id.recommend_code_input, "recommend_code_input");
        invalidateAll();
    }

    /**
     * Fails fast and names the id, so a layout without the view errors at bind time instead of
     * later with a bare null.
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
    public static FragmentRecommendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.fragment_recommend_code, parent, false);
        // Inflated with attachToParent false, so the parent only supplies layout params. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendCodeBinding bind(@NonNull View view) {
        return new FragmentRecommendCodeBinding(null, view);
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
