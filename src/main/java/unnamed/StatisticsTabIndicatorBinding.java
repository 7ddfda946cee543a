/*
 * Wraps an inflated tab indicator layout and looks up its background view, thumb container and tab
 * container by id once, at construction, so callers reach them as typed fields. The binding has no
 * variables: setVariable and onFieldChange accept nothing and executeBindings is empty, so
 * invalidateAll only schedules a rebind that writes nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout statistics_tab_indicator_view (StatisticsTabIndicatorView) (written to stand for the generated class). */
public class StatisticsTabIndicatorBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.view.View tabBackground;
    @NonNull
    public final android.widget.FrameLayout thumbContainer;
    @NonNull
    public final android.widget.LinearLayout tabContainer;

    /**
     * The root must be a FrameLayout, or the cast throws ClassCastException. Each of the three ids
     * must be present under it, or find throws.
     */
    public StatisticsTabIndicatorBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Tags the root with this binding so the root view can be mapped back to it.
        setRootTag(root);
        this.rootView = (android.widget.FrameLayout) root;
        this.tabBackground = (android.view.View) find(root, com.braroto.moves.R.id.tab_background, "tab_background");
        this.thumbContainer = (android.widget.FrameLayout) find(root, com.braroto.moves.R.id.thumb_container, "thumb_container");
        this.tabContainer = (android.widget.LinearLayout) find(root, com.braroto.moves.R.id.tab_container, "tab_container");
        invalidateAll();
    }

    /**
     * Turns a missing id into a NullPointerException that names the id, so a layout without the
     * view fails here, at bind time.
     */
    private static View find(View root, int id, String name) {
        View v = root.findViewById(id);
        if (v == null) throw new NullPointerException("Missing required view with ID: " + name);
        return v;
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatisticsTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsTabIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params for that
        // parent type without attaching. Passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(com.braroto.moves.R.layout.statistics_tab_indicator_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static StatisticsTabIndicatorBinding bind(@NonNull View view) {
        return new StatisticsTabIndicatorBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false reports that no variable id is recognised.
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
        // Always reports nothing pending, since there are no bound expressions to run.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
