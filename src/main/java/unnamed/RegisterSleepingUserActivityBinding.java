/*
 * Binds the sleeping-user register layout. It finds each view by its id and passes the views to
 * the parent binding. The layout has no variables and nothing observable, so every binding hook
 * here has no work to do.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

/** Binding of layout register_sleeping_user_activity: its views by id, no variables. */
public class RegisterSleepingUserActivityBinding extends RegisterSleepingUserBinding {

    public RegisterSleepingUserActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding watches no observable fields.
        super(bindingComponent, root, 0,
                (Button) root.findViewById(R.id.submit_button),
                (Guideline) root.findViewById(R.id.start_guideline),
                (Guideline) root.findViewById(R.id.end_guideline),
                (InputForm) root.findViewById(R.id.email_form),
                (TextView) root.findViewById(R.id.title_view),
                (TextView) root.findViewById(R.id.description_view),
                (TextView) root.findViewById(R.id.error_view),
                (InputForm) root.findViewById(R.id.password_form),
                (TextView) root.findViewById(R.id.hint_view),
                (TextView) root.findViewById(R.id.footer_view),
                (Toolbar) root.findViewById(R.id.toolbar));
        // The root is tagged so that this binding can be found again from the root view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // This binding has no variables, so it reports every variable id as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no watched fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so a call to run pending bindings has no work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
