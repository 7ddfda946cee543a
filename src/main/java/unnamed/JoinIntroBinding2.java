/*
 * Concrete binding for join_intro that looks up the content container by id and keeps a
 * JoinIntroView view model. No expression reads the view model, so executeBindings only clears the
 * pending flag that setViewModel and invalidateAll raise.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braroto.moves.R;

/**
 * Binding of layout join_intro: the content container, which the intro page (with the sign-in
 * buttons) fills.
 */
public class JoinIntroBinding2 extends JoinIntroBinding {

    public JoinIntroBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The FrameLayout is found by id before the parent stores it; setRootTag and invalidateAll
        // then register this binding and schedule its first pass.
        super(bindingComponent, root, 0, (FrameLayout) root.findViewById(R.id.content_layout));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable JoinIntroView viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any other variable id is reported as not found by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((JoinIntroView) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // set by invalidateAll: ViewDataBinding runs executeBindings only while hasPendingBindings() is true
    private boolean mDirty;

    @Override
    public void invalidateAll() {
        // Set before requestRebind, so the scheduled pass finds pending work.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // The view model is stored but not applied to any view, so a pass only marks the binding
        // clean.
        mDirty = false;
    }
}
