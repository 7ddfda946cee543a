/*
 * Binds the inflate_moves_statistics_board_info_tooltip layout: a ConstraintLayout root, a tooltip
 * container and a text view, each looked up once at construction. The binding declares no
 * variables or observed fields, so setVariable reports every id as unknown and executeBindings is
 * empty; callers set the text directly through the text field. Instances come from inflate, which
 * inflates the layout, or from bind, which wraps an existing root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout inflate_moves_statistics_board_info_tooltip (MovesActivity statistics board tooltip) (written to stand for the generated class). */
public class StatisticsBoardTooltipBinding extends ViewDataBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tooltipContainer;
    @NonNull
    public final android.widget.TextView text;

    public StatisticsBoardTooltipBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        // Tagging the root lets ViewDataBinding hand back this same binding for the view later
        // instead of making a new one.
        setRootTag(root);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
        // find throws NullPointerException naming the ID when the layout lacks the view, so a
        // mismatched layout fails at bind time.
        this.tooltipContainer = (androidx.constraintlayout.widget.ConstraintLayout) find(root, com.braroto.moves.R.id.tooltip_container, "tooltip_container");
        this.text = (android.widget.TextView) find(root, com.braroto.moves.R.id.text, "text");
        invalidateAll();
    }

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
    public static StatisticsBoardTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsBoardTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.braroto.moves.R.layout.inflate_moves_statistics_board_info_tooltip, parent, false);
        // parent must be non-null when attachToParent is true; the inflater gets false above so it
        // only borrows the parent's layout params.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static StatisticsBoardTooltipBinding bind(@NonNull View view) {
        return new StatisticsBoardTooltipBinding(null, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // A rebind reaches only the empty executeBindings; contents set through text are never
        // overwritten by a binding pass.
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
