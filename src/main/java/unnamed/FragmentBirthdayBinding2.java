/*
 * Binds layout fragment_birthday by looking up its four views by id on the root and passing them
 * to FragmentBirthdayBinding. It declares no variables, so every binding hook here returns false
 * or does nothing, and nothing is ever rebound.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.common.widget.IntWheelView;
import com.braroto.moves.R;

/** Binding of layout fragment_birthday: its views by id, no variables. */
public class FragmentBirthdayBinding2 extends FragmentBirthdayBinding {
    public FragmentBirthdayBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The argument order must match the superclass constructor: wheel, title, scroll
        // container, subtitle. A missing id passes null through the cast without throwing.
        super(bindingComponent, root, 0,
                (IntWheelView) root.findViewById(R.id.wheel_view),
                (TextView) root.findViewById(R.id.title_text),
                (ScrollView) root.findViewById(R.id.scroll_container),
                (TextView) root.findViewById(R.id.subtitle_text));
        // Tags the root with this binding once the views have been handed over.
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
