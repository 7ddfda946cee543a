/*
 * Concrete binding for a text list row that finds its primary and secondary texts by id and passes
 * them to TextListHolderBinding. It has no variables, so every binding hook is a no-op that
 * reports no change.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/** Binding of layout text_list_holder (a text list row): its two texts by id, no variables. */
public class TextListHolderBinding2 extends TextListHolderBinding {
    public TextListHolderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // findViewById on a missing id yields a null field rather than an error; zero observed
        // fields are registered.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.primary_text),
                (TextView) root.findViewById(R.id.secondary_text));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty, so no rebind is ever scheduled; the texts keep whatever callers set on them directly.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
