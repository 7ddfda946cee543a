/*
 * Binds layout fragment_location by looking up its four views by id on the root and passing them
 * to FragmentLocationBinding. It declares no variables, so every binding hook here returns false
 * or does nothing, and nothing is ever rebound.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.common.widget.StringWheelView;
import com.braroto.moves.R;

/** Binding of layout fragment_location: its views by id, no variables. */
public class FragmentLocationBinding2 extends FragmentLocationBinding {
    public FragmentLocationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The argument order must match the superclass constructor: top text, wheel, scroll view,
        // bottom text. A missing id passes null through the cast without throwing.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.top_text),
                (StringWheelView) root.findViewById(R.id.wheel_view),
                (ScrollView) root.findViewById(R.id.scroll_view),
                (TextView) root.findViewById(R.id.bottom_text));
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
